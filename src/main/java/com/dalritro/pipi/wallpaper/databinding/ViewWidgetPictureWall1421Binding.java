/*
 * Gives typed access to the view_widget_picture_wall_1_42_1 layout: a FrameLayout root with three
 * image views, image1 to image3, plus an ivBorder ImageView. The inflate overloads build the view
 * tree and delegate to bind. bind looks up the four children in that order and constructs the
 * binding only when all of them exist. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ViewWidgetPictureWall1421Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView ivBorder;

    private ViewWidgetPictureWall1421Binding(@NonNull FrameLayout rootLayout, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView ivBorder) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.ivBorder = ivBorder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewWidgetPictureWall1421Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetPictureWall1421Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to size the new root. When attachToParent is true, a non-null parent
        // is required because addView is called on it.
        View root = inflater.inflate(R.layout.view_widget_picture_wall_1_42_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetPictureWall1421Binding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. If image1 and image2 are found but image3 is not, control
        // leaves with id equal to R.id.image3, and ivBorder is never searched.
        missingId: {
            id = R.id.image1;
            ImageView image1 = (ImageView) rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = (ImageView) rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = (ImageView) rootView.findViewById(id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView ivBorder = (ImageView) rootView.findViewById(id);
            if (ivBorder == null) {
                break missingId;
            }

            // The four ImageViews are positional and share a type. Their order must match the
            // constructor, or image1 to image3 and ivBorder would be swapped without any error.
            return new ViewWidgetPictureWall1421Binding((FrameLayout) rootView, image1, image2, image3, ivBorder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failing id into a package:id/name string for the message.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
