/*
 * Chooses the first screen on every launch from the stored premium flag and the subscription
 * screen's period check, then hands over to that screen.
 */
package evbetra.app.speakerlouder90.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talrivan.internalspeakertester.ads_libs.AppLovinUtils
import evbetra.app.speakerlouder90.databinding.ActivitySplashBinding
import evbetra.app.speakerlouder90.util.CommonMethods

/**
 * The start: sets up ads, then shows the subscription screen to a user who is not premium, at most
 * SUBS_SCREEN_DAILY_CAP times a day, and the main screen otherwise.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    override var className = "SplashActivity"

    companion object {
        const val SUBS_SCREEN_DAILY_CAP = 2L
    }

    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLovinUtils.setUp(this)
        // Read straight from the iap_app_rock preference file; a missing value counts as not
        // premium.
        val isPremium = getSharedPreferences("iap_app_rock", Context.MODE_PRIVATE).getBoolean("is_premium", false)
        if (!isPremium && CommonMethods.getSubsScreenPeriod(sharedPrefManager, SUBS_SCREEN_DAILY_CAP)) {
            // The subscription screen reads these static fields, so they must be set before it
            // starts; with no product details loaded, the selection falls back to an empty id.
            SubscriptionScreenActivity.purchaseModel = inAppSubs?.purchaseModel
            SubscriptionScreenActivity.selectedSubs =
                inAppSubs?.purchaseModel?.productDetails?.firstOrNull()?.productId ?: ""
            SubscriptionScreenActivity.callback = { startActivity(Intent(this, SettingActivity::class.java)) }
            // This activity is not finished on this path, so it stays underneath and onRestart
            // runs when it comes back to the front.
            startActivity(
                Intent(this, SubscriptionScreenActivity::class.java)
                    .putExtra(SubscriptionScreenActivity.FROM_SPLASH, true)
            )
        } else {
            startActivity(Intent(this, SettingActivity::class.java))
            finish()
        }
    }

    /** Back in front after the subscription screen closed without its callback: go on as it would. */
    override fun onRestart() {
        super.onRestart()
        // Runs on any return from the stopped state, so Settings starts and this screen finishes.
        startActivity(Intent(this, SettingActivity::class.java))
        finish()
    }
}
