/*
 * Binds a single keyword entry, a ConstraintLayout root holding one TextView found by id. Both
 * inflate overloads end in bind, which returns an instance only when that TextView exists and
 * otherwise throws a NullPointerException carrying the missing resource name.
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

public final class ItemHomeTabListKeywordsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelNameText;

    private ItemHomeTabListKeywordsItemBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull TextView labelNameText) {
        this.rootView = rootView;
        this.labelNameText = labelNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListKeywordsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListKeywordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the item root that bind needs; the optional
        // addView afterwards does the attaching and needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_keywords_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListKeywordsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.labelName;
            TextView labelNameText = rootView.findViewById(R.id.labelName);
            // A null result breaks out of the labeled block, which skips the constructor and
            // reaches the throw below with id still set to labelName.
            if (labelNameText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemHomeTabListKeywordsItemBinding((ConstraintLayout) rootView,
                    labelNameText);
        }
        // Turns the int id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
