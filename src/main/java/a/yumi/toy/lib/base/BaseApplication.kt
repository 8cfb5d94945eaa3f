/*
 * Application subclass that, on creation, stores itself as a static context, then builds a
 * ModuleManager and calls init on each registered module with itself.
 */
package a.yumi.toy.lib.base

import android.annotation.SuppressLint
import android.app.Application
import androidx.multidex.MultiDexApplication
import kotlin.properties.Delegates

@SuppressLint("Registered")
class BaseApplication : MultiDexApplication() {


    override fun onCreate() {
        super.onCreate()
        context = this
        initBaseApplication()
    }

    private fun initBaseApplication() {
        for (item in ModuleManager().LIST) {
            item.init(this)
        }
    }

    companion object {
        @JvmStatic
        var context: Application by Delegates.notNull()
    }

}
