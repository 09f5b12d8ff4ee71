/*
 * Binds the item_home_list_wallpaper_subject layout, a CardView root holding four image views and
 * two text views. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up img1, img2, imgBg, imgCoverSubject, tvDesSubject and tvNameSubject in that order. The first
 * one missing ends the search and raises a NullPointerException naming its id, so a returned
 * binding never holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * Binding class for item_home_list_wallpaper_subject layout
 */
public final class ItemHomeListWallpaperSubjectBinding implements ViewBinding {
    /**
     * Taken from the view passed to bind after a cast to CardView, which fails if the layout's
     * root is of another type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView nameText;

    private ItemHomeListWallpaperSubjectBinding(@NonNull CardView rootView,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView backgroundImage,
            @NonNull ImageView coverImage,
            @NonNull TextView descriptionText,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.backgroundImage = backgroundImage;
        this.coverImage = coverImage;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeListWallpaperSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeListWallpaperSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create fitting layout params. The addView
        // below attaches the view, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.item_home_list_wallpaper_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeListWallpaperSubjectBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so that after a break it still identifies the
        // missing view for the exception message.
        int id;
        // The six lookups run in a fixed order, and the first null result breaks out of this
        // block. For example, if img1 and img2 resolve but imgBg does not, id holds imgBg when the
        // break happens, and the remaining three lookups never run.
        missingId: {
        id = R.id.img1;
        ImageView firstImage = rootView.findViewById(id);
        if (firstImage == null) {
            break missingId;
        }
        
        id = R.id.img2;
        ImageView secondImage = rootView.findViewById(id);
        if (secondImage == null) {
            break missingId;
        }
        
        id = com.gallarex.xdzmbz.R.id.imgBg;
        ImageView backgroundImage = rootView.findViewById(id);
        if (backgroundImage == null) {
            break missingId;
        }
        
        id = com.gallarex.xdzmbz.R.id.imgCoverSubject;
        ImageView coverImage = rootView.findViewById(id);
        if (coverImage == null) {
            break missingId;
        }
        
        id = com.gallarex.xdzmbz.R.id.tvDesSubject;
        TextView descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            break missingId;
        }
        
        id = com.gallarex.xdzmbz.R.id.tvNameSubject;
        TextView nameText = rootView.findViewById(id);
        if (nameText == null) {
            break missingId;
        }
        
        // Reached only when all six views were found. The arguments follow the constructor's
        // parameter order, so swapping two views of the same type here would compile but attach
        // each field to the wrong view.
        return new ItemHomeListWallpaperSubjectBinding((CardView) rootView, firstImage, secondImage, backgroundImage, coverImage, descriptionText, nameText);
    }

    // Runs only after a break. The numeric id is turned into its resource name and appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
