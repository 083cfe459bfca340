/*
 * Binds the native ad view, holding its action button, ivClose, icon, media image, advertiser,
 * body, headline and store views in final fields. inflate inflates native_custom_ad_view and
 * passes the root to bind. bind resolves the eight ids one after another and builds the binding
 * only when all exist. The first missing id stops the lookup and is named in the exception, so the
 * layout must keep every one of these ids.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Typed access to the views of native_custom_ad_view, which AppLovinUtils fills from a native ad.
 */
@SuppressWarnings("javadoc")
public final class NativeCustomAdViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final MaterialTextView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView mediaContent;

    @NonNull
    public final MaterialTextView tvAdvertiser;

    @NonNull
    public final MaterialTextView tvBody;

    @NonNull
    public final MaterialTextView tvHeadline;

    @NonNull
    public final MaterialTextView tvStore;

    private NativeCustomAdViewBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnAction, @NonNull MaterialTextView ivClose,
            @NonNull ImageView ivIcon, @NonNull ImageView mediaContent,
            @NonNull MaterialTextView tvAdvertiser, @NonNull MaterialTextView tvBody,
            @NonNull MaterialTextView tvHeadline, @NonNull MaterialTextView tvStore) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.mediaContent = mediaContent;
        this.tvAdvertiser = tvAdvertiser;
        this.tvBody = tvBody;
        this.tvHeadline = tvHeadline;
        this.tvStore = tvStore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeCustomAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's layout_ attributes; the three-argument
        // form with a parent keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeCustomAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.native_custom_ad_view;
        // The view is always inflated unattached, and addView runs only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeCustomAdViewBinding bind(@NonNull View rootView) {
        int viewId = R.id.btn_action;
        MaterialButton btnAction = ViewBindings.findChildViewById(rootView, viewId);
        if (btnAction != null) {
            viewId = R.id.iv_close;
            // Lookup results are cast to the declared types, so iv_close must be a
            // MaterialTextView and media_content an ImageView, or bind throws a
            // ClassCastException.
            MaterialTextView ivClose = ViewBindings.findChildViewById(rootView, viewId);
            if (ivClose != null) {
                viewId = R.id.iv_icon;
                ImageView ivIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (ivIcon != null) {
                    viewId = R.id.media_content;
                    ImageView mediaContent = ViewBindings.findChildViewById(rootView, viewId);
                    if (mediaContent != null) {
                        viewId = R.id.tv_advertiser;
                        MaterialTextView tvAdvertiser = ViewBindings.findChildViewById(rootView, viewId);
                        if (tvAdvertiser != null) {
                            viewId = R.id.tv_body;
                            MaterialTextView tvBody = ViewBindings.findChildViewById(rootView, viewId);
                            if (tvBody != null) {
                                viewId = R.id.tv_headline;
                                MaterialTextView tvHeadline = ViewBindings.findChildViewById(rootView, viewId);
                                if (tvHeadline != null) {
                                    viewId = R.id.tv_store;
                                    MaterialTextView tvStore = ViewBindings.findChildViewById(rootView, viewId);
                                    if (tvStore != null) {
                                        // The root must be a LinearLayout for this cast.
                                        return new NativeCustomAdViewBinding((LinearLayout) rootView, btnAction, ivClose, ivIcon, mediaContent, tvAdvertiser, tvBody, tvHeadline, tvStore);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If tv_body is missing, viewId holds R.id.tv_body here, so the exception names it, and
        // tv_headline and tv_store are never searched.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
