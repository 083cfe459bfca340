/*
 * Robolectric tests for the shared helper object and the permission helper, each run against a
 * freshly set-up settings activity. They cover logging, the version label and store link, density
 * conversions, three dialogs, the next-day timestamp, the daily subscription-screen counter, and
 * permission checks over arrays and result maps. Static fields such as the no-internet dialog and
 * the permission hooks outlive a test, so tests set them before use.
 */
package evbetra.app.speakerlouder90

import android.Manifest
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import evbetra.app.speakerlouder90.activities.SettingActivity
import evbetra.app.speakerlouder90.util.CommonMethods
import evbetra.app.speakerlouder90.util.PermissionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class CommonMethodsTest {
    private val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun logEventsVersionAndRateUs() {
        CommonMethods.log("hello")
        assertTrue(ShadowLog.getLogsForTag("CommonMethods").any { it.msg == "hello" })
        // Only checks that sending the event returns without throwing.
        CommonMethods.firebaseEvent("opened")
        assertEquals("V 7.2.5", CommonMethods.getVersionName(activity))
        CommonMethods.rateUs(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("evbetra.app.speakerlouder90", intent.data?.getQueryParameter("id"))
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun pixelsAreTruncated() {
        // hdpi has density 1.5, so 11 becomes 16.5, truncated to 16 for dp as Int or Float and for
        // sp at the default font scale.
        assertEquals(16, CommonMethods.dpToPx(activity, 11))
        assertEquals(16, CommonMethods.dpToPx(activity, 11f))
        assertEquals(16, CommonMethods.spToPx(activity, 11f))
    }

    @Test
    fun alertAndPermissionDialogRunTheirCallbacks() {
        var positive = 0
        var negative = 0
        CommonMethods.alert(activity, "Title", "Message", positive = { positive++ }, negative = { negative++ })
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, positive)
        // The positive button runs its callback once and dismisses the dialog.
        assertFalse(alert.isShowing)

        // The permission dialog uses its own layout, whose title, message and negative-button
        // views receive the given texts.
        CommonMethods.permissionDialog(activity, "Allow", "Needed", positive = { positive++ }, negative = { negative++ }, negativeText = "Later")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Allow", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Needed", dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
        assertEquals("Later", dialog.findViewById<TextView>(R.id.btn_negative).text.toString())
        dialog.findViewById<View>(R.id.btn_negative).performClick()
        assertEquals(1, negative)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun internetDialogShowsOnlyWithoutAConnection() {
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        val network = activity.getSystemService(ConnectivityManager::class.java).activeNetwork
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // internetDialog is static, so it is cleared before the first call.
        CommonMethods.internetDialog = null
        val other = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The first pass is connected with one activity and the second disconnected with another,
        // so the dialog is rebuilt for the second owner.
        for ((connected, owner) in listOf(true to activity, false to other)) {
            connectivity.setNetworkCapabilities(network, if (connected) capabilities else null)
            CommonMethods.internetDialog(owner)
            // Polls up to about 1 s for the dialog to show; when connected it waits the whole time
            // and the dialog must still be hidden, yet the field must be non-null.
            repeat(200) { if (!CommonMethods.internetDialog!!.isShowing) { Thread.sleep(5); idle() } }
            assertEquals(!connected, CommonMethods.internetDialog!!.isShowing)
        }
        assertSame(other, (CommonMethods.internetDialog!!.context as ContextWrapper).baseContext)
        CommonMethods.internetDialog!!.findViewById<View>(R.id.btn_ok).performClick()
        // The OK button dismisses the dialog and clears the static field to null.
        assertEquals(null, CommonMethods.internetDialog)
    }

    @Test
    fun nextDayIsOneDayAhead() {
        val now = System.currentTimeMillis()
        val next = CommonMethods.getNextDay()
        // Allows 23 h up to 25 h plus 1 s, so a one-hour daylight-saving shift either way still
        // passes.
        assertTrue(next - now in 82_800_000L..90_001_000L)
    }

    @Test
    fun subscriptionScreenCounterIsDaily() {
        val prefs = activity.sharedPrefManager
        // With a limit of 2 the first two calls answer true and the third false; every call adds
        // to the stored count, which reaches 3.
        assertEquals(listOf(true, true, false), List(3) { CommonMethods.getSubsScreenPeriod(prefs, 2) })
        assertEquals(3L, prefs.getLong("currentCount"))
        // A stored date in the past starts a new day, so the call answers true and the count
        // restarts at 1.
        prefs.putString("is_subs_screen_time_out", "2000-01-01")
        assertTrue(CommonMethods.getSubsScreenPeriod(prefs, 2))
        assertEquals(1L, prefs.getLong("currentCount"))
    }

    @Test
    fun permissionsOverAnArray() {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        // An empty array counts as granted, while one grant out of two is not enough.
        assertTrue(PermissionManager.isPermissions(activity, emptyArray<String>()))
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertFalse(PermissionManager.isPermissions(activity, permissions))
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        assertTrue(PermissionManager.isPermissions(activity, permissions))
    }

    @Test
    fun permissionMapWithADenialOpensTheSettingsDialog() {
        // The launcher is registered directly on the registry, so isPermissions has a settings
        // launcher without waiting for a lifecycle state.
        val launcher = activity.activityResultRegistry.register("settings", ActivityResultContracts.StartActivityForResult()) {}
        assertTrue(PermissionManager.isPermissions(activity, mapOf("a" to true), "Allow it", launcher))
        var opened = 0
        var cancelled = 0
        PermissionManager.openPermissionDialog = { opened++ }
        PermissionManager.onCancel = { cancelled++ }
        // Any false value answers false, runs the openPermissionDialog hook once and shows an
        // AlertDialog.
        assertFalse(PermissionManager.isPermissions(activity, mapOf("a" to true, "b" to false), "Allow it", launcher))
        assertEquals(1, opened)
        var dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The positive button opens this package's app details settings through the launcher.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:evbetra.app.speakerlouder90", intent.data.toString())

        // Without a launcher the dialog still shows; its negative button runs onCancel once and
        // dismisses it.
        PermissionManager.isPermissions(activity, mapOf("b" to false), "Allow it")
        dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(1, cancelled)
        assertFalse(dialog.isShowing)
    }
}
