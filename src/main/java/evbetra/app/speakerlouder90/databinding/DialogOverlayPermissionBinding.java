/*
 * Wraps the inflated overlay-permission dialog so callers reach its title, two buttons and message
 * part through final fields instead of repeated id lookups. Either inflate method inflates the
 * layout and hands the root to bind, which resolves every view once, in a fixed order, and fails
 * fast if any is absent. The message part is bound by LayoutDialogMessageBinding, so this binding
 * also needs that layout to keep tv_msg.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Typed access to the views of dialog_overlay_permission; layout2 is the included layout_dialog_message.
 */
@SuppressWarnings("javadoc")
public final class DialogOverlayPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnNegative;

    @NonNull
    public final MaterialButton btnPositive;

    @NonNull
    public final LayoutDialogMessageBinding layout2;

    @NonNull
    public final MaterialTextView tvTitle;

    private DialogOverlayPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
            @NonNull LayoutDialogMessageBinding layout2, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.layout2 = layout2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's own layout_ attributes, so the caller
        // decides the root's size when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.dialog_overlay_permission;
        // Inflating against the parent but unattached lets the parent supply layout params, and
        // bind always receives the inflated root. A true attachToParent needs a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOverlayPermissionBinding bind(@NonNull View rootView) {
        int viewId = R.id.btn_negative;
        MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, viewId);
        if (btnNegative != null) {
            viewId = R.id.btn_positive;
            MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, viewId);
            if (btnPositive != null) {
                viewId = R.id.layout2;
                View layout2View = ViewBindings.findChildViewById(rootView, viewId);
                if (layout2View != null) {
                    // The included view must hold tv_msg, or this nested bind throws for tv_msg
                    // before tv_title is looked up.
                    LayoutDialogMessageBinding layout2 = LayoutDialogMessageBinding.bind(layout2View);
                    viewId = R.id.tv_title;
                    MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
                    if (tvTitle != null) {
                        // The root must be a LinearLayout, or the cast throws.
                        return new DialogOverlayPermissionBinding((LinearLayout) rootView, btnNegative, btnPositive, layout2, tvTitle);
                    }
                }
            }
        }
        // viewId holds the last id tried, so the message names the first missing view. If
        // btn_positive is absent, it names btn_positive, and layout2 and tv_title are never
        // checked.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
