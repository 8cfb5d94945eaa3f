package a.yumi.toy.lib.base.widget.swipetoload

/**
 * 下拉刷新的list 对象
 */
abstract class BaseListData<T> {
    /** 每页长度 */
    abstract val pageSize: Int

    /** 当前页 */
    abstract val nowPage: Int

    /** 总共条数 */
    abstract val totalSize: Int

    /** 总共页数 */
    abstract val totalPage: Int

    /** 列表数据 */
    abstract val listData: List<T>
}
