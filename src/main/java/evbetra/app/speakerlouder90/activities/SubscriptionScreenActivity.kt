/*
 * Shows a subscription offer for the plan whose product id matches the shared selectedSubs, with
 * price and free-trial labels filled from the shared purchaseModel. Callers set the companion
 * fields before launching the screen. onCreate picks the matching product, renders it through
 * setFreeTrialData, and registers Utils.subsCallback so that a completed purchase closes the
 * screen. The cancel and watch-ad buttons both go through back, which behaves differently when the
 * screen was launched with FROM_SPLASH.
 */
package evbetra.app.speakerlouder90.activities

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import com.mankirat.approck.lib.R
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.model.PurchaseModel
import evbetra.app.speakerlouder90.databinding.ActivitySubscriptionScreenBinding

class SubscriptionScreenActivity : BaseActivity<ActivitySubscriptionScreenBinding>() {

    private var detailData: PurchaseModel.PurchaseDetailModel? = null

    override  var className = "SubscriptionScreen"

    /**
     * These fields belong to the class, not the instance, so they keep their values across
     * launches until a caller overwrites them.
     */
    companion object{
        var selectedSubs: String = ""
        var plansVisibility:Boolean = false
        var purchaseModel:PurchaseModel?=null
        var callback : (() -> Unit)? = null
        const val FROM_SPLASH = "from_splash"

    }

    override fun getViewBinding(): ActivitySubscriptionScreenBinding {
        return ActivitySubscriptionScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.icCancel.setOnClickListener {
            back()
        }
        binding.subscriptionDescription.movementMethod = ScrollingMovementMethod()

        listeners()

        // stays true unless the selected plan with a free trial was shown
        var callback = true
        // If several products share the selected id, the last match sets detailData and the
        // labels.
        if (purchaseModel?.productDetails?.isNotEmpty() == true){
            val size = purchaseModel?.productDetails?.size
            for (i in 0 until size!!) {
                if (purchaseModel?.productDetails?.get(i)?.productId == selectedSubs) {
                    this.detailData = purchaseModel?.productDetails?.get(i)
                    selectedSubs = detailData?.productId.toString()

                    // A null freeTrialPeriod is not equal to "", so it also takes the trial
                    // branch.
                    if (purchaseModel?.productDetails?.get(i)?.freeTrialPeriod != "") {
                        binding.pricePerWeek.visibility = View.VISIBLE
                        binding.afterFreeTrial.visibility = View.VISIBLE
                        setFreeTrialData(purchaseModel?.productDetails?.get(i))
                        callback = false
                    } else {
                        binding.pricePerWeek.visibility = View.INVISIBLE
                        binding.afterFreeTrial.visibility = View.INVISIBLE
                        binding.btnSubscribe.text = resources.getString(R.string.subscribe_now)
                    }
                }
            }

        }
        // This is reached when no trial branch ran. detailData is then either a match without a
        // trial or null, and setFreeTrialData falls back to the year unit and clears the trial
        // text.
        if (callback){
            if (purchaseModel?.productDetails?.isNotEmpty() == true) {
                binding.pricePerWeek.visibility = View.VISIBLE
                binding.afterFreeTrial.visibility = View.VISIBLE
                setFreeTrialData(detailData)

            }
        }
        // This is cleared in onDestroy, so Utils does not keep calling back into a destroyed
        // activity.
        Utils.subsCallback = {
            back()
        }
    }

    override fun onDestroy() {
        Utils.subsCallback = null
        super.onDestroy()
    }

    private fun listeners() {
        binding.btnSubscribe.setOnClickListener {
            // The purchase is delegated to Utils with whatever id is currently in selectedSubs.
            Utils.buySubscription?.invoke(selectedSubs)
        }

        binding.btnWatchAd.setOnClickListener {
            back()
        }
    }


  
    private fun setFreeTrialData(detailData: PurchaseModel.PurchaseDetailModel?) {
        // Reads the unit from index 2 of the period, so "P1M" gives month and "P1W" gives week.
        // Any other unit, such as the Y in "P1Y", gives year.
        val sub = if (detailData?.subscriptionPeriod?.substring(2) == "M")
            getString(R.string.month) else if (detailData?.subscriptionPeriod?.substring(2) == "W")
            getString(R.string.week) else
            getString(R.string.year)

        val freeTime = if (detailData?.freeTrialPeriod != null) {
            if (detailData.freeTrialPeriod != "") {
                if (detailData.freeTrialPeriod?.substring(2) == "D")
                    getString(R.string.day) else if (detailData.freeTrialPeriod?.substring(2) == "W")
                    getString(R.string.week) else ""
            } else ""
        } else ""

        val sub2 = detailData?.originalPrice.toString() + "/" + sub

        // For a trial period of "P3D", the digit comes from substring(1, 2) and the unit is day,
        // giving after_free, then " 3-", then day, then a space and trial.
        binding.afterFreeTrial.text = if (freeTime != "") resources.getString(R.string.after_free) + " " + detailData?.freeTrialPeriod?.substring(1, 2) + "-" + freeTime + " " + resources.getString(
            R.string.trial
        ) else ""

        val description2 = SpannableString(sub2)
        // Enlarges and bolds at most the first 7 characters. minOf keeps the span end within
        // bounds when the text is shorter.
        val spanEnd = minOf(7, sub2.length)
        description2.setSpan(RelativeSizeSpan(2f), 0, spanEnd, 0)
        description2.setSpan(StyleSpan(Typeface.BOLD), 0, spanEnd, 0)
        binding.pricePerWeek.text = description2
    }

  
    private fun back() {
        // With FROM_SPLASH, it runs the shared callback and then closes every activity in the
        // task. Otherwise it does a normal back navigation.
        if (intent?.getBooleanExtra(FROM_SPLASH,false) == true){
            callback?.invoke()
            finishAffinity()
        }else {
            onBackPressed()
        }
    }


}
