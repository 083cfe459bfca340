/*
 * Forwards its row taps to one callback as numbers and leaves the actual asking to the caller.
 * onStart redraws the signs each time the sheet is shown, and the caller can redraw them at any
 * time through updatePermissionSign.
 */
package evbetra.app.reloudly.bottomsheet

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.util.PermissionManager

/**
 * Asks for the floating widget's two permissions: its rows call back 1 for overlay and 2 for usage
 * access, and its close button 0. Each row's sign shows whether that permission is granted.
 */
class PermissionBottomSheet(private val callback: (Int) -> Unit, context: Context) :
    BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_permission)
        // The lookups are null-safe, so a layout without a row just loses that action.
        findViewById<android.view.View>(R.id.row_overlay)?.setOnClickListener { callback(1) }
        findViewById<android.view.View>(R.id.row_usage_access)?.setOnClickListener { callback(2) }
        findViewById<android.view.View>(R.id.btn_close)?.setOnClickListener {
            // The sheet is dismissed before the callback runs, so the callback finds it already
            // closed.
            dismiss()
            callback(0)
        }
    }

    override fun onStart() {
        super.onStart()
        updatePermissionSign()
    }

    fun updatePermissionSign() {
        sign(R.id.iv_overlay_sign, PermissionManager.checkOverlayPermission(context))
        sign(R.id.iv_usage_access_sign, PermissionManager.checkUsageAccess(context))
    }

    private fun sign(id: Int, granted: Boolean) {
        findViewById<ImageView>(id)?.setImageResource(if (granted) R.drawable.ic_granted else R.drawable.ic_not_granted)
    }
}
