/*
 * Sets device state for Robolectric tests: grant switches the overlay permission and the
 * usage-stats app op for this app's uid and package, idle runs the main looper's queued tasks, and
 * fake builds an interface proxy that returns the answer keyed by the called method's name and
 * ignores arguments. Unanswered methods return null, which throws for a primitive return type.
 */
package evbetra.app.speakerlouder90

import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Grants or denies the floating widget's two permissions. */
fun grant(overlay: Boolean, usageAccess: Boolean) {
    ShadowSettings.setCanDrawOverlays(overlay)
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
        if (usageAccess) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
    )
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A proxy of the SDK interface T that answers the named getters. */
inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T =
    java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answers.toMap()[method.name]
    } as T
