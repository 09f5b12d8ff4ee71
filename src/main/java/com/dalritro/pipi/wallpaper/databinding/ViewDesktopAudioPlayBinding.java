/*
 * Binds the view_desktop_audio_play layout by inflating it directly into a required parent, then
 * looking up four children under that parent: three status images and a download progress text.
 * Because the layout's views are added into parent, the binding's root is parent itself rather
 * than a separate root view. There is no overload without a parent. bind throws a
 * NullPointerException naming the first child id it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ViewDesktopAudioPlayBinding implements ViewBinding {
    /**
     * Set to whatever view bind received. When created through inflate, this is the parent
     * container, not a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView downloadStatusImage;

    @NonNull
    public final ImageView playStatusImage;

    @NonNull
    public final ImageView playStopStatusImage;

    @NonNull
    public final TextView downloadProgressText;

    private ViewDesktopAudioPlayBinding(@NonNull View rootView,
            @NonNull ImageView downloadStatusImage, @NonNull ImageView playStatusImage,
            @NonNull ImageView playStopStatusImage, @NonNull TextView downloadProgressText) {
        this.rootView = rootView;
        this.downloadStatusImage = downloadStatusImage;
        this.playStatusImage = playStatusImage;
        this.playStopStatusImage = playStopStatusImage;
        this.downloadProgressText = downloadProgressText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDesktopAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front. This exception's message is only the keyedTransform
        // result, with no resource name appended.
        if (parent == null) {
            throw new NullPointerException(CipherFacade.keyedTransform(""));
        }
        // The two-argument inflate attaches the layout to parent, so its children become
        // descendants of parent and bind can search from there.
        inflater.inflate(R.layout.view_desktop_audio_play, parent);
        // Binds parent rather than the inflater's return value. When attaching, the inflater
        // returns parent anyway.
        return bind(parent);
    }

    @NonNull
    public static ViewDesktopAudioPlayBinding bind(@NonNull View rootView) {
        // Leaves the block at the first view missing from the layout and reports its id.
        int id;
        // Each lookup searches the whole tree under rootView. Other views already in parent that
        // share one of these ids can be matched instead of the inflated ones.
        missingId: {
            id = R.id.ivStatusDownload;
            ImageView downloadStatusImage = rootView.findViewById(id);
            if (downloadStatusImage == null) {
                break missingId;
            }

            id = R.id.ivStatusPlay;
            ImageView playStatusImage = rootView.findViewById(id);
            if (playStatusImage == null) {
                break missingId;
            }

            id = R.id.ivStatusPlayStop;
            ImageView playStopStatusImage = rootView.findViewById(id);
            if (playStopStatusImage == null) {
                break missingId;
            }

            id = R.id.tvStatusDownloadProgress;
            TextView downloadProgressText = rootView.findViewById(id);
            if (downloadProgressText == null) {
                break missingId;
            }

            // No cast is made: rootView stays a plain View, so bind accepts any view that contains
            // all four ids.
            return new ViewDesktopAudioPlayBinding(rootView, downloadStatusImage, playStatusImage,
                    playStopStatusImage, downloadProgressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
