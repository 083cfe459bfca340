// Stand-in for the approck helper library (not served): its subscription hooks.
package com.mankirat.approck.lib

object Utils {
    /** Runs when a purchase has finished. */
    var subsCallback: (() -> Unit)? = null

    /** Starts the purchase of a product id; set by the billing class once it is set up. */
    var buySubscription: ((String) -> Unit)? = null
}
