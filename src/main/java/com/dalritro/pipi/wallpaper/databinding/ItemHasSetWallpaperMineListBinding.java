/*
 * Binds the item_has_set_wallpaper_mine_list layout, whose CardView root contains one cover image.
 * The inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * and then call bind. bind looks up the image by id and returns the binding, or throws a
 * NullPointerException that names the absent id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * Binding class for item_has_set_wallpaper_mine_list layout
 */
public final class ItemHasSetWallpaperMineListBinding implements ViewBinding {
    /**
     * Obtained by casting the view given to bind, so a root that is not a CardView fails with a
     * ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView coverImage;

    private ItemHasSetWallpaperMineListBinding(@NonNull CardView rootView,
            @NonNull ImageView coverImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHasSetWallpaperMineListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHasSetWallpaperMineListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout params. Attaching happens in the addView call
        // below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_has_set_wallpaper_mine_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHasSetWallpaperMineListBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block on a null result skips the constructor and goes to
        // the exception code, with id holding the id that failed.
        missingId: {
        id = R.id.imgCover;
        ImageView coverImage = rootView.findViewById(id);
        if (coverImage == null) {
            break missingId;
        }
        
        return new ItemHasSetWallpaperMineListBinding((CardView) rootView, coverImage);
    }

    // Reached only after a failed lookup. The resource name of the missing id becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
