/*
 * Keeps one shared handler that owns the regular and the splash interstitial. loadInterstitial
 * must run before any show, because isReady only turns true in onAdLoaded. Every close or display
 * failure of the regular ad reloads it, so one load keeps an ad cycling. The splash ad never
 * touches isReady or the counters.
 */
package com.talrivan.internalspeakertester.ads_libs

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * Loads and shows the interstitials. Screen openings and tab changes are counted; when a count
 * reaches its target and an ad is ready, the ad is shown and that count starts again. A callback
 * hears whether an ad was shown. The splash ad is shown as soon as it has loaded. This is the
 * listener of both ads, told apart by ad unit id.
 */
class MaxInterstitialAdsHandler private constructor(
    private val interstitialId: String,
    private val interstitialIdSplash: String,
    private val targetClick: Int,
    private val targetScreenCount: Int,
    private val targetTabChangeCount: Int
) : MaxAdListener {

    companion object {
        private var instance: MaxInterstitialAdsHandler? = null

        /**
         * The first call's arguments fix the ids and targets for the whole process; later calls
         * return that same handler and ignore their own arguments.
         */
        fun getInstance(
            interstitialId: String, interstitialIdSplash: String,
            targetClick: Int, targetScreenCount: Int, targetTabChangeCount: Int
        ): MaxInterstitialAdsHandler = instance ?: MaxInterstitialAdsHandler(
            interstitialId, interstitialIdSplash, targetClick, targetScreenCount, targetTabChangeCount
        ).also { instance = it }
    }

    private var interstitialAd: MaxInterstitialAd? = null
    private var splashAd: MaxInterstitialAd? = null
    private var isReady = false
    private var showCallback: ((Boolean) -> Unit)? = null
    private var splashCallback: (() -> Unit)? = null
    private var screenCount = 0
    private var tabChangeCount = 0

    fun loadInterstitial(activity: Activity) {
        // The ad object is made once and reused, so later calls just load again on it.
        val ad = interstitialAd ?: MaxInterstitialAd(interstitialId, activity).also {
            it.setListener(this)
            interstitialAd = it
        }
        ad.loadAd()
    }

    fun showInterstitial(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        val ad = interstitialAd
        if (!isReady || ad == null) {
            callback?.invoke(false)
            return
        }
        // Cleared before showing, so a second call while this ad is up answers false instead of
        // showing it twice.
        isReady = false
        showCallback = callback
        ad.showAd(activity)
    }

    fun screenOpenCount(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        // With a target of 3, the first and second calls keep 1 and 2. The third call shows a
        // ready ad and resets the count to 0. If no ad is ready, it keeps 3, and the next call
        // that finds one ready shows it.
        screenCount = count(screenCount + 1, targetScreenCount, activity, callback)
    }

    fun tabChangeCount(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        tabChangeCount = count(tabChangeCount + 1, targetTabChangeCount, activity, callback)
    }

    /** Shows a ready ad once count reaches target and returns the count to keep: 0 once shown. */
    private fun count(count: Int, target: Int, activity: Activity, callback: ((Boolean) -> Unit)?): Int {
        if (count < target || !isReady) {
            callback?.invoke(false)
            return count
        }
        showInterstitial(activity, callback)
        return 0
    }

    /** Loads and shows the splash interstitial; the callback runs once it is closed or has failed. */
    fun loadInterstitialSplash(activity: Activity, callback: (() -> Unit)? = null) {
        splashCallback = callback
        // A new splash ad is made on every call, replacing the earlier one and its callback.
        splashAd = MaxInterstitialAd(interstitialIdSplash, activity).apply {
            setListener(this@MaxInterstitialAdsHandler)
            loadAd()
        }
    }

    private fun splashDone(adUnitId: String): Boolean {
        if (adUnitId != interstitialIdSplash) return false
        // Clearing the callback makes it run at most once per splash load.
        splashCallback?.invoke()
        splashCallback = null
        splashAd = null
        return true
    }

    private fun shown(wasShown: Boolean) {
        showCallback?.invoke(wasShown)
        showCallback = null
        interstitialAd?.loadAd()
    }

    override fun onAdLoaded(ad: MaxAd) {
        if (ad.adUnitId != interstitialIdSplash) isReady = true else splashAd?.run { showAd(activity) }
    }

    /**
     * A failed regular load leaves isReady false and nothing here loads again, so the counts keep
     * growing until loadInterstitial is called and succeeds.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        splashDone(adUnitId)
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        // For the regular ad, a close reports true and a display failure reports false to the
        // waiting callback; both paths start the next load.
        if (!splashDone(ad.adUnitId)) shown(true)
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (!splashDone(ad.adUnitId)) shown(false)
    }
}
