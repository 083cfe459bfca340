/*
 * Binds one row of the music list: imgMore, icon, duration, file path and song title. inflate
 * inflates item_music_list_new and always hands the root to bind. bind looks up the five children
 * in a fixed order and returns a binding only if every one exists. A missing view ends the lookup
 * with an exception that names it.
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

import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Typed access to the views of item_music_list_new, the row of AudioListAdapter.
 */
@SuppressWarnings("javadoc")
public final class ItemMusicListNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView imgMore;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final MaterialTextView txtDuration;

    @NonNull
    public final MaterialTextView txtFilePath;

    @NonNull
    public final MaterialTextView txtSongTitle;

    private ItemMusicListNewBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView imgMore,
            @NonNull ImageView ivIcon, @NonNull MaterialTextView txtDuration,
            @NonNull MaterialTextView txtFilePath, @NonNull MaterialTextView txtSongTitle) {
        this.rootView = rootView;
        this.imgMore = imgMore;
        this.ivIcon = ivIcon;
        this.txtDuration = txtDuration;
        this.txtFilePath = txtFilePath;
        this.txtSongTitle = txtSongTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied by LayoutInflater; the
        // three-argument form with a parent keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.item_music_list_new;
        // The view is inflated unattached and attached by hand only if asked, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicListNewBinding bind(@NonNull View rootView) {
        int viewId = R.id.img_more;
        // Each lookup result is cast to the declared field type, so img_more must be a
        // MaterialTextView in the layout, or bind throws a ClassCastException here.
        MaterialTextView imgMore = ViewBindings.findChildViewById(rootView, viewId);
        if (imgMore != null) {
            viewId = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (ivIcon != null) {
                viewId = R.id.txt_duration;
                MaterialTextView txtDuration = ViewBindings.findChildViewById(rootView, viewId);
                if (txtDuration != null) {
                    viewId = R.id.txt_file_path;
                    MaterialTextView txtFilePath = ViewBindings.findChildViewById(rootView, viewId);
                    if (txtFilePath != null) {
                        viewId = R.id.txt_song_title;
                        MaterialTextView txtSongTitle = ViewBindings.findChildViewById(rootView, viewId);
                        if (txtSongTitle != null) {
                            // The root must be a LinearLayout for this cast to succeed.
                            return new ItemMusicListNewBinding((LinearLayout) rootView, imgMore, ivIcon, txtDuration, txtFilePath, txtSongTitle);
                        }
                    }
                }
            }
        }
        // If txt_duration is absent, viewId holds R.id.txt_duration here, so its full resource
        // name goes into the exception and txt_file_path and txt_song_title are never checked.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
