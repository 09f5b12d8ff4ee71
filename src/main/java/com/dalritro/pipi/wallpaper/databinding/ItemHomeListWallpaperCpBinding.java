/*
 * Binds the item_home_list_wallpaper_cp layout, a CardView root that holds one TextureView and two
 * text views. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, and call bind. bind looks the three children up in the order playerView, tv1,
 * tv2. Any null result stops the search and throws a NullPointerException naming that id, so a
 * returned binding always has all three views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * Binding class for item_home_list_wallpaper_cp layout
 */
public final class ItemHomeListWallpaperCpBinding implements ViewBinding {
    /**
     * bind casts the view it receives to CardView, so the layout's root must be a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextureView playerTexture;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private ItemHomeListWallpaperCpBinding(@NonNull CardView rootView,
            @NonNull TextureView playerTexture,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.playerTexture = playerTexture;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeListWallpaperCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeListWallpaperCpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so matching layout params are created. Attachment happens
        // through addView below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_list_wallpaper_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeListWallpaperCpBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out of this block on a null result. For example, if playerView
        // resolves but tv1 does not, id is left set to tv1 and tv2 is never searched for.
        missingId: {
        id = R.id.playerView;
        TextureView playerTexture = rootView.findViewById(id);
        if (playerTexture == null) {
            break missingId;
        }
        
        id = R.id.tv1;
        TextView firstText = rootView.findViewById(id);
        if (firstText == null) {
            break missingId;
        }
        
        id = R.id.tv2;
        TextView secondText = rootView.findViewById(id);
        if (secondText == null) {
            break missingId;
        }
        
        // Reached only once all three lookups returned views. The CardView cast fails if the root
        // has another type.
        return new ItemHomeListWallpaperCpBinding((CardView) rootView, playerTexture, firstText, secondText);
    }

    // Only reached after a break. The failing id's resource name becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
