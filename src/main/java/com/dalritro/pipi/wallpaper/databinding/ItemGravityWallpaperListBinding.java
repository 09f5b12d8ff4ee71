/*
 * Binds the item_gravity_wallpaper_list layout, a CardView root with a single image child. Both
 * inflate overloads inflate the layout and hand the root to bind. bind finds the image by its id
 * and either returns a binding that holds the root and the image, or throws a NullPointerException
 * naming the id it could not find.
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
 * Binding class for item_gravity_wallpaper_list layout
 */
public final class ItemGravityWallpaperListBinding implements ViewBinding {
    /**
     * bind casts the inflated root to CardView, so the layout's top-level element must be one.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView previewImage;

    private ItemGravityWallpaperListBinding(@NonNull CardView rootView,
            @NonNull ImageView previewImage) {
        this.rootView = rootView;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGravityWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGravityWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done through addView, so
        // passing attachToParent as true with a null parent fails at that call.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_gravity_wallpaper_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGravityWallpaperListBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup leaves this block early and goes to the exception below, with id still set
        // to the missing view's id.
        missingId: {
        id = R.id.gravityPreviewImage;
        ImageView previewImage = rootView.findViewById(id);
        if (previewImage == null) {
            break missingId;
        }
        
        return new ItemGravityWallpaperListBinding((CardView) rootView, previewImage);
    }

    // Runs only after a break and turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
