/*
 * Startup module that enables ARouter logging, debug mode and stack traces, initialises ARouter,
 * then calls LogUtil.initLogUtil with true and "Toy".
 */
package a.yumi.toy.lib.base

import a.yumi.toy.lib.util.LogUtil
import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

class ModuleBase : IModule {

    override fun init(application: Application) {
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.printStackTrace()
        ARouter.init(application)

        LogUtil.initLogUtil(true, "Toy")
    }

}
