// Stand-in for the quick-adapter library (not served by the registries here): a RecyclerView
// adapter over a list of items bound from one item layout, with the load-more switches that the
// project calls. It has no footer view: a load more is asked when an item within the pre-load
// number of the end is bound.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(@LayoutRes private val layoutResId: Int, data: List<T>? = null) :
    RecyclerView.Adapter<K>() {
    var data: MutableList<T> = data.orEmpty().toMutableList()
        private set
    private var recyclerView: RecyclerView? = null
    private var loadMoreListener: RequestLoadMoreListener? = null
    private var loadMoreEnabled = false
    private var loading = false
    private var loadMoreEnd = false
    private var preLoadNumber = 1
    private var animate = false

    interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    protected abstract fun convert(helper: K, item: T)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as K

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: K, position: Int) {
        convert(holder, data[position])
        if (animate) holder.itemView.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300 })
        val listener = loadMoreListener
        if (listener != null && loadMoreEnabled && !loading && !loadMoreEnd && position >= itemCount - preLoadNumber) {
            loading = true
            // Posted, so that the answer may change the data outside this layout pass.
            recyclerView?.post { listener.onLoadMoreRequested() }
        }
    }

    /** Items fade in as they are bound. */
    fun openLoadAnimation() {
        animate = true
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.adapter = this
    }

    fun setOnLoadMoreListener(listener: RequestLoadMoreListener?, recyclerView: RecyclerView) {
        loadMoreListener = listener
        if (this.recyclerView == null) bindToRecyclerView(recyclerView)
    }

    fun setEnableLoadMore(enable: Boolean) {
        loadMoreEnabled = enable
    }

    fun setPreLoadNumber(preLoadNumber: Int) {
        this.preLoadNumber = preLoadNumber
    }

    /** Switches load more off while every item is in view. */
    fun disableLoadMoreIfNotFullPage() {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        if (manager.findFirstCompletelyVisibleItemPosition() <= 0 &&
            manager.findLastCompletelyVisibleItemPosition() + 1 == itemCount) setEnableLoadMore(false)
    }

    fun loadMoreComplete() {
        loading = false
    }

    fun loadMoreEnd() {
        loading = false
        loadMoreEnd = true
    }

    fun setNewData(data: List<T>?) {
        this.data = data.orEmpty().toMutableList()
        loading = false
        loadMoreEnd = false
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }
}
