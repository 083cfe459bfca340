/*
 * Robolectric tests that drive the image loader, platform signal fetcher, instrumentation and
 * signal aggregator on one shared single-thread executor and the main looper. Every message the
 * instrumentation emits lands in `sent`, and `logged` reduces it to method names. Tasks are
 * awaited through `done`, which sleeps and idles the main looper in turns, so work on the executor
 * thread and continuations on the main thread can both finish. Nothing reaches `sent` until a test
 * enables the instrumentation.
 */
package com.google.ads.interactivemedia.v3.impl.util

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage
import com.google.ads.interactivemedia.v3.impl.data.ImageSize
import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.MoreExecutors
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImaTest {
    /**
     * Holds every message the instrumentation's sender receives, in arrival order; JUnit builds a
     * fresh instance, and so a fresh list, for each test.
     */
    private val sent = ArrayList<JavaScriptMessage>()
    private val instrumentation = Instrumentation { sent.add(it) }
    /**
     * One worker thread runs jobs strictly in turn, so a blocking job queued first delays
     * everything queued behind it, which the timeout check relies on.
     */
    private val executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor())

    /**
     * Polls up to 400 times, sleeping 5 ms and idling the main looper while the task is
     * incomplete, about 2 s at most; it returns the task either way and callers then read its
     * result or exception.
     */
    private fun <T> done(task: Task<T>): Task<T> {
        repeat(400) { if (!task.isComplete) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() } }
        return task
    }

    /**
     * Casts each message's data to InstrumentationData, so a message carrying other data would
     * throw here.
     */
    private fun logged() = sent.map { (it.data as InstrumentationData).method }

    @Test
    fun imageLoaderDownloadsAndScalesOnlyAnImageOfTheExpectedSize() {
        // Encodes a 4 by 2 bitmap as PNG bytes in memory; this is the image the local server hands
        // out on an ephemeral port.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/a.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) } }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/a.png"
            fun size(scale: Float, expected: ImageSize) = done(ImageLoader(executor, scale).load(url, expected)).result.let { it.width to it.height }
            // The served image matches the expected 4 by 2, so scale 2 doubles it to 8 by 4.
            assertEquals(8 to 4, size(2f, ImageSize(4, 2)))
            // An expected 5 by 5 does not match the real 4 by 2, so the image comes back at its
            // own size despite scale 2.
            assertEquals(4 to 2, size(2f, ImageSize(5, 5)))
            // At scale 1.05 the 4 by 2 image still comes back as 4 by 2, not 4.2 by 2.1.
            assertEquals(4 to 2, size(1.05f, ImageSize(4, 2)))
            // No context serves the missing path, so the server answers with an error status and
            // the load task fails with an IOException.
            assertTrue(done(ImageLoader(executor, 2f).load(url.replace("a.png", "missing"), ImageSize(4, 2))).exception is java.io.IOException)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun platformSignalsComeFromTheCollectorOnATvOnlyAndFailOnATimeout() {
        val context = RuntimeEnvironment.getApplication()
        fun fetch(timeoutMs: Int?) = PlatformSignalFetcher(context, executor, instrumentation, null).apply { startCollection(timeoutMs) }.task
        assertNull(done(fetch(1000)).result)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        assertNull(done(fetch(null)).result)
        // Only with both the feature and a timeout does the result hold a map whose package entry
        // is the app's package name.
        assertEquals(context.packageName, (done(fetch(1000)).result as Map<*, *>)["package"])
        instrumentation.setEnabled(true)
        // Blocks the single executor thread for 500 ms, so work the fetcher queues on it cannot
        // finish within the 50 ms timeout.
        executor.submit { Thread.sleep(500) }
        val late = fetch(50)
        // Moves the main looper's clock 100 ms ahead, past the 50 ms timeout, so the scheduled
        // timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(done(late).exception is TimeoutException)
        // Exactly one entry, for the timed-out collection; the three earlier fetches left nothing
        // queued for enabling to send.
        assertEquals(listOf(InstrumentationData.Method.PLATFORM_COLLECT_SIGNALS), logged())
    }

    @Test
    fun instrumentationQueuesThreeTripsOnTheFourthAndSendsTheQueueWhenEnabled() {
        repeat(4) { instrumentation.logApiUsage(InstrumentationData.Component.SIGNAL_AGGREGATOR, InstrumentationData.Method.COLLECT_SIGNALS) }
        assertEquals(0, sent.size)
        instrumentation.setEnabled(true)
        // Enabling sends what was queued while disabled, and only three of the four calls arrive.
        assertEquals(3, sent.size)
        // Watches a future that fails on the executor; its failure is logged as a fourth message
        // from another thread, hence the short wait below.
        instrumentation.monitorFuture(executor.submit<Unit> { throw IllegalStateException() }, executor,
            InstrumentationData.Component.SIGNAL_AGGREGATOR, InstrumentationData.Method.AGGREGATE_SIGNALS)
        repeat(100) { if (sent.size < 4) Thread.sleep(5) }
        assertEquals(InstrumentationData.Method.AGGREGATE_SIGNALS, logged()[3])
    }

    @Test
    fun aggregatorLeavesOutProvidersThatFail() {
        fun provider(init: Task<Void>, signals: Task<Map<String, String>>) = object : SignalProvider {
            override fun initialize() = init
            override fun collectSignals() = signals
        }
        val failed = Tasks.forException<Nothing>(IllegalStateException())
        instrumentation.setEnabled(true)
        val providers = listOf(
            provider(Tasks.forResult(null), Tasks.forResult(mapOf("a" to "1"))),
            provider(Tasks.forException(IllegalStateException()), Tasks.forResult(mapOf("b" to "2"))),
            provider(Tasks.forResult(null), Tasks.forException(IllegalStateException()))
        )
        // Only the successful provider's map is in the result; the failing initialisation and
        // failing collection are left out rather than failing the whole task.
        assertEquals(mapOf("a" to "1"), done(SignalAggregator(instrumentation, providers, executor).collectSignals()).result)
        // Each failure is logged under its own method; sorting by enum order makes the check
        // independent of which failure completes first.
        assertEquals(listOf(InstrumentationData.Method.INITIALIZE_PROVIDER, InstrumentationData.Method.COLLECT_SIGNALS), logged().sorted())
    }
}
