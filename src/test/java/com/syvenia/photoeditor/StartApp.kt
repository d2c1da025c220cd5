/*
 * Launches whatever activity the package's launcher intent names, prints every non-empty TextView
 * text in its window and saves a PNG screenshot of the window.
 */
package com.syvenia.photoeditor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (README): starts the launcher activity, prints its texts, saves target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val root = Robolectric.buildActivity(type, intent).setup().get().window.decorView
        // Runs posted main-thread work so the layout is complete before any text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The walk is depth-first in child order, so texts print in view tree order, and buttons
        // count because they are TextViews.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).filter { it.isNotEmpty() }.forEach(::println)
        // NATIVE graphics mode makes drawing produce real pixels, and the bitmap takes the decor
        // view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path is resolved against the working directory, and the target folder must
        // already exist or opening the stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }
}
