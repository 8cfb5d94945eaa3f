// Stand-in for the swipe-to-load library (not served by the registries here): a layout that
// finds its header and scroll target by the ids swipe_refresh_header and swipe_target, refreshes
// when the target is pulled down from its top past the header's height and released, and drives
// the header's triggers. One placement only: the header slides in above the target.
package com.aspsine.swipetoloadlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

open class SwipeToLoadLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var refreshEnabled = true
    private var refreshing = false
    private var dragging = false
    private var listener: OnRefreshListener? = null
    private var offset = 0
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val header: View? get() = findViewById(R.id.swipe_refresh_header)
    private val target: View? get() = findViewById(R.id.swipe_target)
    private val trigger: SwipeTrigger? get() = header as? SwipeTrigger
    private val headerHeight: Int get() = header?.measuredHeight ?: 0

    /** Kept for callers; this layout has one style only. */
    fun setSwipeStyle(style: Int) {}

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    fun isRefreshEnabled(): Boolean = refreshEnabled

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing == this.refreshing) return
        if (refreshing) {
            trigger?.onPrepare()
            trigger?.onMove(headerHeight, true, true)
            trigger?.onRelease()
            refresh()
        } else {
            this.refreshing = false
            trigger?.onComplete()
            moveTo(0)
            trigger?.onReset()
        }
    }

    private fun refresh() {
        refreshing = true
        moveTo(headerHeight)
        (header as? SwipeRefreshTrigger)?.onRefresh()
        listener?.onRefresh()
    }

    private fun moveTo(y: Int) {
        offset = y
        requestLayout()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (!dragging && refreshEnabled && !refreshing && ev.y - downY > touchSlop &&
                target?.canScrollVertically(-1) == false) {
                dragging = true
                trigger?.onPrepare()
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(ev)
        moveTo(maxOf(0, (ev.y - downY).toInt()))
        trigger?.onMove(offset, offset >= headerHeight, false)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            dragging = false
            trigger?.onRelease()
            if (offset >= headerHeight) {
                refresh()
            } else {
                moveTo(0)
                trigger?.onReset()
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        header?.let { it.layout(0, offset - it.measuredHeight, it.measuredWidth, offset) }
        target?.let { it.layout(0, offset, it.measuredWidth, offset + it.measuredHeight) }
    }

    class LayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height)
}
