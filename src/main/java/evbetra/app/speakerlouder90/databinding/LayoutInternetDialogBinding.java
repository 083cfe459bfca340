/*
 * Binds the internet dialog and exposes only its OK button. inflate inflates
 * layout_internet_dialog and hands the root to bind. bind requires btn_ok and throws if it is
 * absent, so a binding that is returned always holds the button.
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

import evbetra.app.speakerlouder90.R;

/**
 * Typed access to layout_internet_dialog, which exposes only its OK button.
 */
@SuppressWarnings("javadoc")
public final class LayoutInternetDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnOk;

    private LayoutInternetDialogBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnOk) {
        this.rootView = rootView;
        this.btnOk = btnOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the root's layout_ attributes, so the caller sets
        // the size when the view is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInternetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.layout_internet_dialog;
        // The view is inflated unattached and added by hand only on request; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInternetDialogBinding bind(@NonNull View rootView) {
        int viewId = R.id.btn_ok;
        MaterialButton btnOk = ViewBindings.findChildViewById(rootView, viewId);
        if (btnOk != null) {
            // The root must be a LinearLayout, or the cast throws.
            return new LayoutInternetDialogBinding((LinearLayout) rootView, btnOk);
        }
        // btn_ok is the only id, so every failure names it.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
