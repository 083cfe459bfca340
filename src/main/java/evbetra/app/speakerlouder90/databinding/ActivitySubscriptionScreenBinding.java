/*
 * Inflates activity_subscription_screen and resolves its six required views once, into final
 * fields; the root must be a LinearLayout. A missing view stops binding with a
 * NullPointerException that names the resource, rather than leaving a null field.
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
 * Typed access to the views of activity_subscription_screen, resolved once in bind.
 */
@SuppressWarnings("javadoc")
public final class ActivitySubscriptionScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView afterFreeTrial;

    @NonNull
    public final MaterialButton btnSubscribe;

    @NonNull
    public final MaterialButton btnWatchAd;

    @NonNull
    public final MaterialTextView icCancel;

    @NonNull
    public final MaterialTextView pricePerWeek;

    @NonNull
    public final MaterialTextView subscriptionDescription;

    private ActivitySubscriptionScreenBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView afterFreeTrial, @NonNull MaterialButton btnSubscribe,
            @NonNull MaterialButton btnWatchAd, @NonNull MaterialTextView icCancel,
            @NonNull MaterialTextView pricePerWeek,
            @NonNull MaterialTextView subscriptionDescription) {
        this.rootView = rootView;
        this.afterFreeTrial = afterFreeTrial;
        this.btnSubscribe = btnSubscribe;
        this.btnWatchAd = btnWatchAd;
        this.icCancel = icCancel;
        this.pricePerWeek = pricePerWeek;
        this.subscriptionDescription = subscriptionDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout, so the root can be used without a cast.
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent nothing is attached; setContentView or the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_subscription_screen;
        // The parent is passed only so the root gets layout params from it. Attaching waits for
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionScreenBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id in viewId, so whichever check fails leaves the id of the
        // missing view for the error.
        int viewId = R.id.after_free_trial;
        MaterialTextView afterFreeTrial = ViewBindings.findChildViewById(rootView, viewId);
        // Lookups go in a fixed order, so if several views are absent only the first is named.
        if (afterFreeTrial != null) {
            viewId = R.id.btn_subscribe;
            MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, viewId);
            if (btnSubscribe != null) {
                viewId = R.id.btn_watch_ad;
                MaterialButton btnWatchAd = ViewBindings.findChildViewById(rootView, viewId);
                if (btnWatchAd != null) {
                    viewId = R.id.ic_cancel;
                    MaterialTextView icCancel = ViewBindings.findChildViewById(rootView, viewId);
                    if (icCancel != null) {
                        viewId = R.id.price_per_week;
                        MaterialTextView pricePerWeek = ViewBindings.findChildViewById(rootView, viewId);
                        if (pricePerWeek != null) {
                            viewId = R.id.subscription_description;
                            MaterialTextView subscriptionDescription = ViewBindings.findChildViewById(rootView, viewId);
                            if (subscriptionDescription != null) {
                                // A root of any type other than LinearLayout makes this cast throw
                                // ClassCastException.
                                return new ActivitySubscriptionScreenBinding((LinearLayout) rootView, afterFreeTrial, btnSubscribe, btnWatchAd, icCancel, pricePerWeek, subscriptionDescription);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name with package, type and entry, so the message ends in
        // a form such as id/price_per_week.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
