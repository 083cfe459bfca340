/*
 * Robolectric tests for the settings screen: the maximum-boost chooser, the floating-widget switch
 * and its permission gate, the permission sheet, restore, support and the banner. Screens are
 * built through open, and grant sets which of the overlay and usage-access permissions count as
 * granted before a screen is built. The service's running flag and the store's purchases are
 * static, so reset clears them after every test.
 */
package evbetra.app.speakerlouder90

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.mankirat.approck.lib.admob.AdMobUtil
import com.talrivan.internalspeakertester.ads_libs.AppLovinUtils
import com.mankirat.approck.lib.iap.InAppManager
import evbetra.app.speakerlouder90.activities.AppsListActivity
import evbetra.app.speakerlouder90.activities.SettingActivity
import evbetra.app.speakerlouder90.service.SoundService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private fun open(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * Drains the activity's queue of started services into class names and stops at the first
     * null, so each call sees only services started since the previous call.
     */
    private fun startedServices(activity: SettingActivity) =
        generateSequence { shadowOf(activity).nextStartedService?.component?.className }.toList()

    @After
    fun reset() {
        SoundService.isRunning = false
        InAppManager.purchases.clear()
    }

    @Test
    fun maxBoostDialogPreselectsTheStoredRowAndStoresTheOffset() {
        val activity = open()
        // The label holds a line break; the system separator is normalised to \n so the comparison
        // holds on any platform. With nothing stored, the label reads Max.
        assertEquals("Maximum allowed boost\nMax", activity.binding.tvMaxBoost.text.toString().replace(System.lineSeparator(), "\n"))
        activity.binding.tvMaxBoost.performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(9, dialog.listView.checkedItemPosition)
        // Row 4, preselected at row 9 beforehand, stores an offset of 50, which the label shows as
        // 100 + 50 = 150%.
        shadowOf(dialog).clickOnItem(4)
        assertEquals(50, activity.systemBoost.maxBoost)
        assertTrue(activity.binding.tvMaxBoost.text.endsWith("150%"))
        // A new screen also shows 150%, so the choice was saved and not just displayed.
        assertTrue(open().binding.tvMaxBoost.text.endsWith("150%"))

        activity.binding.tvMaxBoost.performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(4, dialog.listView.checkedItemPosition)
        // Row 9 stores 100, which the label shows as Max.
        shadowOf(dialog).clickOnItem(9)
        assertEquals(100, activity.systemBoost.maxBoost)
        assertTrue(activity.binding.tvMaxBoost.text.endsWith("Max"))
    }

    @Test
    fun floatingSwitchWithBothPermissionsSavesAndStartsTheService() {
        grant(overlay = true, usageAccess = true)
        val activity = open()
        assertFalse(activity.binding.switchFloating.isChecked)
        // Setting isChecked in code fires the switch listener, just as a tap would.
        activity.binding.switchFloating.isChecked = true
        assertTrue(activity.sharedPrefManager.getBoolean("floating_widget_state"))
        assertTrue(SoundService::class.java.name in startedServices(activity))
        assertTrue(activity.binding.switchFloating.isChecked)
        assertNull(ShadowDialog.getLatestDialog())

        activity.binding.switchFloating.isChecked = false
        // The default of true means a false here is the stored value and not a missing key.
        assertFalse(activity.sharedPrefManager.getBoolean("floating_widget_state", true))
        assertFalse(activity.binding.switchFloating.isChecked)
    }

    @Test
    fun permissionGateOpensTheSheetUnlessBothAreGranted() {
        // Each pass leaves one of the two permissions missing; the switch reverts, no service
        // starts, and the exclude entry opens the sheet instead of a screen.
        for ((overlay, usageAccess) in listOf(true to false, false to true)) {
            grant(overlay, usageAccess)
            val activity = open()
            activity.binding.switchFloating.isChecked = true
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertFalse(activity.binding.switchFloating.isChecked)
            assertFalse(SoundService::class.java.name in startedServices(activity))
            ShadowDialog.getLatestDialog().dismiss()
            activity.binding.tvExclude.performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        grant(overlay = true, usageAccess = true)
        val activity = open()
        activity.binding.tvExclude.performClick()
        assertEquals(AppsListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun permissionSheetRowsOpenTheSettingsAndSignsShowWhatIsGranted() {
        grant(overlay = true, usageAccess = false)
        val activity = open()
        activity.binding.tvExclude.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Reads the resource id that a sign's drawable was created from.
        fun sign(id: Int) = shadowOf((sheet.findViewById<ImageView>(id)).drawable).createdFromResId
        assertEquals(R.drawable.ic_granted, sign(R.id.iv_overlay_sign))
        assertEquals(R.drawable.ic_not_granted, sign(R.id.iv_usage_access_sign))

        sheet.findViewById<View>(R.id.row_overlay).performClick()
        val overlay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        grant(overlay = true, usageAccess = true)
        // The returned result refreshes the signs but leaves the sheet open, even though both
        // permissions are now granted.
        shadowOf(activity).receiveResult(overlay.intent, 0, null)
        assertTrue(sheet.isShowing)
        assertEquals(R.drawable.ic_granted, sign(R.id.iv_usage_access_sign))

        sheet.findViewById<View>(R.id.row_usage_access).performClick()
        val usage = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.action)
        shadowOf(activity).receiveResult(usage.intent, 0, null)
        // The usage-access result, with both permissions granted, closes the sheet.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun restoreAsksTheStoreAgain() {
        val activity = open()
        val prefs = activity.getSharedPreferences("iap_app_rock", Context.MODE_PRIVATE)
        activity.binding.tvRestore.performClick()
        // With no purchases, restore stores is_premium as false; the default of true proves the
        // value was stored.
        assertFalse(prefs.getBoolean("is_premium", true))
        InAppManager.purchases.add("weekly")
        activity.binding.tvRestore.performClick()
        assertTrue(prefs.getBoolean("is_premium", false))
    }

    @Test
    fun supportCountsTheClickAndOpensMail() {
        val activity = open()
        val mail = ComponentName("mail.app", "mail.app.Compose")
        // Registers an activity that handles SENDTO with the mailto scheme, so the support intent
        // resolves.
        shadowOf(activity.packageManager).addActivityIfNotPresent(mail)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        // The click counter is static and carries over between tests, so it is compared with its
        // value before the click.
        val clicks = AdMobUtil.clickCount
        activity.binding.tvSupport.performClick()
        assertEquals(clicks + 1, AdMobUtil.clickCount)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto", intent.data?.scheme)
    }

    @Test
    fun backLeavesAndBannerShowsUnlessPremium() {
        val activity = open()
        assertTrue(activity.binding.flAdMob.isShown)
        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)

        InAppManager.purchases.add("weekly")
        // setUp runs again after the purchase is added and before the next screen opens.
        AppLovinUtils.setUp(activity)
        assertEquals(View.GONE, open().binding.flAdMob.visibility)
    }
}
