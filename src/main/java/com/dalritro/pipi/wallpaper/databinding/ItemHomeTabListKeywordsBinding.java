/*
 * Binds the keyword list layout, a ConstraintLayout root holding a single RecyclerView, and keeps
 * both as final fields. inflate reads the layout and passes its root to bind, which looks up the
 * RecyclerView by id and throws a NullPointerException naming that id if it is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemHomeTabListKeywordsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView keywordsRecyclerView;

    private ItemHomeTabListKeywordsBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RecyclerView keywordsRecyclerView) {
        this.rootView = rootView;
        this.keywordsRecyclerView = keywordsRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without container layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListKeywordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflate call so that the item root, not the parent, is
        // returned; attaching, when requested, is done by addView and needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_keywords, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListKeywordsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
           // With only one lookup, this is the only name the error path can report.
           id = R.id.homeKeywordsRecyclerView;
            RecyclerView keywordsRecyclerView = rootView.findViewById(R.id.homeKeywordsRecyclerView);
            if (keywordsRecyclerView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemHomeTabListKeywordsBinding((ConstraintLayout) rootView, keywordsRecyclerView);
        }
        // getResourceName gives the full name of the missing id, which is appended to the
        // transformed prefix to form the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
