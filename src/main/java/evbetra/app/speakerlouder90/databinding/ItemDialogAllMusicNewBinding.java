/*
 * Binds one song row of the all-music dialog: icon, duration, file path and song title. inflate
 * inflates item_dialog_all_music_new, and bind resolves the four children in a fixed order,
 * returning a binding only when each is found. The fields are final, so a held binding always
 * points at the views of the row it was made from.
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
 * Typed access to the views of item_dialog_all_music_new, the row of DialogAllMusicAdapter.
 */
@SuppressWarnings("javadoc")
public final class ItemDialogAllMusicNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final MaterialTextView txtDuration;

    @NonNull
    public final MaterialTextView txtFilePath;

    @NonNull
    public final MaterialTextView txtSongTitle;

    private ItemDialogAllMusicNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull MaterialTextView txtDuration, @NonNull MaterialTextView txtFilePath,
            @NonNull MaterialTextView txtSongTitle) {
        this.rootView = rootView;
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
    public static ItemDialogAllMusicNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so LayoutInflater drops the root's layout_ attributes; use the
        // three-argument form to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogAllMusicNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.item_dialog_all_music_new;
        // The row is inflated unattached and then added only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogAllMusicNewBinding bind(@NonNull View rootView) {
        int viewId = R.id.iv_icon;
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
                        // item_dialog_all_music_new's root must be a LinearLayout for this cast.
                        return new ItemDialogAllMusicNewBinding((LinearLayout) rootView, ivIcon, txtDuration, txtFilePath, txtSongTitle);
                    }
                }
            }
        }
        // If txt_file_path is absent, viewId is R.id.txt_file_path when the loop of checks stops,
        // so the message names it and txt_song_title is never searched.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
