/*
 * Checks runtime, overlay and usage-access permissions and, when a result map shows a refusal,
 * offers a dialog leading to the app's settings page. The map form of isPermissions drives the
 * dialog: it fires openPermissionDialog first and then shows the settings prompt, whose Not now
 * button fires onCancel. Both hooks are shared fields on the object, so a caller should set them
 * before a check, and any later assignment replaces them for all callers.
 */
package evbetra.app.speakerlouder90.util

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import evbetra.app.speakerlouder90.R

object PermissionManager {
    /**
     * Returns true if the requested permissions are granted.
     */
    fun isPermissions(context: Context, permissionList: Array<String>): Boolean {
        // Starts true and turns false on any denied entry, so an empty array returns true.
        var isGranted = true
        for (permission in permissionList) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false
            }
        }
        return isGranted
    }

    /**
     * Returns permission granted or not.
     */
    fun isPermissions(
        activity: Activity,
        permissionList: Map<String, Boolean>,
        dialogMsg: String? = null,
        permissionSettingLauncher: ActivityResultLauncher<Intent>? = null
    ): Boolean {
        // Reads only the granted flags in the map, such as a multiple-permissions result; an empty
        // map counts as granted.
        var isGranted = true
        permissionList.map {
            if (!it.value)
                isGranted = false
        }
        // The dialog appears only when a message is passed, so a null message just reports the
        // result.
        if (!isGranted && dialogMsg != null) {
            openPermissionDialog?.invoke()
            openSettingDialog(activity, dialogMsg, permissionSettingLauncher)
        }
        return isGranted
    }

    private fun openSettingDialog(
        activity: Activity,
        dialogMsg: String,
        permissionSettingLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        MaterialAlertDialogBuilder(activity, R.style.RoundShapeTheme).apply {
            setMessage(dialogMsg)
            setPositiveButton(activity.getString(R.string.settings)) { dialogInterface, i ->
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts(
                        "package", activity.packageName, null
                    )
                }.let {
                    // Without a launcher, the Settings button only closes the dialog, because the
                    // settings intent is never started.
                    permissionSettingLauncher?.launch(it)
                }
                dialogInterface.dismiss()
            }
            setNegativeButton(activity.getString(R.string.not_now)) { _, _ ->
                onCancel?.invoke()
            }
        }.create().show()
    }

    /** Returns true if the app may draw over other apps. */
    fun checkOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Returns true if the app has usage access, which tells which app is in front. */
    fun checkUsageAccess(context: Context): Boolean {
        // Compares the usage-stats op for this process's uid and package with MODE_ALLOWED, so
        // MODE_DEFAULT or any other mode counts as not granted.
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        return appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Handle if action required on Open Permission Dialog
     */
    var openPermissionDialog: (() -> Unit)? = null
    /**
     * Invoked by the settings dialog's Not now button; like openPermissionDialog, it stays set
     * until it is reassigned.
     */
    var onCancel: (() -> Unit)? = null
}
