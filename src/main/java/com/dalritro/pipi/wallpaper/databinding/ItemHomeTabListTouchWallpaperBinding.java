/*
 * Binds the touch-wallpaper variant of the home list card. It has the same CardView root and the
 * same three children as the QR-code variant, but reads them from the
 * item_home_tab_list_touch_wallpaper layout. bind looks up the item image, the type image and the
 * name text in that order and returns a new instance once all three exist. Otherwise it throws a
 * NullPointerException naming the first one missing.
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

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemHomeTabListTouchWallpaperBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView listItemImage;
    @NonNull
    public final ImageView wallpaperTypeImage;

    @NonNull
    public final TextView wallpaperNameText;

    /**
     * Private, so only bind, after its null checks, can create an instance.
     */
    private ItemHomeTabListTouchWallpaperBinding(@NonNull CardView rootView, @NonNull ImageView listItemImage, @NonNull ImageView wallpaperTypeImage, @NonNull TextView wallpaperNameText) {
        this.rootView = rootView;
        this.listItemImage = listItemImage;
        this.wallpaperTypeImage = wallpaperTypeImage;
        this.wallpaperNameText = wallpaperNameText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListTouchWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListTouchWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the call returns the inflated card; if attachToParent is set,
        // the parent must be non-null for addView.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_touch_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListTouchWallpaperBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each step sets id before its lookup; for example, if only tvWallpaperName is absent,
            // the first two checks pass and id holds tvWallpaperName when the block ends.
            id = R.id.imgHomeTabListItem;
            ImageView listItemImage = rootView.findViewById(R.id.imgHomeTabListItem);
            if (listItemImage != null) {
                id = R.id.imgWallpaperType;
                ImageView wallpaperTypeImage = rootView.findViewById(R.id.imgWallpaperType);
                if (wallpaperTypeImage != null) {
                    id = R.id.tvWallpaperName;
                    TextView wallpaperNameText = rootView.findViewById(R.id.tvWallpaperName);
                    if (wallpaperNameText != null) {
                        // Reached only when all three lookups returned views; the cast still
                        // throws ClassCastException if the root is not a CardView.
                        return new ItemHomeTabListTouchWallpaperBinding((CardView) rootView, listItemImage, wallpaperTypeImage, wallpaperNameText);
                    }
                }
            }
        }
        // The resource name, in package:type/entry form, is appended to the transformed prefix as
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
