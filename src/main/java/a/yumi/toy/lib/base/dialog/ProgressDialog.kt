/*
 * Progress dialog that inflates base_progress_dialog. Its Lottie animation starts in onResume and
 * is cancelled in onDestroyView, and bindView does nothing.
 */
package a.yumi.toy.lib.base.dialog

import a.yumi.toy.lib.base.R
import a.yumi.toy.lib.base.ui.BaseDialog
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class ProgressDialog : BaseDialog() {
    override fun getDialogLayout(): Int = R.layout.base_progress_dialog

    override fun bindView(view: View, savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the animation starts again each time the host returns to
        // the foreground.
        view!!.findViewById<LottieAnimationView>(R.id.lottie_progress).playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<LottieAnimationView>(R.id.lottie_progress).cancelAnimation()
    }
}
