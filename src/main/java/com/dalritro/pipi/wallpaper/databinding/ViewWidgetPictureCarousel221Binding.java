/*
 * Turns the view_widget_picture_carousel_22_1 layout into typed view references. inflate builds
 * the view tree and passes its root to bind, which finds the image and ivBorder ImageViews by ID
 * and stores them with the FrameLayout root. Callers that already hold an inflated root can call
 * bind directly. If a child is missing, a NullPointerException names the absent ID.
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

public final class ViewWidgetPictureCarousel221Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView ivBorder;

    private ViewWidgetPictureCarousel221Binding(@NonNull FrameLayout rootLayout, @NonNull ImageView image,
            @NonNull ImageView ivBorder) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.ivBorder = ivBorder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewWidgetPictureCarousel221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetPictureCarousel221Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout params here. When
        // attachToParent is true, parent must be non-null because addView is then called on it
        // directly.
        View root = inflater.inflate(R.layout.view_widget_picture_carousel_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetPictureCarousel221Binding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID tried last, so a break leaves it on the first child not found. If
        // image is found but ivBorder is not, the message names ivBorder.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView ivBorder = (ImageView) rootView.findViewById(id);
            if (ivBorder == null) {
                break missingId;
            }

            // The cast throws ClassCastException rather than NullPointerException if the root
            // passed in is not a FrameLayout.
            return new ViewWidgetPictureCarousel221Binding((FrameLayout) rootView, image, ivBorder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is keyedTransform applied to an empty string, followed by the full resource
        // name in package:id/entry form.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
