// Stand-in for the quick-adapter library's item-click listener (not served by the registries
// here): a RecyclerView item-touch listener that hands a tap on an item to onItemClick.
package com.chad.library.adapter.base.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class OnItemClickListener : RecyclerView.SimpleOnItemTouchListener() {
    private var detector: GestureDetector? = null

    abstract fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val detector = detector ?: GestureDetector(rv.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(ev: MotionEvent): Boolean {
                val child = rv.findChildViewUnder(ev.x, ev.y) ?: return false
                onItemClick(rv.adapter as BaseQuickAdapter<*, *>, child, rv.getChildAdapterPosition(child))
                return true
            }
        }).also { detector = it }
        detector.onTouchEvent(e)
        return false
    }
}
