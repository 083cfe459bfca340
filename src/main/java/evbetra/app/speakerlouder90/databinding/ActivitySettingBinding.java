/*
 * Inflates activity_setting and looks up its seven required views by id, holding them as final
 * fields so screens read them without further lookups. A missing view fails binding at once with a
 * NullPointerException naming the resource, instead of leaving a null field for later. The
 * layout's root must be a LinearLayout.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Typed access to the views of activity_setting, resolved once in bind.
 */
@SuppressWarnings("javadoc")
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final FrameLayout flAdMob;

    @NonNull
    public final SwitchMaterial switchFloating;

    @NonNull
    public final MaterialTextView tvExclude;

    @NonNull
    public final MaterialTextView tvMaxBoost;

    @NonNull
    public final MaterialTextView tvRestore;

    @NonNull
    public final MaterialTextView tvSupport;

    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack,
            @NonNull FrameLayout flAdMob, @NonNull SwitchMaterial switchFloating,
            @NonNull MaterialTextView tvExclude, @NonNull MaterialTextView tvMaxBoost,
            @NonNull MaterialTextView tvRestore, @NonNull MaterialTextView tvSupport) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.flAdMob = flAdMob;
        this.switchFloating = switchFloating;
        this.tvExclude = tvExclude;
        this.tvMaxBoost = tvMaxBoost;
        this.tvRestore = tvRestore;
        this.tvSupport = tvSupport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout instead of View, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached; the caller does that, as BaseActivity does with
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_setting;
        // Passing the parent with attach false lets the parent build the root's layout params,
        // while addView attaches it only when asked; parent must not be null whenever
        // attachToParent is true.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // viewId always holds the id being looked up, so when a check fails the code after the
        // chain knows which view was missing.
        int viewId = R.id.btn_back;
        MaterialButton btnBack = ViewBindings.findChildViewById(rootView, viewId);
        if (btnBack != null) {
            // The views are checked in a fixed order, so only the first missing one is reported
            // even if several are absent.
            viewId = R.id.fl_ad_mob;
            FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, viewId);
            if (flAdMob != null) {
                viewId = R.id.switch_floating;
                SwitchMaterial switchFloating = ViewBindings.findChildViewById(rootView, viewId);
                if (switchFloating != null) {
                    viewId = R.id.tv_exclude;
                    MaterialTextView tvExclude = ViewBindings.findChildViewById(rootView, viewId);
                    if (tvExclude != null) {
                        viewId = R.id.tv_max_boost;
                        MaterialTextView tvMaxBoost = ViewBindings.findChildViewById(rootView, viewId);
                        if (tvMaxBoost != null) {
                            viewId = R.id.tv_restore;
                            MaterialTextView tvRestore = ViewBindings.findChildViewById(rootView, viewId);
                            if (tvRestore != null) {
                                viewId = R.id.tv_support;
                                MaterialTextView tvSupport = ViewBindings.findChildViewById(rootView, viewId);
                                if (tvSupport != null) {
                                    // The cast assumes the layout's root is a LinearLayout; any
                                    // other root type throws ClassCastException.
                                    return new ActivitySettingBinding((LinearLayout) rootView, btnBack, flAdMob, switchFloating, tvExclude, tvMaxBoost, tvRestore, tvSupport);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package:type/name form, for example one
        // ending in id/tv_support.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
