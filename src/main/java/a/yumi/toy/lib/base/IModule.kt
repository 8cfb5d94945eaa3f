/*
 * Startup module contract: each implementation receives the Application from
 * BaseApplication.onCreate.
 */
package a.yumi.toy.lib.base

import android.app.Application

interface IModule {
    fun init(application: Application)
}
