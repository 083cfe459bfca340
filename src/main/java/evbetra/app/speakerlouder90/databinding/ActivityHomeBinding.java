/*
 * Binds the activity_home layout to typed fields for its toolbar, buttons, promo views, tab strip
 * and pager. Either inflate overload hands the inflated root to bind, which looks up eleven
 * required child views in a fixed order and constructs the object only when all are found. A
 * missing view aborts binding with an exception naming that view, so code holding an instance can
 * use every field without null checks. getRoot returns the top ConstraintLayout for use as the
 * screen's content.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

@SuppressWarnings("javadoc")
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnFloatingBubble;

    @NonNull
    public final MaterialButton btnRecordAudio;

    @NonNull
    public final MaterialButton btnRemoveAds;

    @NonNull
    public final MaterialButton btnSetting;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final ImageView ivCrossPromo;

    @NonNull
    public final ConstraintLayout ivPromoLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView tvAdsTitle;

    @NonNull
    public final MaterialTextView tvToolbarTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private: bind is the only caller, and it passes views it has already checked for null.
     */
    private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnFloatingBubble, @NonNull MaterialButton btnRecordAudio,
            @NonNull MaterialButton btnRemoveAds, @NonNull MaterialButton btnSetting,
            @NonNull ConstraintLayout clToolbar, @NonNull ImageView ivCrossPromo,
            @NonNull ConstraintLayout ivPromoLayout, @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView tvAdsTitle, @NonNull MaterialTextView tvToolbarTitle,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnFloatingBubble = btnFloatingBubble;
        this.btnRecordAudio = btnRecordAudio;
        this.btnRemoveAds = btnRemoveAds;
        this.btnSetting = btnSetting;
        this.clToolbar = clToolbar;
        this.ivCrossPromo = ivCrossPromo;
        this.ivPromoLayout = ivPromoLayout;
        this.tabLayout = tabLayout;
        this.tvAdsTitle = tvAdsTitle;
        this.tvToolbarTitle = tvToolbarTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, the usual form when the root becomes an activity's content
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_home;
        // The parent is given only to produce correct layout parameters; attachment happens
        // separately below, so the returned binding wraps the layout's own root, not the parent.
        // Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of the ID names, from btn_floating_bubble to
        // view_pager. If several views are missing, the one reported is therefore the
        // alphabetically first, and viewId always names the lookup that failed.
        int viewId = R.id.btn_floating_bubble;
        // findChildViewById is generic and its return type is taken from the variable it is
        // assigned to; if the view found under this ID is of some other class, the assignment
        // throws ClassCastException instead of returning null.
        MaterialButton btnFloatingBubble = ViewBindings.findChildViewById(rootView, viewId);
        if (btnFloatingBubble != null) {
            viewId = R.id.btn_record_audio;
            MaterialButton btnRecordAudio = ViewBindings.findChildViewById(rootView, viewId);
            if (btnRecordAudio != null) {
                viewId = R.id.btn_remove_ads;
                MaterialButton btnRemoveAds = ViewBindings.findChildViewById(rootView, viewId);
                if (btnRemoveAds != null) {
                    viewId = R.id.btn_setting;
                    MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, viewId);
                    if (btnSetting != null) {
                        viewId = R.id.cl_toolbar;
                        ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, viewId);
                        if (clToolbar != null) {
                            viewId = R.id.iv_cross_promo;
                            ImageView ivCrossPromo = ViewBindings.findChildViewById(rootView, viewId);
                            if (ivCrossPromo != null) {
                                viewId = R.id.iv_promo_layout;
                                ConstraintLayout ivPromoLayout = ViewBindings.findChildViewById(rootView, viewId);
                                if (ivPromoLayout != null) {
                                    viewId = R.id.tab_layout;
                                    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, viewId);
                                    if (tabLayout != null) {
                                        viewId = R.id.tv_ads_title;
                                        MaterialTextView tvAdsTitle = ViewBindings.findChildViewById(rootView, viewId);
                                        if (tvAdsTitle != null) {
                                            viewId = R.id.tv_toolbar_title;
                                            MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, viewId);
                                            if (tvToolbarTitle != null) {
                                                viewId = R.id.view_pager;
                                                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, viewId);
                                                if (viewPager != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // cast requires the layout's root element to be a
                                                    // ConstraintLayout.
                                                    return new ActivityHomeBinding((ConstraintLayout) rootView,
                                                            btnFloatingBubble, btnRecordAudio, btnRemoveAds, btnSetting, clToolbar,
                                                            ivCrossPromo, ivPromoLayout, tabLayout, tvAdsTitle, tvToolbarTitle,
                                                            viewPager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to iv_promo_layout is found but tab_layout is absent, viewId
        // holds R.id.tab_layout and the message reads "Missing required view with ID:
        // evbetra.app.speakerlouder90:id/tab_layout"; tv_ads_title, tv_toolbar_title and
        // view_pager are never searched.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
