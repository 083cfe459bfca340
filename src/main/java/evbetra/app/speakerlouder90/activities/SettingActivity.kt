/*
 * Settings screen where the user picks a maximum boost level, restores purchases, contacts
 * support, opens the excluded-apps list and toggles a floating widget. The chosen boost lives in
 * systemBoost.maxBoost as an offset above 100, and setTextMax redraws the label from it. Actions
 * that need both overlay and usage access check permissionManager first and show a
 * PermissionBottomSheet when either is missing. The sheet's buttons open system settings screens
 * through two result launchers. The floating switch is recomputed from permissions, a stored
 * preference and the sound service state on resume and after permission results.
 */
package evbetra.app.speakerlouder90.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.talrivan.internalspeakertester.ads_libs.AppLovinUtils
import com.google.android.gms.ads.AdView
import com.mankirat.approck.lib.admob.AdMobUtil
import evbetra.app.reloudly.bottomsheet.PermissionBottomSheet
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.databinding.ActivitySettingBinding
import evbetra.app.speakerlouder90.util.AppMethods
import evbetra.app.speakerlouder90.util.CommonMethods
import evbetra.app.speakerlouder90.util.SpanModel
import evbetra.app.speakerlouder90.util.setSpanText

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override var className: String = "SettingActivity"
    private var adviewBanner: AdView? = null
    private var bottomSheet: PermissionBottomSheet? = null
    override fun getViewBinding(): ActivitySettingBinding =
        ActivitySettingBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "SettingActivity"
        log("onCreate")
        setTextMax()
        binding.btnBack.setOnClickListener {
            log("btnBack.setOnClickListener")
            onBackPressed()
        }
        binding.tvExclude.setOnClickListener {
            // The excluded-apps list opens only when both permissions are held; otherwise the
            // permission sheet is shown instead.
            if (permissionManager.checkOverlayPermission(this) && permissionManager.checkUsageAccess(this)) {
                startActivity(Intent(this, AppsListActivity::class.java))
            }else{
                openBottomSheet()
            }
        }
        binding.tvMaxBoost.setOnClickListener {
            log("tvMaxBoost.setOnClickListener")
            AdMobUtil.buttonClickCount(this){
                val items = arrayOf("110%", "120%", "130%", "140%", "150%", "160%", "170%", "180%", "190%", getString(R.string.max))
                // stored boost is relative to 100%, in steps of 10
                val maxBoostPosition = (systemBoost.maxBoost / 10) - 1
                AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.maximum_allowed_boost))
                    .setSingleChoiceItems(items, maxBoostPosition) { dialog, which ->
                        val maxBoost = if (which == items.size - 1) 200 else items[which].replace("%", "").toInt()
                        systemBoost.maxBoost = maxBoost - 100
                        setTextMax()
                        dialog.dismiss()
                        AdMobUtil.buttonClickCount(this)
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, which -> }
                    .create()
                    .show()
            }
        }
        binding.tvRestore.setOnClickListener {
            log("tvRestore.setOnClickListener")

            firebaseEvent("restore_purchase")

            // Any current billing connection is torn down before it is set up again; both calls
            // are skipped when inAppSubs is null.
            inAppSubs?.disconnectConnection()
            inAppSubs?.setUpBillingClient(this)
        }
        binding.tvSupport.setOnClickListener {
            log("tvSupport.setOnClickListener")
            AdMobUtil.buttonClickCount(this,
                supportClickCallback(this)
            )
        }
        binding.switchFloating.setOnCheckedChangeListener { _, isChecked ->
            updateFloatingWidget()
            if (!permissionManager.checkOverlayPermission(this) || !permissionManager.checkUsageAccess(this)) {
                openBottomSheet()
            }else{
                // The preference is written only when both permissions are granted, and the
                // following updateFloatingWidget recomputes the switch from it.
                sharedPrefManager.putBoolean("floating_widget_state", isChecked)
                if (isChecked) AppMethods.startSoundService(this, systemVol)

                firebaseEvent("allow_permission_to_float")
                updateFloatingWidget()
            }
        }
        bottomSheet =
            PermissionBottomSheet({
                // Code 0 does nothing, 1 opens overlay permission for this package, and 2 opens
                // the usage access list.
                when (it) {
                    0 -> {}
                    1 -> {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                        overlayPermissionLauncher.launch(intent)
                    }

                    2 -> {
                        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        usageAccessPermissionLauncher.launch(intent)
                    }
                }
            }, context = this@SettingActivity)
        AppLovinUtils.screenOpenCount(this)
        AppLovinUtils.loadBanner(binding.flAdMob)
    }

    /**
     * Both launchers are registered as field initializers so they exist before the activity
     * starts, which registerForActivityResult requires.
     */
    private val overlayPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // On return from overlay settings, the sheet only refreshes its permission indicators
            // and stays open so usage access can be granted next.
            bottomSheet?.updatePermissionSign()
        }
    private val usageAccessPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Returning from usage access settings closes the sheet and recomputes the switch.
            bottomSheet?.dismiss()
            updateFloatingWidget()
        }
    private fun openBottomSheet(){
        // Skips the call if the sheet is already visible, so repeated clicks do not show it twice.
        if (bottomSheet?.isShowing == true) {
            return
        }
        // The transparent window background leaves only the sheet's own layout drawn.
        bottomSheet?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        bottomSheet?.show()
    }

    override fun onResume() {
        super.onResume()
        adviewBanner?.resume()
        updateFloatingWidget()
    }

    override fun onPause() {
        log("onPause")
        adviewBanner?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        log("onDestroy")
        adviewBanner?.destroy()
        super.onDestroy()
    }

    fun setTextMax() {
        log("setTextMax")
        // Example: a stored 50 gives 150, shown as "150%", and a stored 100 gives 200, which shows
        // the Max string instead.
        val boostLvl = systemBoost.maxBoost + 100
        val fontSize = CommonMethods.spToPx(this, 14f)
        val text = if (boostLvl == 200) {
            getString(R.string.max)
        } else {
            "%s%s".format(boostLvl.toString(), "%")
        }
        // The title goes on the first line and the value on the second, at a size derived from
        // 14sp.
        binding.tvMaxBoost.setSpanText(
            SpanModel(getString(R.string.maximum_allowed_boost), style = 1),
            SpanModel(System.lineSeparator()),
            SpanModel(text, relativeSize = fontSize, style = 0),
        )
    }

    private fun updateFloatingWidget() {
        log("updateFloatingWidget")
        // The switch is on only when all four conditions hold; a preference that was never stored
        // counts as true.
        binding.switchFloating.isChecked =
            permissionManager.checkOverlayPermission(this) && permissionManager.checkUsageAccess(this) && sharedPrefManager.getBoolean(
                "floating_widget_state",
                true
            ) && AppMethods.isSoundServiceRunning(this)
    }
}
