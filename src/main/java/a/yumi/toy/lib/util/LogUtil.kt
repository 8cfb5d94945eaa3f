package a.yumi.toy.lib.util

object LogUtil {
    var isDebug: Boolean = false
        private set
    var tag: String = ""
        private set

    fun initLogUtil(debug: Boolean, tag: String) {
        isDebug = debug
        this.tag = tag
    }
}
