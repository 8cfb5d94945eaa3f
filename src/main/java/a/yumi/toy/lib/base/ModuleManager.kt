/*
 * Fills its module list on construction: only ModuleBase is registered, and null registrations are
 * skipped.
 */
package a.yumi.toy.lib.base

class ModuleManager {

    val LIST = mutableListOf<IModule>()

    init {
        init()
    }

    private fun init() {
        register(ModuleBase())
    }

    private fun register(module: IModule?) {
        if (null != module) {
            LIST.add(module)
        }
    }

}
