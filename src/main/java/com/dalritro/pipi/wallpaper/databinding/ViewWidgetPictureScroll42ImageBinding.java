/*
 * Binds the view_widget_picture_scroll_42_image layout, whose LinearLayout root holds ten
 * ImageViews, ivImage1 through ivImage10. inflate always routes through bind, which resolves all
 * ten by ID before constructing the binding. The first missing ID aborts with a
 * NullPointerException naming it. Fields, constructor parameters and lookups all follow the
 * lexical order of the IDs (1, 10, 2, 3 … 9), not their numeric order. Anyone adding or reordering
 * views must keep those three lists aligned by name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ViewWidgetPictureScroll42ImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final ImageView ivImage10;

    @NonNull
    public final ImageView ivImage2;

    @NonNull
    public final ImageView ivImage3;

    @NonNull
    public final ImageView ivImage4;

    @NonNull
    public final ImageView ivImage5;

    @NonNull
    public final ImageView ivImage6;

    @NonNull
    public final ImageView ivImage7;

    @NonNull
    public final ImageView ivImage8;

    @NonNull
    public final ImageView ivImage9;

    /**
     * The parameters are positional and in lexical order, so ivImage10 comes second. Swapping two
     * arguments would compile, since all are ImageView, but would silently bind the wrong views.
     */
    private ViewWidgetPictureScroll42ImageBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivImage1,
            @NonNull ImageView ivImage10, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
            @NonNull ImageView ivImage4, @NonNull ImageView ivImage5, @NonNull ImageView ivImage6,
            @NonNull ImageView ivImage7, @NonNull ImageView ivImage8, @NonNull ImageView ivImage9) {
        this.rootLayout = rootLayout;
        this.ivImage1 = ivImage1;
        this.ivImage10 = ivImage10;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.ivImage4 = ivImage4;
        this.ivImage5 = ivImage5;
        this.ivImage6 = ivImage6;
        this.ivImage7 = ivImage7;
        this.ivImage8 = ivImage8;
        this.ivImage9 = ivImage9;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewWidgetPictureScroll42ImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetPictureScroll42ImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given attachToRoot false. When attachToParent is true, the view is added
        // by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_widget_picture_scroll_42_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetPictureScroll42ImageBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the lexical order shown, and the first null breaks out with id still
        // set. For example, if both ivImage2 and ivImage10 are missing, ivImage10 is reported,
        // because it is checked second. Fixing it then exposes ivImage2 on the next run.
        missingId: {
            id = R.id.ivImage1;
            ImageView ivImage1 = (ImageView) rootView.findViewById(id);
            if (ivImage1 == null) {
                break missingId;
            }

            // This lookup runs second because the IDs are in lexical order, not numeric.
            id = R.id.ivImage10;
            ImageView ivImage10 = (ImageView) rootView.findViewById(id);
            if (ivImage10 == null) {
                break missingId;
            }

            id = R.id.ivImage2;
            ImageView ivImage2 = (ImageView) rootView.findViewById(id);
            if (ivImage2 == null) {
                break missingId;
            }

            id = R.id.ivImage3;
            ImageView ivImage3 = (ImageView) rootView.findViewById(id);
            if (ivImage3 == null) {
                break missingId;
            }

            id = R.id.ivImage4;
            ImageView ivImage4 = (ImageView) rootView.findViewById(id);
            if (ivImage4 == null) {
                break missingId;
            }

            id = R.id.ivImage5;
            ImageView ivImage5 = (ImageView) rootView.findViewById(id);
            if (ivImage5 == null) {
                break missingId;
            }

            id = R.id.ivImage6;
            ImageView ivImage6 = (ImageView) rootView.findViewById(id);
            if (ivImage6 == null) {
                break missingId;
            }

            id = R.id.ivImage7;
            ImageView ivImage7 = (ImageView) rootView.findViewById(id);
            if (ivImage7 == null) {
                break missingId;
            }

            id = R.id.ivImage8;
            ImageView ivImage8 = (ImageView) rootView.findViewById(id);
            if (ivImage8 == null) {
                break missingId;
            }

            id = R.id.ivImage9;
            ImageView ivImage9 = (ImageView) rootView.findViewById(id);
            if (ivImage9 == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ViewWidgetPictureScroll42ImageBinding((LinearLayout) rootView, ivImage1, ivImage10, ivImage2,
                    ivImage3, ivImage4, ivImage5, ivImage6, ivImage7, ivImage8, ivImage9);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing ID is named per failure, and it is written in full resource-name form
        // after the keyedTransform prefix.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
