/*
 * Wraps an inflated item_app_icon_list_lock_view tree in a typed holder, so callers reach its
 * image view without repeated lookups. Both inflate overloads end in bind, which finds the child
 * by id, checks that it exists and casts the root to ConstraintLayout. Callers that already hold
 * an inflated view can call bind directly.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemAppIconListLockViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    private ItemAppIconListLockViewBinding(@NonNull ConstraintLayout layout, @NonNull ImageView view) {
        this.rootLayout = layout;
        this.icon = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAppIconListLockViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppIconListLockViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the item root rather than the
        // parent. Attachment, when requested, is done by addView, and a true attachToParent with a
        // null parent fails at that call.
        final View view = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_app_icon_list_lock_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAppIconListLockViewBinding bind(@NonNull View view) {
        final ImageView icon = view.findViewById(R.id.imgIcon);
        if (icon == null) {
            final String name = view.getResources().getResourceName(R.id.imgIcon);
            throw new NullPointerException(
                    CipherFacade.keyedTransform("").concat(name));
        }
        return new ItemAppIconListLockViewBinding((ConstraintLayout) view, icon);
    }
}
