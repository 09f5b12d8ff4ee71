/*
 * Binds the item_auto_change_mode_for_multi_wallpaper layout, exposing its root ConstraintLayout
 * and its one TextView as description. inflate builds the tree and defers to bind, which resolves
 * tvDes once so callers read a field instead of searching again.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemAutoChangeModeForMultiWallpaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView description;

    private ItemAutoChangeModeForMultiWallpaperBinding(@NonNull ConstraintLayout layout, @NonNull TextView view) {
        this.rootLayout = layout;
        this.description = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAutoChangeModeForMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoChangeModeForMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout constant is taken from com.dalritro.pipi.wallpaper and the id in bind from
        // com.gallarex.xdzmbz. bind only succeeds if that id exists in the tree this layout
        // inflates.
        final View view = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_auto_change_mode_for_multi_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAutoChangeModeForMultiWallpaperBinding bind(@NonNull View view) {
        final TextView description = view.findViewById(R.id.tvDes);
        if (description == null) {
            // The exception message is a prefix from CipherFacade.keyedTransform followed by the
            // full resource name of the missing id, which identifies the absent view.
            final String name = view.getResources().getResourceName(R.id.tvDes);
            throw new NullPointerException(
                    CipherFacade.keyedTransform("").concat(name));
        }
        return new ItemAutoChangeModeForMultiWallpaperBinding((ConstraintLayout) view, description);
    }
}
