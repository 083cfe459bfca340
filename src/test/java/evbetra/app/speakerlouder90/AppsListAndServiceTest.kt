/*
 * Robolectric tests for the apps list screen and the floating volume service, which share the
 * comma-separated excluded_apps preference. The first test installs two launchable packages, waits
 * for the asynchronous list load, and checks ticking, search and select-all against what gets
 * saved. The second creates the service, feeds it foreground-app events, and checks the overlay
 * TextView's text, visibility and removal.
 */
package evbetra.app.speakerlouder90

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.AudioManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import evbetra.app.speakerlouder90.activities.AppsListActivity
import evbetra.app.speakerlouder90.service.SoundService
import evbetra.app.speakerlouder90.util.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class AppsListAndServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefManager(app)

    /**
     * Registers a package and a labelled activity with a MAIN/LAUNCHER filter, so a
     * launcher-activity query finds the package under that label.
     */
    private fun install(packageName: String, label: String) {
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
        val launcher = ComponentName(packageName, "$packageName.Main")
        packageManager.addActivityIfNotPresent(launcher).nonLocalizedLabel = label
        packageManager.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    @Test
    fun appsListLoadsSearchesTicksAndSaves() {
        install("com.beta.player", "Beta Player")
        install("com.alpha.music", "Alpha Music")
        prefs.putString("excluded_apps", "com.alpha.music,com.beta.player")
        val activity = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        val list = activity.binding.rvAppsList
        // Polls for up to about 5 s, idling the looper, until the progress bar hides and the
        // asynchronous load is done.
        repeat(500) { if (activity.binding.progressBar.isVisible) { Thread.sleep(10); idle() } }
        assertFalse(activity.binding.progressBar.isVisible)
        // RecyclerView creates view holders only during layout; without measuring and laying out
        // the list, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(activity.binding.checkBoxAll.isChecked)

        // Rows are ordered by label, with Alpha Music at 0 and Beta Player at 1, so clicking row 1
        // unticks the beta package and only the alpha package stays saved.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("com.alpha.music", prefs.getString("excluded_apps"))
        assertFalse(activity.binding.checkBoxAll.isChecked)
        activity.binding.searchView.setQuery("alpha", false)
        assertEquals(1, list.adapter!!.itemCount)
        // The search shows only Alpha, yet select-all ticks every app, so the beta package is
        // saved again.
        activity.binding.checkBoxAll.performClick()
        assertEquals("com.alpha.music,com.beta.player", prefs.getString("excluded_apps"))
        assertTrue(activity.binding.checkBoxAll.isChecked)
        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun widgetShowsTheVolumeHidesOverAnExcludedAppAndStopsWhenTurnedOff() {
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0)
        prefs.putString("excluded_apps", "com.excluded,com.other.excluded")
        // Only create runs, so the overlay and the running flag come from onCreate.
        val controller = Robolectric.buildService(SoundService::class.java).create()
        val service = controller.get()
        assertTrue(SoundService.isRunning)
        val windowManager = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val widget = windowManager.views.filterIsInstance<TextView>().single()
        // The expected text is the same truncated percentage SystemVolume computes; for example, 7
        // of 15 gives 46%.
        assertEquals("${audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)}%", widget.text.toString())

        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        // An excluded app in the foreground hides the widget, and any other app shows it again.
        for ((foreground, visibility) in listOf("com.excluded" to View.GONE, "com.browser" to View.VISIBLE)) {
            @Suppress("DEPRECATION")
            usage.addEvent(foreground, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
            // Keeps each event strictly earlier than the moment updateWidget reads, and gives the
            // next pass's event a later timestamp.
            Thread.sleep(5)
            service.updateWidget()
            assertEquals(visibility, widget.visibility)
        }

        // Turning the widget off in the preferences makes the next update stop the service itself.
        prefs.putBoolean("floating_widget_state", false)
        service.updateWidget()
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Destroying the service clears the running flag and removes the overlay view.
        controller.destroy()
        assertFalse(SoundService.isRunning)
        assertTrue(windowManager.views.isEmpty())
    }
}
