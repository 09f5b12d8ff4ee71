/*
 * Binds the item_has_set_wallpaper_mine_list_more layout, whose CardView root holds one text view.
 * The inflate overloads inflate the layout, attach it only when asked, and pass the root to bind.
 * bind looks up the text view by id and returns the binding when it is found, and otherwise throws
 * a NullPointerException carrying that id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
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
 * Binding class for item_has_set_wallpaper_mine_list_more layout
 */
public final class ItemHasSetWallpaperMineListMoreBinding implements ViewBinding {
    /**
     * bind casts the inflated root to CardView, so the layout must keep a CardView at the top.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView moreText;

    private ItemHasSetWallpaperMineListMoreBinding(@NonNull CardView rootView,
            @NonNull TextView moreText) {
        this.rootView = rootView;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHasSetWallpaperMineListMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHasSetWallpaperMineListMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and attachToRoot stays false. The explicit
        // addView below does the attaching, so it needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_has_set_wallpaper_mine_list_more, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHasSetWallpaperMineListMoreBinding bind(@NonNull View rootView) {
        int id;
        // If tvMore is not under the root, the break skips the return and goes to the exception
        // code, with id still holding that id.
        missingId: {
        id = R.id.tvMore;
        TextView moreText = rootView.findViewById(id);
        if (moreText == null) {
            break missingId;
        }
        
        return new ItemHasSetWallpaperMineListMoreBinding((CardView) rootView, moreText);
    }

    // Only reached through the break, so id here is the one that failed. Its resource name is
    // added to the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
