/*
 * Wraps the inflated activity_apps_list layout and exposes its required child views as typed final
 * fields, so callers reach them without repeated findViewById calls. Both inflate overloads end in
 * bind, which looks each view up by ID and builds the object only when every one is present;
 * otherwise it throws. A live instance therefore always holds non-null references, and getRoot
 * hands back the top ConstraintLayout that an activity would pass to setContentView.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

@SuppressWarnings("javadoc")
public final class ActivityAppsListBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final MaterialCheckBox checkBoxAll;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final CircularProgressIndicator progressBar;

    @NonNull
    public final RecyclerView rvAppsList;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final MaterialTextView tvToolbarTitle;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private ActivityAppsListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack,
            @NonNull MaterialCheckBox checkBoxAll, @NonNull ConstraintLayout clToolbar,
            @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView rvAppsList,
            @NonNull SearchView searchView, @NonNull MaterialTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.checkBoxAll = checkBoxAll;
        this.clToolbar = clToolbar;
        this.progressBar = progressBar;
        this.rvAppsList = rvAppsList;
        this.searchView = searchView;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached, which suits a view that becomes a whole
        // activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_apps_list;
        // The parent is passed only so the root gets matching layout parameters; attaching is done
        // by hand below, so inflate returns the layout's own root rather than the parent.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppsListBinding bind(@NonNull View rootView) {
        // viewId is overwritten before each lookup, so when a lookup fails it still holds that
        // view's ID. The nested checks stop at the first missing view and fall through to the
        // throw below; views after it are never looked up.
        int viewId = R.id.btn_back;
        MaterialButton btnBack = ViewBindings.findChildViewById(rootView, viewId);
        if (btnBack != null) {
            viewId = R.id.check_box_all;
            MaterialCheckBox checkBoxAll = ViewBindings.findChildViewById(rootView, viewId);
            if (checkBoxAll != null) {
                viewId = R.id.cl_toolbar;
                ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, viewId);
                if (clToolbar != null) {
                    viewId = R.id.progress_bar;
                    CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, viewId);
                    if (progressBar != null) {
                        viewId = R.id.rv_apps_list;
                        RecyclerView rvAppsList = ViewBindings.findChildViewById(rootView, viewId);
                        if (rvAppsList != null) {
                            viewId = R.id.search_view;
                            SearchView searchView = ViewBindings.findChildViewById(rootView, viewId);
                            if (searchView != null) {
                                viewId = R.id.tv_toolbar_title;
                                MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, viewId);
                                if (tvToolbarTitle != null) {
                                    // The cast assumes the layout's root element is a
                                    // ConstraintLayout; binding any other kind of root fails here
                                    // with a ClassCastException.
                                    return new ActivityAppsListBinding((ConstraintLayout) rootView, btnBack,
                                            checkBoxAll, clToolbar, progressBar, rvAppsList, searchView,
                                            tvToolbarTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_back is found but check_box_all is not, viewId still holds
        // R.id.check_box_all, getResourceName yields
        // "evbetra.app.speakerlouder90:id/check_box_all", and the exception message is "Missing
        // required view with ID: evbetra.app.speakerlouder90:id/check_box_all".
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
