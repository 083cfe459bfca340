/*
 * Binds the activity_permission layout to typed fields for its toolbar, two action buttons, image,
 * text views and two layout guidelines. Both inflate overloads inflate the layout and pass its
 * root to bind, which checks eight required children one after another and throws on the first
 * that is missing. Only a fully bound instance is ever returned, so its fields are safe to
 * dereference without null checks.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

@SuppressWarnings("javadoc")
public final class ActivityPermissionBinding implements ViewBinding {
    /**
     * Private; the ViewBinding contract exposes it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAllow;

    @NonNull
    public final MaterialButton btnExit;

    /**
     * Guidelines are looked up and null-checked in bind like any other view, so removing either
     * one from the layout makes binding fail.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ShapeableImageView ivNoData;

    @NonNull
    public final MaterialTextView noDataFound;

    @NonNull
    public final MaterialTextView permissionDescription;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so that bind, which null-checks each argument first, is the only way to build an
     * instance.
     */
    private ActivityPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAllow, @NonNull MaterialButton btnExit,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull ShapeableImageView ivNoData, @NonNull MaterialTextView noDataFound,
            @NonNull MaterialTextView permissionDescription, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnExit = btnExit;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivNoData = ivNoData;
        this.noDataFound = noDataFound;
        this.permissionDescription = permissionDescription;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the root keeps only the layout parameters
        // declared in the layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_permission;
        // Supplying the parent here only lets the inflater build matching layout parameters; the
        // explicit addView below does the attaching. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        // viewId is updated before every lookup so that, when one fails, the resource name in the
        // thrown message matches the view that was absent. Lookups run in alphabetical order of ID
        // names, from btn_allow to toolbar.
        int viewId = R.id.btn_allow;
        MaterialButton btnAllow = ViewBindings.findChildViewById(rootView, viewId);
        if (btnAllow != null) {
            viewId = R.id.btn_exit;
            MaterialButton btnExit = ViewBindings.findChildViewById(rootView, viewId);
            if (btnExit != null) {
                viewId = R.id.guidelineEnd;
                Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, viewId);
                if (guidelineEnd != null) {
                    viewId = R.id.guidelineStart;
                    Guideline guidelineStart = ViewBindings.findChildViewById(rootView, viewId);
                    if (guidelineStart != null) {
                        viewId = R.id.iv_no_data;
                        ShapeableImageView ivNoData = ViewBindings.findChildViewById(rootView, viewId);
                        if (ivNoData != null) {
                            viewId = R.id.no_data_found;
                            MaterialTextView noDataFound = ViewBindings.findChildViewById(rootView, viewId);
                            if (noDataFound != null) {
                                viewId = R.id.permission_description;
                                MaterialTextView permissionDescription = ViewBindings.findChildViewById(rootView, viewId);
                                if (permissionDescription != null) {
                                    viewId = R.id.toolbar;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                                    if (toolbar != null) {
                                        // The cast requires the layout's root element to be a
                                        // ConstraintLayout; another root type throws
                                        // ClassCastException here.
                                        return new ActivityPermissionBinding((ConstraintLayout) rootView,
                                                btnAllow, btnExit, guidelineEnd, guidelineStart, ivNoData, noDataFound,
                                                permissionDescription, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with btn_allow and btn_exit present but guidelineEnd absent, viewId holds
        // R.id.guidelineEnd and the message becomes "Missing required view with ID:
        // evbetra.app.speakerlouder90:id/guidelineEnd".
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
