// Stand-in for the status bar helper library (not served by the registries here): the two
// calls the project makes, applied to the real window.
package com.jaeger.library

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils

object StatusBarUtil {
    /** Dark status bar icons, for a light status bar. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Paints the status bar [color]; [statusBarAlpha] 0 is opaque, 255 fully transparent. */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, statusBarAlpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ColorUtils.setAlphaComponent(color, 255 - statusBarAlpha)
    }
}
