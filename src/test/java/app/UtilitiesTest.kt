/*
 * Robolectric tests of small helpers: MmkvStore encoding, StateHandler showing and hiding a state
 * view, throttled clicks, ViewPair equality, file name parts, per-thread Random and Kotlin to Java
 * type mapping. Each test stands alone and uses the application context.
 */
package app

import android.view.View
import app.storage.MmkvStore
import app.view.StateHandler
import app.view.ViewPair
import app.view.setOnThrottleClickListener
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.tencent.mmkv.MMKV
import files.baseName
import files.extension
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.RandomProvider
import types.toJavaClass
import types.toJavaObjectType
import types.toKClass
import java.io.File
import java.util.Random
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun mmkvStore() {
        assertTrue(MmkvStore.encodeValue("vip", true))
        assertTrue(MMKV.defaultMMKV()!!.decodeBool("vip"))
        assertEquals(true, MmkvStore.getBoolean("vip"))
        // Strings, floats, ints, longs, doubles and byte arrays are accepted, while null and a
        // Char return false.
        listOf("s", 1f, 1, 1L, 1.0, byteArrayOf(1)).forEach { assertTrue(MmkvStore.encodeValue("k", it)) }
        assertFalse(MmkvStore.encodeValue("k", null))
        assertFalse(MmkvStore.encodeValue("k", 'c'))
        // A key that was never stored reads as false.
        assertEquals(false, MmkvStore.getBoolean("never stored"))
    }

    @Test
    fun stateHandler() {
        val layout = StateLayout(context)
        val state = View(context)
        // Showing the same state view twice adds it to the layout only once.
        repeat(2) { StateHandler.DEFAULT.showState(layout, state, Status.LOADING, null) }
        assertEquals(1, layout.childCount)
        layout.status = Status.LOADING
        // Hiding while the layout's status is still LOADING keeps the view, and after the status
        // becomes CONTENT the same call removes it.
        StateHandler.DEFAULT.hideState(layout, state, Status.LOADING, null)
        assertEquals(1, layout.childCount)
        layout.status = Status.CONTENT
        StateHandler.DEFAULT.hideState(layout, state, Status.LOADING, null)
        assertEquals(0, layout.childCount)
    }

    @Test
    fun throttleClick() {
        var clicks = 0
        // With a 100 ms window the second immediate click is dropped, and a click 150 ms later is
        // accepted.
        val view = View(context).apply { setOnThrottleClickListener(100) { clicks++ } }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        Thread.sleep(150)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun viewPair() {
        val view = View(context)
        assertEquals(ViewPair(view, 1), ViewPair(view, 1))
        assertEquals(ViewPair(view, 1).hashCode(), ViewPair(view, 1).hashCode())
        assertNotEquals(ViewPair(view, 1), ViewPair(view, 2))
        // toString matches the "(first, second)" form of Kotlin's Pair.
        assertEquals("($view, 1)", ViewPair(view, 1).toString())
    }

    @Test
    fun fileNameParts() {
        // extension is the text after the last dot and baseName keeps the earlier dots, while a
        // name without a dot gives an empty extension.
        assertEquals("gz" to "photo.tar", File("a/photo.tar.gz").let { it.extension to it.baseName })
        assertEquals("" to "README", File("README").let { it.extension to it.baseName })
    }

    @Test
    fun randomPerThread() {
        val provider = RandomProvider()
        // There is one instance per thread: repeated calls on one thread return the same Random,
        // and another thread gets its own.
        assertSame(provider.getImpl(), provider.getImpl())
        var other: Random? = null
        thread { other = provider.getImpl() }.join()
        assertNotSame(provider.getImpl(), other)
    }

    @Test
    fun typeMapping() {
        // toJavaObjectType maps Int to the boxed Integer class, while toJavaClass gives the
        // primitive int class.
        assertEquals(Integer::class.java, Int::class.toJavaObjectType)
        assertEquals(String::class.java, String::class.toJavaObjectType)
        assertEquals(Int::class.javaPrimitiveType, Int::class.toJavaClass)
        assertEquals(String::class, String::class.java.toKClass)
    }
}
