/*
 * Holds the four ad unit ids as plain instance values, so every instance returns the same strings.
 */
package com.talrivan.internalspeakertester.ads_libs

/** The AppLovin ad unit ids. Placeholders: replace them with the app's own ad units. */
class AdLovinIDs {
    val bannerId = "placeholder-banner-ad-unit"
    val nativeId = "placeholder-native-ad-unit"
    val interstitialId = "placeholder-interstitial-ad-unit"
    val interstitialIdSplash = "placeholder-splash-interstitial-ad-unit"
}
