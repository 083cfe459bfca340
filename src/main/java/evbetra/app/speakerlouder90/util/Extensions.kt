/*
 * Small helpers: TextView text built from styled parts, and an internet check for an Activity.
 */
package evbetra.app.speakerlouder90.util

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

/** Sets the parts one after another, each with its own style and size. */
fun TextView.setSpanText(vararg parts: SpanModel) {
    val builder = SpannableStringBuilder()
    for (part in parts) {
        // The start is taken before append, so each span covers only this part: "Vol " then "90%"
        // give ranges 0-4 and 4-7.
        val start = builder.length
        builder.append(part.text)
        // Any style other than 1 renders as normal.
        val style = if (part.style == 1) Typeface.BOLD else Typeface.NORMAL
        builder.setSpan(StyleSpan(style), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        part.relativeSize?.let {
            builder.setSpan(AbsoluteSizeSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = builder
}

fun Activity.isInternetAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // With no active network the capabilities are null, so this returns false. It checks the
    // declared internet capability, not whether a server can be reached.
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
