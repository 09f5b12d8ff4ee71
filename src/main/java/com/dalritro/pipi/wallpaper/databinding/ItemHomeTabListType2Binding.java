/*
 * Binds the second ad-slot variant of the home list card, a CardView root holding one FrameLayout.
 * It has the same shape as the first variant but reads item_home_tab_list_type2 and looks the
 * container up by flAd rather than flHomeListItemAd. A layout without flAd makes bind throw a
 * NullPointerException naming it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemHomeTabListType2Binding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout adLayout;

    private ItemHomeTabListType2Binding(@NonNull CardView rootView, @NonNull FrameLayout adLayout) {
        this.rootView = rootView;
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListType2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the card, not the parent, is returned; addView afterwards requires a
        // non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_type2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListType2Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.flAd;
            FrameLayout adLayout = rootView.findViewById(R.id.flAd);
            // A null result jumps past the constructor with id still at flAd.
            if (adLayout == null) {
                break missingId;
            }
            // The cast requires a CardView root and throws ClassCastException otherwise.
            return new ItemHomeTabListType2Binding((CardView) rootView, adLayout);
        }
        // The missing id becomes a package:type/entry name, appended to the transformed prefix in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
