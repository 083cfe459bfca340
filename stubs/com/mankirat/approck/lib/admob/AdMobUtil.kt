// Stand-in for the approck helper library (not served): its button click counter.
package com.mankirat.approck.lib.admob

import android.app.Activity

/** Counts button clicks and runs the callback; with no ad network here it shows no ad. */
object AdMobUtil {
    var clickCount = 0
        private set

    fun buttonClickCount(activity: Activity, callback: (() -> Unit)? = null) {
        clickCount++
        callback?.invoke()
    }
}
