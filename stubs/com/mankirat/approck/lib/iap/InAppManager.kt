// Stand-in for the approck helper library's billing class (not served). There is no store here:
// it always answers unpaid, and only a test's own call to purchaseCompleted makes a purchase.
package com.mankirat.approck.lib.iap

import android.app.Activity
import android.content.Context
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.model.PurchaseModel

class InAppManager(context: Context) {
    companion object {
        /** The products that the store offers: none unless a test adds them. */
        val storeProducts = ArrayList<PurchaseModel.PurchaseDetailModel>()

        /** The product ids bought: none unless a test's own call to purchaseCompleted adds one. */
        val purchases = HashSet<String>()
    }

    private val prefs = context.getSharedPreferences("iap_app_rock", Context.MODE_PRIVATE)
    private var connected = false

    /** The product details published by the last set-up. */
    var purchaseModel: PurchaseModel? = null
        private set

    /** Connects, looks up the purchases (premium while there is one) and publishes the products. */
    fun setUpBillingClient(activity: Activity) {
        connected = true
        prefs.edit().putBoolean("is_premium", purchases.isNotEmpty()).apply()
        purchaseModel = PurchaseModel(storeProducts.toList())
        // The store declines every purchase that it is asked to start.
        Utils.buySubscription = { }
    }

    fun disconnectConnection() {
        connected = false
    }

    /** The store's report of a finished purchase: premium is set and the hook runs. */
    fun purchaseCompleted(productId: String) {
        if (!connected) return
        purchases.add(productId)
        prefs.edit().putBoolean("is_premium", true).apply()
        Utils.subsCallback?.invoke()
    }
}
