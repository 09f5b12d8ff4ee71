/*
 * Binds the item_home_category_pop_list layout, which has a ConstraintLayout root and one category
 * text view. The inflate overloads inflate the layout, optionally attach it, and call bind. bind
 * resolves the text view by id and returns a binding holding both views, or throws a
 * NullPointerException whose message names the missing id.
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

/**
 * Binding class for item_home_category_pop_list layout
 */
public final class ItemHomeCategoryPopListBinding implements ViewBinding {
    /**
     * Taken from the view given to bind after a ConstraintLayout cast, so a different root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView categoryText;

    private ItemHomeCategoryPopListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView categoryText) {
        this.rootView = rootView;
        this.categoryText = categoryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params at this point. Attaching is done by addView
        // below, which needs the parent to be non-null when attachToParent is true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_category_pop_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCategoryPopListBinding bind(@NonNull View rootView) {
        int id;
        // When tvHomeCategoryListItem is absent, this block is left early, and the code after it
        // reports the id that is still held in id.
        missingId: {
        id = R.id.tvHomeCategoryListItem;
        TextView categoryText = rootView.findViewById(id);
        if (categoryText == null) {
            break missingId;
        }
        
        return new ItemHomeCategoryPopListBinding((ConstraintLayout) rootView, categoryText);
    }

    // Reached only after a failed lookup. The id's resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
