/*
 * Gives typed access to the single image view of the item_assorted_wallpaper_index layout.
 * Inflation and binding are split so that a view inflated elsewhere can also be bound. inflate
 * produces the root and delegates to bind, which resolves the child once and stores it with the
 * root in final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemAssortedWallpaperIndexBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView indexImage;

    private ItemAssortedWallpaperIndexBinding(@NonNull ConstraintLayout layout, @NonNull ImageView view) {
        this.rootLayout = layout;
        this.indexImage = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAssortedWallpaperIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are derived for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssortedWallpaperIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_assorted_wallpaper_index, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAssortedWallpaperIndexBinding bind(@NonNull View view) {
        // findViewById searches the given view and its descendants; a null result means the tree
        // lacks imgIndex, so the method throws instead of returning a holder with a null field.
        final ImageView indexImage = view.findViewById(R.id.imgIndex);
        if (indexImage == null) {
            final String name = view.getResources().getResourceName(R.id.imgIndex);
            throw new NullPointerException(
                    CipherFacade.keyedTransform("").concat(name));
        }
        return new ItemAssortedWallpaperIndexBinding((ConstraintLayout) view, indexImage);
    }
}
