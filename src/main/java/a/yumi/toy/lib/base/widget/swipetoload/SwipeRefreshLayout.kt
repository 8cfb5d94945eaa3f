/*
 * Wraps a RecyclerView and an animated header in a SwipeToLoadLayout and tracks which page of a
 * paged list is loaded. Pull-to-refresh resets the page to the first one, and adapter load-more
 * advances it. Both then ask the Listener for that page. The caller passes the result back through
 * setListData, which uses the current page number to replace or append data and to end the spinner
 * or load-more state. setAdapter must run before setListData or autoRefresh, or they throw.
 */
package a.yumi.toy.lib.base.widget.swipetoload

import a.yumi.toy.lib.base.R
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 下拉加载的布局
 */
class SwipeRefreshLayout : SwipeToLoadLayout {
    /**
     * Page number of the request in flight. Value 1 makes the next setListData replace the list,
     * and any other value makes it append.
     */
    private var mPageNo: Int = DEFAULT_FIRST_PAGE_NO

    private var mIsRefreshEnabled: Boolean = true //是否可以下拉刷新
    private var mIsLoadMoreEnabled: Boolean = true //是否可以上拉加载

    private var mAdapter: BaseQuickAdapter<*, *>? = null

    private var mListener: Listener? = null


    /**
     * The swipe_target and swipe_refresh_header ids are the ones SwipeToLoadLayout uses to find
     * its target and header children.
     */
    val recyclerView: RecyclerView by lazy {
        RecyclerView(context).apply {
            id = R.id.swipe_target
            layoutManager = LinearLayoutManager(context)
        }
    }

    val headerView: YMRefreshHeaderView by lazy {
        YMRefreshHeaderView(context).apply {
            id = R.id.swipe_refresh_header
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        }
    }

    private val onRefreshListener: OnRefreshListener = object : OnRefreshListener {
        override fun onRefresh() {
            // Example: after pages 1 to 3 are loaded, a refresh resets the page to 1 and requests
            // (0, 1).
            mPageNo = DEFAULT_FIRST_PAGE_NO
            mListener?.getDataByPage(mPageNo - 1, mPageNo)
        }
    }


    private val onLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {
            // The page is advanced before the request, so going from 1 to 2 calls getDataByPage(1,
            // 2).
            mPageNo++
            mListener?.getDataByPage(mPageNo - 1, mPageNo)

        }

    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    private fun init() {
        addView(headerView)
        addView(recyclerView)
        setSwipeStyle(1)
    }

    /**
     * Binds the adapter to the internal RecyclerView and adds a 20 spacing decoration on each
     * call. Refresh and load-more are switched on or off here, so calling it again changes both
     * settings.
     */
    fun setAdapter(adapter: BaseQuickAdapter<*, *>, refreshEnabled: Boolean = true, loadMoreEnabled: Boolean = true) {
        mAdapter = adapter
        adapter.let {
            it.openLoadAnimation()
            it.bindToRecyclerView(recyclerView)
            recyclerView.addItemDecoration(SpaceItemDecoration(20))
            //刷新
            setRefreshEnabled(refreshEnabled)
            mIsRefreshEnabled = refreshEnabled
            if (isRefreshEnabled()) {
                setOnRefreshListener(onRefreshListener)
            } else {
                setOnRefreshListener(null)
            }
            //加载更多
            mIsLoadMoreEnabled = loadMoreEnabled
            if (loadMoreEnabled) {
                // Load-more is kept off while the first page does not fill the screen, so a short
                // list does not request page 2.
                it.disableLoadMoreIfNotFullPage()
                it.setEnableLoadMore(true)
                // Load-more fires when the list is scrolled to within 2 items of the end.
                it.setPreLoadNumber(2)
                it.setOnLoadMoreListener(onLoadMoreListener, recyclerView)
            } else {
                it.setEnableLoadMore(false)
                it.setOnLoadMoreListener(null, recyclerView)
            }
        }

    }

    @Suppress("UNCHECKED_CAST")
    fun setListData(data: BaseListData<*>?) {
        mAdapter?.apply {
            // A null or empty page ends load more and stops the refresh spinner; an empty first
            // page also clears the list.
            if (data == null || data.listData.isNullOrEmpty()) {
                // Only a non-null empty result on page 1 clears the list. An empty later page
                // keeps what is shown and only marks the end.
                if (mPageNo == 1 && data != null) this.setNewData(null)
                setRefreshing(false)
                this.loadMoreEnd()
            } else {
                // The unchecked cast to List<Nothing> lets the list go into a star-projected
                // adapter.
                val listData = data.listData as? List<Nothing>
                listData?.let { list ->
                    when (mPageNo) {
                        1 -> {
                            this.setNewData(list)
                            setRefreshing(false)
                        }
                        else -> {
                            // Later pages are appended, and loadMoreComplete lets the next scroll
                            // to the end request another page.
                            this.addData(list)
                            this.loadMoreComplete()
                        }
                    }
                }
            }
        } ?: kotlin.run {
            // Reached only when setAdapter has not been called yet.
            throw RuntimeException("mAdapter is null , please setAdapter first")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setListData(data: List<*>?) {
        mAdapter?.apply {
            // Unpaged variant: a list, even an empty one, always replaces the data, and load-more
            // state is left alone.
            if (data == null) {
                // A null list only stops the spinner and leaves the current items in place.
                setRefreshing(false)
            } else {
                this.setNewData(data as List<Nothing>)
                setRefreshing(false)
            }
        } ?: kotlin.run {
            throw RuntimeException("mAdapter is null , please setAdapter first")
        }
    }

    fun autoRefresh() {
        mAdapter?.apply {
            // Only turns the refresh state on. The spinner stops when data comes back through
            // setListData.
            setRefreshing(true)
        } ?: kotlin.run {
            throw RuntimeException("mAdapter is null , please setAdapter first")
        }
    }

    fun setLayoutManager(layout: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layout
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    fun addOnItemListener(onItemClickListener: OnItemClickListener) {
        // The OnItemClickListener passed in is registered as a touch listener on the RecyclerView.
        recyclerView.addOnItemTouchListener(onItemClickListener)
    }

    companion object {
        private const val DEFAULT_FIRST_PAGE_NO = 1
    }


    interface Listener {
        /**
         * prePage is always page minus 1, so the first page is requested as (0, 1).
         */
        fun getDataByPage(prePage: Int, page: Int)
    }
}
