package a.yumi.toy.lib.base

import a.yumi.toy.lib.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test
    fun hostStartsTheModules() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.context)
        assertTrue(ModuleManager().LIST.single() is ModuleBase)
        ARouter.getInstance() // throws unless ARouter.init ran
        assertTrue(ARouter.debuggable())
        assertTrue(LogUtil.isDebug)
        assertEquals("Toy", LogUtil.tag)
    }
}
