/*
 * Robolectric tests for the ad helper object that call the interstitial handler's listener methods
 * directly, with ad and error objects from fake, to check when the helper's callbacks fire and
 * with which value. The handler is fetched as a singleton after the helper's setUp. Both keep
 * state between calls, so each test loads, hides or fails ads in a fixed order.
 */
package evbetra.app.speakerlouder90

import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.talrivan.internalspeakertester.ads_libs.AdLovinIDs
import com.talrivan.internalspeakertester.ads_libs.AppLovinUtils
import com.talrivan.internalspeakertester.ads_libs.MaxInterstitialAdsHandler
import evbetra.app.speakerlouder90.activities.SettingActivity
import evbetra.app.speakerlouder90.databinding.NativeCustomAdViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    private val ids = AdLovinIDs()
    /**
     * Carries the regular interstitial unit id, so events built from it belong to the regular ad
     * and not to the splash one.
     */
    private val ad = fake<MaxAd>("getAdUnitId" to ids.interstitialId)
    private val error = fake<MaxError>()
    private val handler = AppLovinUtils.setUp(activity).let { MaxInterstitialAdsHandler.getInstance("", "", 0, 0, 0) }

    @Test
    fun countersShowAReadyAdAtTheirTargetAndStartAgain() {
        for (count in listOf(AppLovinUtils::screenOpenCount, AppLovinUtils::tabChangeCount)) {
            handler.onAdLoaded(ad)
            // Runs the counter up to its target, whatever that is: each call below the target
            // answers at once, and the loop stops at the first call that shows the loaded ad and
            // holds its callback.
            do {
                var answered = false
                count(activity) { answered = true }
            } while (answered)
            // Hiding the shown ad resets the counter and leaves no ad loaded.
            handler.onAdHidden(ad)

            val heard = ArrayList<Boolean>()
            repeat(2) { count(activity) { heard.add(it) } }
            // Calls below the target answer false at once.
            assertEquals(listOf(false, false), heard)
            handler.onAdLoaded(ad)
            count(activity) { heard.add(it) }
            // The third call after the reset reaches the target with an ad ready, so the ad shows
            // and its callback is held, adding nothing yet.
            assertEquals(2, heard.size)
            handler.onAdHidden(ad)
            count(activity) { heard.add(it) }
            // Hiding the ad hands true to the held callback, and the next call starts counting
            // again and answers false.
            assertEquals(listOf(false, false, true, false), heard)
        }
    }

    @Test
    fun showInterstitialAnswersFalseUnlessAnAdIsShown() {
        val heard = ArrayList<Boolean>()
        // No ad is loaded, so the answer is false at once.
        AppLovinUtils.showInterstitial(activity) { heard.add(it) }
        handler.onAdLoaded(ad)
        AppLovinUtils.showInterstitial(activity) { heard.add(it) }
        // With an ad loaded, a failed display also answers false.
        handler.onAdDisplayFailed(ad, error)
        assertEquals(listOf(false, false), heard)
    }

    @Test
    fun splashAdIsShownOnceLoadedAndItsCallbackRunsOnceItEndsOrFails() {
        var called = 0
        AppLovinUtils.loadInterstitialSplash(activity) { called++ }
        // A failed load of the regular interstitial does not run the splash callback.
        handler.onAdLoadFailed(ids.interstitialId, error)
        handler.onAdLoaded(fake("getAdUnitId" to ids.interstitialIdSplash))
        assertEquals(0, called)
        idle() // the SDK fails to show an ad that it never loaded
        assertEquals(1, called)
        AppLovinUtils.loadInterstitialSplash(activity) { called++ }
        // Two load failures of the splash unit run the callback only once, taking the count from 1
        // to 2.
        handler.onAdLoadFailed(ids.interstitialIdSplash, error)
        handler.onAdLoadFailed(ids.interstitialIdSplash, error)
        assertEquals(2, called)
    }

    @Test
    fun nativeAdsFillTheirContainers() {
        val container = FrameLayout(activity)
        val rlAds = RelativeLayout(activity)
        AppLovinUtils.showNativeFullScreen(activity, container, rlAds)
        assertEquals(android.view.View.VISIBLE, rlAds.visibility)
        val nativeAd = MaxNativeAd.Builder().setTitle("Title").setBody("Body").setAdvertiser("Maker")
            .setCallToAction("Install").build()
        // populateAds is private, so it is reached by reflection and invoked on the helper object
        // itself.
        AppLovinUtils::class.java.getDeclaredMethod("populateAds", MaxAd::class.java, FrameLayout::class.java).apply {
            isAccessible = true
            invoke(AppLovinUtils, fake<MaxAd>("getNativeAd" to nativeAd), container)
        }
        // The populated native view is the container's first child; it is bound here so its fields
        // can be read.
        val binding = NativeCustomAdViewBinding.bind(container.getChildAt(0))
        assertEquals("Title", binding.tvHeadline.text.toString())
        assertEquals("Body", binding.tvBody.text.toString())
        assertEquals("Maker", binding.tvAdvertiser.text.toString())
        assertEquals("Install", binding.btnAction.text.toString())
        assertEquals("Close", binding.ivClose.text.toString())
        binding.ivClose.performClick()
        // Clicking the close control hides the container.
        assertFalse(container.visibility == android.view.View.VISIBLE)
    }
}
