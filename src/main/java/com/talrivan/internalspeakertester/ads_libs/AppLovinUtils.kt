/*
 * Wraps the AppLovin MAX SDK in one singleton. setUp sets the "max" mediation provider, starts SDK
 * initialization, creates the interstitial handler with the pacing targets, opens the preferences
 * file and begins a first interstitial load. Each interstitial method only forwards to that
 * handler, so it does nothing until setUp has run. Banner and native methods read the premium flag
 * from the same preferences and hide their containers instead of loading when it is true. Native
 * ads go into the SDK-supplied view or are copied into an inflated custom layout.
 */
package com.talrivan.internalspeakertester.ads_libs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.databinding.NativeCustomAdViewBinding

object AppLovinUtils {
    /**
     * Replaced on each showNativeFullScreen call or through the setter, so it holds only the most
     * recent full-screen loader.
     */
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Supplies the unit IDs that every load in this object reads.
     */
    val adMobIds = AdLovinIDs()
    private var interstitialAdsHandler: MaxInterstitialAdsHandler? = null
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Every message is logged at error level under one tag, including non-error events such as
     * clicks.
     */
    private fun log(msg: String, e: Throwable? = null) = Log.e("appLovinUtils", msg, e)


    /**
     * The three targets are passed straight to the interstitial handler and are logged except
     * targetTabChangeCount; testMediation is not read here.
     */
    fun setUp(context: Context, targetClick: Int = 4, targetScreenCount: Int = 2, targetTabChangeCount: Int = 2, testMediation: Boolean = false) {
        log("setUp -> targetClick: $targetClick, targetScreenCount: $targetScreenCount")
        AppLovinSdk.getInstance(context).setMediationProvider("max")
        AppLovinSdk.initializeSdk(context) {}

        interstitialAdsHandler = MaxInterstitialAdsHandler.getInstance(
            adMobIds.interstitialId,
            adMobIds.interstitialIdSplash,
            targetClick, targetScreenCount, targetTabChangeCount
        )
        sharedPreferences = context.getSharedPreferences("iap_app_rock", Context.MODE_PRIVATE)
        // If the context is not an Activity, the early return skips only the first load, because
        // the handler and preferences are already set.
        interstitialAdsHandler?.loadInterstitial(context as? Activity ?: return)

    }

    fun screenOpenCount(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        interstitialAdsHandler?.screenOpenCount(activity, callback)
    }

    fun tabChangeCount(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        interstitialAdsHandler?.tabChangeCount(activity, callback)
    }

    fun loadInterstitial(context: Activity) {
        interstitialAdsHandler?.loadInterstitial(context)
    }

    fun showInterstitial(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        interstitialAdsHandler?.showInterstitial(activity, callback)
    }

    fun loadInterstitialSplash(context: Activity, callback: (() -> Unit)? = null) {
        interstitialAdsHandler?.loadInterstitialSplash(context, callback)
    }

    /**
     * Null until setUp opens the preferences, and callers compare with true, so before setUp ads
     * are treated as non-premium and load.
     */
    private val isPremium
        get() = sharedPreferences?.getBoolean("is_premium", false)


    /**
     * Only isFullScreen == true keeps the container's own height. False or null forces a fixed
     * height once the ad loads.
     */
    fun showNativeAd(adContainer: FrameLayout, isFullScreen: Boolean? = false) {
        if (isPremium == true) {
            adContainer.isVisible = false
            return
        }
        adContainer.isVisible = true
        // A new loader is made on each call and is not kept in nativeAdLoader.
        val maxNativeAdLoader = MaxNativeAdLoader(adMobIds.nativeId, adContainer.context)
        maxNativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                if (isFullScreen != true) {
                    val layoutParams = adContainer.layoutParams
                    // Converted through px: at density 2.0 this gives 600 pixels.
                    layoutParams.height = 300.px
                    adContainer.layoutParams = layoutParams
                }
                // Clearing first means a repeated call replaces the earlier ad instead of stacking
                // it.
                adContainer.removeAllViews()
                adContainer.addView(nativeAdView)
            }

            // Failures are only logged, so the container stays visible and keeps its earlier size.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                log("$adUnitId  $error")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                log(ad.toString())
            }
        })

        maxNativeAdLoader.loadAd()
    }

    fun loadBanner(adContainer: FrameLayout) {
        if (isPremium == true) {
            adContainer.isVisible = false

            return
        }
        adContainer.isVisible = true

        // A fresh banner view is built per call. It is attached only when its first load succeeds.
        val view = MaxAdView(adMobIds.bannerId, adContainer.context)


        // Stretch to the width of the screen for banners to be fully functional
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Fixed 50 dp height: at density 3.0 the banner is 150 pixels tall and full width.
                val height = 50.px
                view.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, height)
                // A refresh loads again: the view is added once.
                if (view.parent == null) adContainer.addView(view)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })

        view.loadAd()
    }

    fun getNativeAdLoader(): MaxNativeAdLoader? {
        return nativeAdLoader
    }

    fun setNativeAdLoader(nativeAdLoader: MaxNativeAdLoader?) {
        this.nativeAdLoader = nativeAdLoader
    }

    fun showNativeFullScreen(
        context: Context,
        adContainer: FrameLayout,
        rlAds: RelativeLayout,
    ) {
        if (isPremium == true) {
            adContainer.isVisible = false
            rlAds.isVisible = false
            return
        }
        adContainer.isVisible = true
        rlAds.isVisible = true

        // Overwriting the field makes getNativeAdLoader return the loader from the latest call.
        nativeAdLoader = MaxNativeAdLoader(adMobIds.nativeId, context)
        nativeAdLoader?.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // The SDK-supplied view is ignored, and the ad's assets are copied into the custom
                // binding instead.
                populateAds(ad, adContainer)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                log("$adUnitId  $error")
            }
        })
        nativeAdLoader?.loadAd()
    }

    /**
     * Inflates a new custom layout for each loaded ad and swaps it into the container. Null
     * native-ad fields leave their views empty.
     */
    private fun populateAds(maxAd: MaxAd, adContainer: FrameLayout) {

        NativeCustomAdViewBinding.inflate(LayoutInflater.from(adContainer.context))
            .apply {
                val nativeAd = maxAd.nativeAd

                tvBody.text = nativeAd?.body
                tvHeadline.text = nativeAd?.title
                tvAdvertiser.text = nativeAd?.advertiser
                btnAction.text = nativeAd?.callToAction
                tvStore.text = nativeAd?.callToAction
                // A drawable is used when the ad provides one. Otherwise the icon falls back to
                // its URI.
                if (nativeAd?.icon?.drawable == null)
                    ivIcon.setImageURI(nativeAd?.icon?.uri)
                else
                    ivIcon.setImageDrawable(nativeAd?.icon?.drawable)
                mediaContent.setImageURI(nativeAd?.mainImage?.uri)
                // Closing hides only the ad container. The RelativeLayout shown by
                // showNativeFullScreen stays visible.
                ivClose.setOnClickListener {
                    adContainer.isVisible = false
                }


                adContainer.removeAllViews()
                adContainer.addView(root)
            }
    }

    /**
     * Maps the layout's view IDs to the SDK's title, body, rating, advertiser, icon, media,
     * options and call-to-action slots for a MaxNativeAdView.
     */
    private fun createNativeAdView(context: Context): MaxNativeAdView {
        val binder =
            MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view_app)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setStarRatingContentViewGroupId(R.id.star_rating_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build()

        return MaxNativeAdView(binder, context)
    }

    /**
     * Uses the system display density and truncates. For example, 50 at density 2.625 is 131.25,
     * which becomes 131 pixels.
     */
    val Int.px: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()


}
