/*
 * Base DialogFragment that inflates a subclass layout in the ToyDialog style, places the window by
 * DialogType once the view exists, then calls bindView. Showing goes through show(fm), which adds
 * the fragment with state loss allowed and uses mAdding to skip repeat adds until onCreate clears
 * the flag. dismiss closes only a showing dialog.
 */
package a.yumi.toy.lib.base.ui

import a.yumi.toy.lib.base.R
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment

abstract class BaseDialog : DialogFragment() {
    protected val TAG: String = javaClass.simpleName

    /** Set by show until the add runs, while there is no dialog yet to tell that it is shown. */
    private var mAdding = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the flag set by show(fm) once the added fragment is created, so a later show can
        // add again.
        mAdding = false
        setStyle(STYLE_NORMAL, R.style.ToyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the root's layout_width and layout_height are ignored, so the window
        // size comes from the style or build.
        return inflater.inflate(getDialogLayout(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists here: DialogFragment creates it before the view.
        build(getDialogType())
        bindView(view, savedInstanceState)
    }

    /**
     * 预设布局
     */
    @LayoutRes
    protected abstract fun getDialogLayout(): Int

    protected abstract fun bindView(view: View, savedInstanceState: Bundle?)

    /** Where the dialog sits; mid keeps the style's placement. */
    protected open fun getDialogType(): DialogType = DialogType.mid

    enum class DialogType {
        /**
         * 中间
         */
        mid,

        /**
         * 底部
         */
        bottom,

        /**
         * 居上
         */
        top,

        /**
         * 全屏
         */
        full
    }

    /**
     * Needs the dialog to exist already, or dialog!! throws. mid keeps the style's placement.
     */
    private fun build(type: DialogType) {
        when (type) {
            DialogType.top -> initTopDialog()
            DialogType.bottom -> initBottomDialog()
            DialogType.full -> initFullDialog()
            DialogType.mid -> {}
        }
    }

    private fun initTopDialog() {
        // Removing the decor padding lets content reach the screen edges. Width and height are
        // changed on the attributes object, and gravity pins the window to the top.
        val window = dialog!!.window
        if (null != window) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.TOP)
        }
    }

    private fun initBottomDialog() {
        // Same as initTopDialog, but the window is pinned to the bottom.
        val window = dialog!!.window
        if (null != window) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM)
        }
    }

    private fun initFullDialog() {
        // Both dimensions are set to MATCH_PARENT and written back through window.attributes, and
        // gravity is left as the style sets it.
        val window = dialog!!.window
        if (null != window) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    /**
     * 显示Dialog
     *
     * @param activity [FragmentActivity]
     */
    fun show(activity: FragmentActivity) {
        // Returns early if this instance's dialog is already showing; show(fm) skips an add still
        // pending.
        if (null != dialog) {
            if (this.dialog!!.isShowing) {
                return
            }
        }
        show(activity.supportFragmentManager)
    }

    /**
     * 显示Dialog
     *
     * @param fragment [Fragment]
     */
    fun show(fragment: Fragment) {
        if (null != dialog) {
            if (this.dialog!!.isShowing) {
                return
            }
        }
        // fragmentManager is null while the fragment is not attached, and show(fm) then does
        // nothing.
        show(fragment.fragmentManager)
    }

    /**
     * 显示Dialog
     *
     * @param fm [FragmentManager]
     */
    fun show(fm: FragmentManager?) {
        // A null manager, or an earlier add whose onCreate has not run yet, makes this call do
        // nothing.
        if (null != fm && !mAdding) {
            mAdding = true
            val ft = fm.beginTransaction()
            ft.add(this, TAG)
            // Unlike commit, this does not throw after the host has saved its state. The add runs
            // later, which is why mAdding is needed.
            ft.commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        if (null != dialog) {
            if (this.dialog!!.isShowing) {
                // This avoids the exception a plain dismiss throws after state is saved. A dialog
                // that is missing or not showing is left alone.
                super.dismissAllowingStateLoss()
            }
        }
    }

}
