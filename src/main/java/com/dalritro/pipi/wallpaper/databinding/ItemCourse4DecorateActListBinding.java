/*
 * Typed holder for the item_course_4_decorate_act_list layout, giving direct access to its one
 * TextView as infoText. Callers either inflate, which creates the views and then binds them, or
 * bind a view they already have. Both paths end in the same id check and root cast.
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

public final class ItemCourse4DecorateActListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView infoText;

    private ItemCourse4DecorateActListBinding(@NonNull ConstraintLayout layout, @NonNull TextView view) {
        this.rootLayout = layout;
        this.infoText = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCourse4DecorateActListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourse4DecorateActListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params for the root, and keeps
        // the returned view the item itself rather than the parent.
        final View view = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_course_4_decorate_act_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemCourse4DecorateActListBinding bind(@NonNull View view) {
        final TextView infoText = view.findViewById(R.id.tvInfo);
        if (infoText == null) {
            final String name = view.getResources().getResourceName(R.id.tvInfo);
            throw new NullPointerException(
                    CipherFacade.keyedTransform("").concat(name));
        }
        // Reaching this point means tvInfo was found. The root is cast to ConstraintLayout, so a
        // layout with any other root type throws here.
        return new ItemCourse4DecorateActListBinding((ConstraintLayout) view, infoText);
    }
}
