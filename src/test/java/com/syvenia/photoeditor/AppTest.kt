/*
 * Checks that launching the app reaches VipCenterActivity, with App as the Application and both
 * the network setup and MMKV initialized.
 */
package com.syvenia.photoeditor

import com.syvenia.photoeditor.ui.VipCenterActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startsVipCenterWithNetworkAndStorageReady() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(VipCenterActivity::class.java.name, launch.component!!.className)
        assertSame(App::class.java, app.javaClass)
        // d2.b_2.a() should hold the application as the network context, and i() should hold a
        // configured request interceptor.
        assertSame(app, d2.b_2.a())
        assertNotNull(d2.b_2.i())
        assertNotNull(MMKV.defaultMMKV())
    }
}
