/*
 * Wraps a ConstraintLayout dialog and gives typed references to its six children: a close image, a
 * title, two labels and two text views for wallpaper and widget setup. Either inflate overload
 * builds the view tree and passes its root to bind. Callers may also call bind on a view inflated
 * elsewhere. bind looks up each child by id and builds the binding through the private constructor
 * only when all are found. The binding holds no state beyond these final references, and getRoot
 * returns the root for use as the dialog's content.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogSuperWidgetSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView setWallpaperButton;

    @NonNull
    public final TextView setWidgetButton;

    @NonNull
    public final TextView titleText;

    /**
     * Only reached from bind after every lookup has succeeded, so none of the fields is ever null.
     */
    private DialogSuperWidgetSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull TextView setWallpaperButton, @NonNull TextView setWidgetButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.setWallpaperButton = setWallpaperButton;
        this.setWidgetButton = setWidgetButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSuperWidgetSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuperWidgetSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. Attachment
        // stays false so inflate returns the inflated root rather than the parent, and attaching
        // is done by hand below. When attachToParent is true, parent must be non-null because
        // addView is called on it directly.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_super_widget_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuperWidgetSetBinding bind(@NonNull View rootView) {
        // The last looked-up id names the missing view in the exception.
        int id;
        // Each step sets id first and then breaks out on null, so the first missing view ends the
        // search and later ids are never checked. For example, if tv21 is absent, ivClose and tv11
        // were found, id still holds tv21's id when control leaves the block, and the last three
        // lookups never run.
        missingId: {
            id = R.id.ivClose;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView firstLabel = rootView.findViewById(id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.tv21;
            TextView secondLabel = rootView.findViewById(id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.tvSetWallpaper;
            TextView setWallpaperButton = rootView.findViewById(id);
            if (setWallpaperButton == null) {
                break missingId;
            }

            id = R.id.tvSetWidget;
            TextView setWidgetButton = rootView.findViewById(id);
            if (setWidgetButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, even when all six children were found.
            return new DialogSuperWidgetSetBinding((ConstraintLayout) rootView, closeImage,
                    firstLabel, secondLabel, setWallpaperButton, setWidgetButton, titleText);
        }
        // getResourceName turns the stored id into its full package:type/name form, and the thrown
        // message ends with that name so the missing view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
