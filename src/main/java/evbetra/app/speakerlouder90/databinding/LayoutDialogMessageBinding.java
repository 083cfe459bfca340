/*
 * Binds the message part of a dialog, exposing its single text view tv_msg. inflate inflates
 * layout_dialog_message and passes the root to bind. DialogOverlayPermissionBinding.bind also
 * calls bind directly on its included layout2 view, so this layout must keep tv_msg for that
 * dialog to bind.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Typed access to layout_dialog_message, the message part of the permission dialog.
 */
@SuppressWarnings("javadoc")
public final class LayoutDialogMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvMsg;

    private LayoutDialogMessageBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView tvMsg) {
        this.rootView = rootView;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are ignored by LayoutInflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.layout_dialog_message;
        // The view is inflated unattached and added only when requested, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogMessageBinding bind(@NonNull View rootView) {
        int viewId = R.id.tv_msg;
        MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, viewId);
        if (tvMsg != null) {
            // The root must be a LinearLayout, or the cast throws.
            return new LayoutDialogMessageBinding((LinearLayout) rootView, tvMsg);
        }
        // Only one id is checked, so a failure always names tv_msg.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
