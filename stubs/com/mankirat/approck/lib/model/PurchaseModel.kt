// Stand-in for the approck helper library (not served): the store's product details.
package com.mankirat.approck.lib.model

data class PurchaseModel(val productDetails: List<PurchaseDetailModel>?) {
    /** Periods are ISO 8601 ("P1W", "P1M", "P3D"); a plan without a trial has "". */
    data class PurchaseDetailModel(
        val productId: String,
        val subscriptionPeriod: String?,
        val freeTrialPeriod: String?,
        val originalPrice: String?
    )
}
