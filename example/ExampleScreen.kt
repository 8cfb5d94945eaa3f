// The README's example: one screen whose SwipeRefreshLayout serves pages of items, started under
// Robolectric; it prints what the list shows after a refresh and after a load more.
package a.yumi.toy.example

import a.yumi.toy.lib.base.ui.BaseActivity
import a.yumi.toy.lib.base.widget.swipetoload.BaseListData
import a.yumi.toy.lib.base.widget.swipetoload.SwipeRefreshLayout
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class ItemPage(override val nowPage: Int) : BaseListData<String>() {
    override val pageSize = 10
    override val totalPage = 3
    override val totalSize = pageSize * totalPage
    override val listData = if (nowPage > totalPage) emptyList() else List(pageSize) { "item ${(nowPage - 1) * pageSize + it + 1}" }
}

class ItemScreen : BaseActivity() {
    lateinit var list: SwipeRefreshLayout

    override fun getLayout() = -1

    override fun bindView(savedInstanceState: Bundle?) {
        list = SwipeRefreshLayout(this)
        setContentView(list)
        list.setAdapter(object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(helper: BaseViewHolder, item: String) {
                (helper.itemView as TextView).text = item
            }
        })
        list.setListener(object : SwipeRefreshLayout.Listener {
            override fun getDataByPage(prePage: Int, page: Int) {
                list.post { list.setListData(ItemPage(page)) }
            }
        })
    }

    override fun initData() = list.autoRefresh()

    fun shown() = list.recyclerView.let { rv -> (0 until rv.childCount).joinToString { (rv.getChildAt(it) as TextView).text } }
}

@RunWith(RobolectricTestRunner::class)
class ExampleScreen {
    @Test
    fun run() {
        val screen = Robolectric.buildActivity(ItemScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("after refresh: ${screen.shown()}")
        screen.list.recyclerView.scrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idle()
        screen.list.recyclerView.scrollToPosition(19)
        shadowOf(Looper.getMainLooper()).idle()
        println("after load more: ${screen.shown()}")
    }
}
