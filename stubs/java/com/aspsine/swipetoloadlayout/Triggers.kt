// Stand-in for the swipe-to-load library (not served by the registries here): the listener and
// the trigger callbacks that SwipeToLoadLayout drives on its header.
package com.aspsine.swipetoloadlayout

interface OnRefreshListener {
    fun onRefresh()
}

interface SwipeTrigger {
    fun onPrepare()
    fun onMove(yScrolled: Int, isComplete: Boolean, automatic: Boolean)
    fun onRelease()
    fun onComplete()
    fun onReset()
}

interface SwipeRefreshTrigger {
    fun onRefresh()
}
