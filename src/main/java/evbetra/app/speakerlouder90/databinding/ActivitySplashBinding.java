/*
 * Binds the activity_splash layout, whose only required child is a Lottie animation view, to a
 * typed field. Both inflate overloads end in bind, which constructs the object only after that
 * view is found, so lottieSplash is never null in an instance handed to callers.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import evbetra.app.speakerlouder90.R;

@SuppressWarnings("javadoc")
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieSplash;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottieSplash) {
        this.rootView = rootView;
        this.lottieSplash = lottieSplash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_splash;
        int flags = 7 | 0;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // With a single lookup there is no nesting: if lottie_splash is absent, bind throws at
        // once, and the message reads "Missing required view with ID:
        // evbetra.app.speakerlouder90:id/lottie_splash".
        int viewId = R.id.lottie_splash;
        LottieAnimationView lottieSplash = ViewBindings.findChildViewById(rootView, viewId);
        if (lottieSplash == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root element of the layout must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        return new ActivitySplashBinding((ConstraintLayout) rootView, lottieSplash);
    }
}
