/*
 * Binds one app-list row, holding its checkbox, icon, app name and package name once so a row's
 * views can be refilled without searching again. inflate inflates item_app_list and passes the
 * root to bind. bind checks the four ids in order and builds the immutable binding only when all
 * are present; otherwise it throws, naming the first absent id.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Typed access to the views of item_app_list, the row of AppListAdapter.
 */
@SuppressWarnings("javadoc")
public final class ItemAppListNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final MaterialTextView tvAppName;

    @NonNull
    public final MaterialTextView tvPackageName;

    private ItemAppListNewBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCheckBox checkBox, @NonNull ImageView ivIcon,
            @NonNull MaterialTextView tvAppName, @NonNull MaterialTextView tvPackageName) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
        this.tvPackageName = tvPackageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, LayoutInflater ignores the root's layout_ attributes; the
        // three-argument form with the list as parent and attachToParent false keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.item_app_list;
        // The row is always inflated unattached and added by hand only on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppListNewBinding bind(@NonNull View rootView) {
        int viewId = R.id.check_box;
        MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, viewId);
        if (checkBox != null) {
            viewId = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (ivIcon != null) {
                viewId = R.id.tv_app_name;
                MaterialTextView tvAppName = ViewBindings.findChildViewById(rootView, viewId);
                if (tvAppName != null) {
                    viewId = R.id.tv_package_name;
                    MaterialTextView tvPackageName = ViewBindings.findChildViewById(rootView, viewId);
                    if (tvPackageName != null) {
                        // The cast requires item_app_list's root to be a LinearLayout.
                        return new ItemAppListNewBinding((LinearLayout) rootView, checkBox, ivIcon, tvAppName, tvPackageName);
                    }
                }
            }
        }
        // If iv_icon is missing, viewId still holds R.id.iv_icon, so the exception reports that
        // full resource name, and tv_app_name and tv_package_name are never looked up.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
