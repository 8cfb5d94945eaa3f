package a.yumi.toy.lib.base.ui

import a.yumi.toy.lib.base.R
import a.yumi.toy.lib.base.dialog.ProgressDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class Sheet(private val type: DialogType = DialogType.mid) : BaseDialog() {
    var bound: View? = null
    override fun getDialogLayout() = R.layout.base_view_swipe_load_header
    override fun getDialogType() = type
    override fun bindView(view: View, savedInstanceState: Bundle?) {
        bound = view
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fm = activity.supportFragmentManager

    private fun <T : BaseDialog> shown(dialog: T) = dialog.also { it.show(activity); fm.executePendingTransactions() }

    @Test
    fun showsOnceUnderItsTagAndDismissesOnlyWhenShowing() {
        val sheet = shown(Sheet().also { it.show(activity) }) // shown again before the add runs
        assertSame(sheet, fm.findFragmentByTag("Sheet"))
        assertEquals(R.style.ToyDialog, sheet.theme)
        assertSame(sheet.view, sheet.bound)
        shown(sheet)
        assertEquals(1, fm.fragments.size)
        sheet.dismiss()
        fm.executePendingTransactions()
        assertTrue(fm.fragments.isEmpty())
        Sheet().show(null as FragmentManager?)
        val host = Fragment().also { fm.beginTransaction().add(it, "host").commitNow() }
        val other = Sheet().also { it.show(host) }
        fm.executePendingTransactions()
        assertTrue(other.dialog!!.isShowing)
        other.dialog!!.hide()
        other.dismiss()
        fm.executePendingTransactions()
        assertTrue(other.isAdded)
    }

    @Test
    fun typePlacesTheWindow() {
        val bottom = shown(Sheet(BaseDialog.DialogType.bottom)).dialog!!.window!!.attributes
        assertEquals(Gravity.BOTTOM, bottom.gravity)
        assertEquals(MATCH_PARENT, bottom.width)
        assertEquals(MATCH_PARENT, shown(Sheet(BaseDialog.DialogType.full)).dialog!!.window!!.attributes.height)
    }

    @Test
    fun progressAnimatesWhileShown() {
        LottieTask.EXECUTOR = Executor { it.run() } // animations load at once
        val progress = shown(ProgressDialog())
        val lottie = progress.dialog!!.findViewById<LottieAnimationView>(R.id.lottie_progress)
        assertTrue(lottie.isAnimating)
        progress.dismiss()
        fm.executePendingTransactions()
        assertFalse(lottie.isAnimating)
    }
}
