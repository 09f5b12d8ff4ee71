/*
 * Binds the item_header_wallpaper_list_for_hot_list layout, whose RelativeLayout root contains one
 * tag text view. Both inflate overloads end in bind, which finds the text view by id. bind either
 * builds a binding holding the root and the text view, or throws a NullPointerException that names
 * the id it could not resolve.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * Binding class for item_header_wallpaper_list_for_hot_list layout
 */
public final class ItemHeaderWallpaperListForHotListBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to RelativeLayout, which fails if the layout's
     * root has another type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tagText;

    private ItemHeaderWallpaperListForHotListBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent yields layout params suited to it without attaching the
        // view. The addView below does the attaching and requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_header_wallpaper_list_for_hot_list, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderWallpaperListForHotListBinding bind(@NonNull View rootView) {
        int id;
        // A null result for tvTag breaks out of this block, skipping the constructor and leaving
        // id set to tvTag for the error report.
        missingId: {
        id = R.id.tvTag;
        TextView tagText = rootView.findViewById(id);
        if (tagText == null) {
            break missingId;
        }
        
        return new ItemHeaderWallpaperListForHotListBinding((RelativeLayout) rootView, tagText);
    }

    // Runs only after the break. It converts the id into its package:type/entry name and appends
    // that name to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
