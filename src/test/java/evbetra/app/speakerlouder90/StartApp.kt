/*
 * Cold-starts the app from its first launcher activity on a fixed 411 by 731 dp screen, then
 * follows each activity the current one starts until none is started. It prints the last screen's
 * visible texts and saves that screen's rendering as a numbered PNG under target.
 */
package evbetra.app.speakerlouder90

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start: launches the app from its launcher and follows what it opens, -Dstarts times. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Integer.getInteger reads a JVM system property and falls back to 3 when it is unset.
        repeat(Integer.getInteger("starts", 3)) { start ->
            var intent: Intent? = Intent(launcher).setClassName(context, context.packageManager.queryIntentActivities(launcher, 0)[0].activityInfo.name)
            var screen: Activity? = null
            // Each screen is set up and idled; the activity it starts, if any, becomes the next
            // screen, and the last screen is kept.
            while (intent != null) {
                // Every intent followed here must name its component class.
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                screen = Robolectric.buildActivity(type, intent).setup().get()
                idle()
                intent = shadowOf(screen).nextStartedActivity
            }
            val root = screen!!.window.decorView
            println("Start ${start + 1}: ${screen.javaClass.name}")
            texts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Files are numbered from 1, and the target directory must already exist relative to
            // the working directory.
            File("target/start-${start + 1}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * Walks the view tree depth first: hidden views and all their children are skipped, line
     * breaks become spaces, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString().replace("\n", " ")).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
