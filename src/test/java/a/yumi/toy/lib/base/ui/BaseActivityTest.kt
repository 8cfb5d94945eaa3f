package a.yumi.toy.lib.base.ui

import a.yumi.toy.lib.base.R
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

open class Screen : BaseActivity() {
    val calls = mutableListOf<String>()
    override fun getLayout() = R.layout.base_progress_dialog
    override fun bindView(savedInstanceState: Bundle?) {
        calls += "bindView"
    }

    override fun initData() {
        calls += "initData"
    }
}

class BareScreen : Screen() {
    override fun getLayout() = -1
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @Test
    fun opensPortraitWithLightStatusBarAndItsLayout() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
        assertEquals(LayoutParams.SOFT_INPUT_STATE_HIDDEN, screen.window.attributes.softInputMode and LayoutParams.SOFT_INPUT_MASK_STATE)
        assertEquals(Color.WHITE, screen.window.statusBarColor)
        assertTrue(screen.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(R.id.lottie_progress, content.getChildAt(0).id)
        assertTrue(content.getChildAt(0).fitsSystemWindows)
        assertEquals(listOf("bindView", "initData"), screen.calls)
        val bare = Robolectric.buildActivity(BareScreen::class.java).setup().get()
        assertEquals(0, bare.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}
