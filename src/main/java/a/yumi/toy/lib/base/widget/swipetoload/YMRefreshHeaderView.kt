/*
 * Shows an inflated Lottie animation as the pull-to-refresh header. The animation starts when the
 * view is built and again in onPrepare, and stops in onComplete. The other trigger callbacks do
 * nothing.
 */
package a.yumi.toy.lib.base.widget.swipetoload

import a.yumi.toy.lib.base.R
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger
import com.aspsine.swipetoloadlayout.SwipeTrigger

class YMRefreshHeaderView : ConstraintLayout, SwipeTrigger, SwipeRefreshTrigger {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.base_view_swipe_load_header, this)
        // The animation is started at construction too, so it already runs the first time the
        // header is shown.
        findViewById<LottieAnimationView>(R.id.lottie_animation).playAnimation()
    }

    override fun onPrepare() {
        findViewById<LottieAnimationView>(R.id.lottie_animation).playAnimation()
    }

    override fun onMove(yScrolled: Int, isComplete: Boolean, automatic: Boolean) {

    }

    override fun onRelease() {

    }

    override fun onComplete() {
        findViewById<LottieAnimationView>(R.id.lottie_animation).cancelAnimation()

    }

    override fun onReset() {

    }

    override fun onRefresh() {

    }
}
