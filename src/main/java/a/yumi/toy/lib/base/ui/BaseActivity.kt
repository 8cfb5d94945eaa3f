/*
 * Base activity whose onCreate runs a fixed order: hidden keyboard with pan and a portrait lock,
 * the subclass layout, a white light status bar, then the subclass's bindView and initData.
 */
package a.yumi.toy.lib.base.ui

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.jaeger.library.StatusBarUtil

abstract class BaseActivity : AppCompatActivity() {
    protected val TAG: String = javaClass.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        val layout = getLayout()
        // Returning -1 skips setContentView, and initStatus then finds no content child to mark.
        if (layout != -1) setContentView(layout)
        initStatus()
        bindView(savedInstanceState)
        initData()
    }

    private fun init() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @LayoutRes
    protected abstract fun getLayout(): Int

    protected abstract fun bindView(savedInstanceState: Bundle?)

    protected abstract fun initData()

    protected open fun initStatus() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        // The root view of the layout is set to fit system windows, so it is padded below the
        // white status bar instead of drawing under it.
        val fitSystemChild = findViewById<View>(android.R.id.content)
        if (fitSystemChild is ViewGroup && fitSystemChild.childCount > 0) {
            fitSystemChild.getChildAt(0).fitsSystemWindows = true
        }
    }

}
