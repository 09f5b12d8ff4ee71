/*
 * Holds the image view and the TextureView of the item_assorted_wallpaper_video layout so callers
 * can reach both surfaces directly. The inflate overloads create the tree and pass it to bind.
 * bind must find both children before it builds the holder, and a missing one aborts with an
 * exception naming it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemAssortedWallpaperVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView surfaceImage;

    @NonNull
    public final TextureView surfaceView;

    private ItemAssortedWallpaperVideoBinding(@NonNull ConstraintLayout layout, @NonNull ImageView view, @NonNull TextureView view2) {
        this.rootLayout = layout;
        this.surfaceImage = view;
        this.surfaceView = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAssortedWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssortedWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_assorted_wallpaper_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAssortedWallpaperVideoBinding bind(@NonNull View view) {
        // id always holds the most recently searched id, so a failed lookup reports the view that
        // was missing. For example, if surfaceImageView is found but surfaceView is not, the
        // message ends with the surfaceView resource name.
        int id;
        final ImageView surfaceImage = view.findViewById(id = R.id.surfaceImageView);
        if (surfaceImage != null) {
            final TextureView surfaceView = view.findViewById(id = R.id.surfaceView);
            if (surfaceView != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root type
                // raises ClassCastException here.
                return new ItemAssortedWallpaperVideoBinding((ConstraintLayout) view, surfaceImage, surfaceView);
            }
        }
        final String name = view.getResources().getResourceName(id);
        throw new NullPointerException(
                CipherFacade.keyedTransform("").concat(name));
    }
}
