/*
 * Collects helpers for logging, analytics, unit conversion, store and mail intents, dialogs, time
 * formatting and a daily counter, plus two dialog fields that persist across calls. Logging writes
 * each message to logcat and to Crashlytics, and most other helpers call log first.
 * permissionDialog and internetDialog keep their current dialog in the object's fields, so a later
 * call can dismiss or reuse it. getSubsScreenPeriod keeps its state in SharedPrefManager as a date
 * string and a count, so each call both reads and advances the counter.
 */
package evbetra.app.speakerlouder90.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.BuildConfig
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.databinding.DialogOverlayPermissionBinding
import evbetra.app.speakerlouder90.databinding.LayoutInternetDialogBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
object CommonMethods {

    /**
     * Used as the logcat tag and as the prefix of each Crashlytics line that log writes.
     */
    var className = "CommonMethods"
    /**
     * Holds the dialog from the latest permissionDialog call; the next call dismisses it before
     * building another, so at most one dialog from that helper stays on screen.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Shared by every internetDialog call; its OK button sets it to null, so the next call builds
     * a fresh dialog.
     */
    var internetDialog: Dialog? = null

    fun log(msg: String, e: Throwable? = null) {
        Log.e(className, msg, e)
        // Prefers the application's Crashlytics instance and falls back to the global one when no
        // application instance is available.
        if (ApplicationGlobal.getInstance() != null) {
            ApplicationGlobal.getInstance()?.firebaseCrashlytics?.log("E/$className: $msg")
        } else {
            FirebaseCrashlytics.getInstance().log("E/$className: $msg")
        }
    }

    fun firebaseEvent(name: String, bundle: Bundle? = null) {
        // Events are dropped without notice when no application instance exists.
        if (ApplicationGlobal.getInstance() != null) {
            ApplicationGlobal.getInstance()!!.firebaseAnalytics!!.logEvent(name, bundle)
        }
    }

    fun getVersionName(context: Context): String {
        log("getVersionName")
        // Starts from the build constant so that a failed package lookup still yields a value.
        var version: String? = BuildConfig.VERSION_NAME
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // keeps the built-in version
        }
        // Prefixed with "V ", so "1.2" becomes "V 1.2".
        version = "V $version"
        log("getVersionName : version = $version")
        return version
    }

    fun rateUs(context: Context) {
        log("rateUs")
        val rateUri =
            Uri.parse("https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")
        context.startActivity(Intent(Intent.ACTION_VIEW, rateUri))
    }

    fun support(context: Context) {
        log("support")
        val sharingIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")).apply {
            putExtra(Intent.EXTRA_SUBJECT, "Loudly Support")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        // Starts the mail app only when some activity can handle the mailto intent; on a device
        // without one, the call does nothing.
        if (sharingIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(sharingIntent)
        }
    }

    fun dpToPx(context: Context, dp: Int): Int {
        // applyDimension multiplies by the display density and toInt truncates; for example, 10 dp
        // at density 2.75 gives 27.5 and returns 27.
        val pixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
        log("dpToPixel : dp = $dp : pixel = $pixel")
        return pixel
    }

    fun dpToPx(context: Context, dp: Float): Int {
        // Float form of the same conversion, which also truncates the fractional pixel.
        val pixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
        log("dpToPixel : dp = $dp : pixel = $pixel")
        return pixel
    }

    fun spToPx(context: Context, sp: Float): Int {
        // Scales by the scaled density, which follows the user's font size setting.
        val pixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        ).toInt()
        log("dpToPixel : sp = $sp : pixel = $pixel")
        return pixel
    }

    fun alert(
        context: Context,
        title: String = "",
        msg: String = "",
        isCancelable: Boolean = false,
        positive: (() -> Unit)? = null,
        negative: (() -> Unit)? = null
    ) {
        android.app.AlertDialog.Builder(context).apply {
            setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
            setTitle(title)
            setMessage(msg)
            setCancelable(isCancelable)
            // OK runs its callback and then dismisses; Cancel only runs its callback and relies on
            // the platform's default dismissal of dialog buttons.
            setPositiveButton(context.getString(R.string.ok)) { dialogInterface, i ->
                positive?.invoke()
                dialogInterface.dismiss()
            }
            setNegativeButton(context.getString(R.string.cancel)) { dialogInterface, i ->
                negative?.invoke()
            }
        }.create().show()
    }

    fun permissionDialog(
        activity: Activity,
        title: String = "",
        msg: String = "",
        isCancelable: Boolean = false,
        positive: (() -> Unit)? = null,
        negative: (() -> Unit)? = null,
        positiveText: String? = null,
        negativeText: String? = null
    ) {
        alertDialog?.dismiss()
        // Inflated without a parent so that its root can be handed to the builder as the dialog
        // view.
        var mbinding = DialogOverlayPermissionBinding.inflate(activity.layoutInflater, null, false)
        mbinding.tvTitle.text = title
        mbinding.layout2.tvMsg.text = msg
        positiveText?.let { mbinding.btnPositive.text = it }
        negativeText?.let { mbinding.btnNegative.text = it }
        mbinding.btnNegative.setOnClickListener {
            alertDialog?.dismiss()
            negative?.invoke()
        }
        mbinding.btnPositive.setOnClickListener {
            alertDialog?.dismiss()
            positive?.invoke()
        }
        // Not cancelable by the back key or an outside touch, so only the two buttons close it.
        alertDialog = AlertDialog.Builder(activity)
            .setCancelable(false).setView(mbinding.root).create()
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window attributes are changed after show, once the window has its layout params;
        // dimAmount 0.8 darkens the screen behind the dialog heavily.
        alertDialog?.show()
        val attributes = alertDialog?.window?.attributes
        attributes?.dimAmount = 0.8f
        alertDialog?.window?.attributes = attributes
        @Suppress("DEPRECATION")
        alertDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
    }

    fun internetDialog(activity: Activity, callback: (() -> Unit)? = null) {
        // The dialog is built again unless it is showing, for this activity and callback; while
        // it shows, later callbacks are ignored until OK clears the field.
        if (internetDialog?.isShowing != true) {
            var mbinding =
                LayoutInternetDialogBinding.inflate(activity.layoutInflater, null, false)
            mbinding.btnOk.setOnClickListener {
                internetDialog?.dismiss()
                internetDialog = null
                callback?.invoke()
            }
            internetDialog =
                android.app.AlertDialog.Builder(activity).setCancelable(false).setView(mbinding.root)
                    .create()
            internetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Switches straight back to the main thread, so the connectivity check and show both run
        // on Main; the dialog appears only when the activity's isInternetAvailable check returns
        // false.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                if (!activity.isInternetAvailable()) {
                    internetDialog?.show()
                }
            }
        }
    }

    fun longToConvertDuration(durationInMillis: Long): String {
        val hour = TimeUnit.MILLISECONDS.toHours(durationInMillis)
        val min = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) % TimeUnit.HOURS.toMinutes(1)
        val sec = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) % TimeUnit.MINUTES.toSeconds(1)
        // Minutes and seconds are remainders within the hour and the minute; hours appear only
        // when nonzero, and only seconds are padded to two digits. For example, 3,725,000 ms is 1
        // h 2 min 5 s and returns "1:2:05", while 65,000 ms returns "1:05".
        return (if (hour > 0) "$hour:" else "") + min + ":" + if (sec < 10) "0$sec" else sec
    }

    fun getNextDay(): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Adds one calendar day to the current moment and keeps the time of day, returning epoch
        // milliseconds.
        calendar.add(Calendar.DATE, 1)
        return calendar.time.time
    }

    fun getSubsScreenPeriod(sharedPrefManager: SharedPrefManager, subsScreenCount: Long): Boolean {
        // Counts subscription screen views per calendar day
        val now = Calendar.getInstance().time
        // The day key uses the device's default time zone, so a new day starts at local midnight.
        val current_time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now)

        if (sharedPrefManager.contain("is_subs_screen_time_out")) {
            val old_time = sharedPrefManager.getString("is_subs_screen_time_out")
            // Read with default 1 and incremented before the comparison. With subsScreenCount 3,
            // the first call of a day stores 1 and returns true, the next two calls reach 2 and 3
            // and return true, and the fourth call reaches 4 and returns false.
            var currentCount = sharedPrefManager.getLong("currentCount", 1)
            if (current_time == old_time) {
                //same date
                currentCount++
                sharedPrefManager.putLong("currentCount", currentCount)
                return currentCount <= subsScreenCount
            } else {
                //different date
                sharedPrefManager.putLong("currentCount", 1)
                sharedPrefManager.putString("is_subs_screen_time_out", current_time)
                return true
            }
        } else {
            //first time
            sharedPrefManager.putString("is_subs_screen_time_out", current_time)
            sharedPrefManager.putLong("currentCount", 1)
            return true
        }
    }
}
