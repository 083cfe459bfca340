/*
 * Robolectric tests for splash routing and the subscription screen. The screen takes its plans,
 * preselected plan and close callback from static fields on SubscriptionScreenActivity, so screen
 * sets those fields before each build. The store's offered products and purchases are static lists
 * that reset clears after each test. Plans use ISO-8601 periods, which the screen turns into
 * per-period prices and trial texts.
 */
package evbetra.app.speakerlouder90

import android.content.Context
import android.content.Intent
import android.view.View
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.iap.InAppManager
import com.mankirat.approck.lib.model.PurchaseModel
import evbetra.app.speakerlouder90.activities.SettingActivity
import evbetra.app.speakerlouder90.activities.SplashActivity
import evbetra.app.speakerlouder90.activities.SubscriptionScreenActivity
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

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    /**
     * Each plan holds an id, a billing period, a trial period and a price; the monthly plan's
     * empty trial means it has no trial.
     */
    private val weekly = PurchaseModel.PurchaseDetailModel("weekly", "P1W", "P3D", "$1.99")
    private val monthly = PurchaseModel.PurchaseDetailModel("monthly", "P1M", "", "$4.99")
    private val yearly = PurchaseModel.PurchaseDetailModel("yearly", "P1Y", "P1W", "$19.99")

    @After
    fun reset() {
        InAppManager.storeProducts.clear()
        InAppManager.purchases.clear()
    }

    private fun splash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        return splash
    }

    private fun screen(selected: String, fromSplash: Boolean = false): SubscriptionScreenActivity {
        SubscriptionScreenActivity.purchaseModel = PurchaseModel(listOf(weekly, monthly, yearly))
        SubscriptionScreenActivity.selectedSubs = selected
        val intent = Intent().putExtra(SubscriptionScreenActivity.FROM_SPLASH, fromSplash)
        return Robolectric.buildActivity(SubscriptionScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun splashShowsTheStoresPlansUpToTheDailyCapThenTheMainScreen() {
        InAppManager.storeProducts.addAll(listOf(weekly, monthly))
        // Two splash runs: the first continues through the screen's callback, the second by the
        // splash returning to the foreground.
        for (back in listOf(false, true)) {
            val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            val splash = controller.get()
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(SubscriptionScreenActivity::class.java.name, next.component?.className)
            assertTrue(next.getBooleanExtra(SubscriptionScreenActivity.FROM_SPLASH, false))
            // The first offered plan is preselected and the offered list is passed on unchanged.
            assertEquals("weekly", SubscriptionScreenActivity.selectedSubs)
            assertEquals(listOf(weekly, monthly), SubscriptionScreenActivity.purchaseModel?.productDetails)
            if (back) controller.stop().restart() else SubscriptionScreenActivity.callback!!()
            assertEquals(SettingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
            // Only the return to the foreground finishes the splash; the callback path leaves it
            // open.
            assertEquals(back, splash.isFinishing)
        }
        // The third splash that day skips the plans and goes straight to the main screen, so the
        // cap is two.
        val third = splash()
        assertEquals(SettingActivity::class.java.name, shadowOf(third).nextStartedActivity.component?.className)
        assertTrue(third.isFinishing)
    }

    @Test
    fun premiumUserGoesStraightToTheMainScreen() {
        InAppManager.purchases.add("weekly")
        assertEquals(SettingActivity::class.java.name, shadowOf(splash()).nextStartedActivity.component?.className)
    }

    @Test
    fun trialPlanShowsPricePerPeriodAndTrial() {
        val activity = screen("weekly")
        // P1W gives a weekly price and the P3D trial reads as a 3-day trial.
        assertEquals("$1.99/week", activity.binding.pricePerWeek.text.toString())
        assertEquals("After a free 3-day trial", activity.binding.afterFreeTrial.text.toString())
        assertEquals("Close", activity.binding.icCancel.text.toString())
        screen("yearly").binding.run {
            // P1Y gives a yearly price and the P1W trial reads as a 1-week trial.
            assertEquals("After a free 1-week trial", afterFreeTrial.text.toString())
            assertEquals("$19.99/year", pricePerWeek.text.toString())
        }
    }

    @Test
    fun planWithoutTrialShowsSubscribeNowAndItsPrice() {
        val activity = screen("monthly")
        assertEquals("Subscribe now", activity.binding.btnSubscribe.text.toString())
        assertEquals("$4.99/month", activity.binding.pricePerWeek.text.toString())
        // An empty trial leaves the trial text empty and the button reads Subscribe now.
        assertEquals("", activity.binding.afterFreeTrial.text.toString())
    }

    @Test
    fun subscribeHandsTheSelectedIdToTheStoreWhichDeclines() {
        val activity = screen("monthly")
        val bought = ArrayList<String>()
        val store = Utils.buySubscription!!
        // Records the id handed to the store and then calls the original function, which declines,
        // so the screen stays open.
        Utils.buySubscription = { bought.add(it); store(it) }
        activity.binding.btnSubscribe.performClick()
        assertEquals(listOf("monthly"), bought)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun finishedPurchaseClosesTheScreenAndSetsPremium() {
        val activity = screen("weekly")
        // A completed purchase finishes the screen and stores is_premium as true.
        activity.inAppSubs!!.purchaseCompleted("weekly")
        assertTrue(activity.isFinishing)
        assertTrue(activity.getSharedPreferences("iap_app_rock", Context.MODE_PRIVATE).getBoolean("is_premium", false))
        // Destroying a screen clears the static purchase callback.
        Robolectric.buildActivity(SubscriptionScreenActivity::class.java).setup().destroy()
        assertNull(Utils.subsCallback)
    }

    @Test
    fun fromTheSplashCloseAndWatchAdRunTheCallbackThenFinishAffinity() {
        // Opened from the splash, both the close button and the watch-ad button run the callback
        // exactly once and finish the screen.
        for (button in listOf(R.id.ic_cancel, R.id.btn_watch_ad)) {
            var calls = 0
            SubscriptionScreenActivity.callback = { calls++ }
            val activity = screen("weekly", fromSplash = true)
            activity.findViewById<View>(button).performClick()
            assertEquals(1, calls)
            assertTrue(activity.isFinishing)
        }
        // When the screen is not opened from the splash, watch-ad finishes it without running the
        // callback.
        val activity = screen("weekly")
        var calls = 0
        SubscriptionScreenActivity.callback = { calls++ }
        activity.binding.btnWatchAd.performClick()
        assertEquals(0, calls)
        assertTrue(activity.isFinishing)
    }
}
