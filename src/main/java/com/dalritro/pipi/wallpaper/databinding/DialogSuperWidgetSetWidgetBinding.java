/*
 * Gives typed access to a dialog that shows a RecyclerView of widgets together with a title, a
 * guide text, a divider and a close image. Inflate builds the layout and hands its root to bind.
 * bind resolves each child by id in a fixed order and calls the private constructor only after
 * every lookup succeeds, so a constructed binding always holds all five children. getRoot returns
 * the ConstraintLayout root for the dialog to display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogSuperWidgetSetWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final View divider;

    /**
     * bind only finds this RecyclerView; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView widgetList;

    @NonNull
    public final TextView guideText;

    @NonNull
    public final TextView titleText;

    /**
     * Called only from bind once all five lookups have returned non-null views.
     */
    private DialogSuperWidgetSetWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeImage, @NonNull View divider,
            @NonNull RecyclerView widgetList, @NonNull TextView guideText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.divider = divider;
        this.widgetList = widgetList;
        this.guideText = guideText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSuperWidgetSetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuperWidgetSetWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params from that parent, while
        // false keeps the return value as the inflated root. When attachToParent is true, parent
        // must be non-null, since addView is called on it directly.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_super_widget_set_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuperWidgetSetWidgetBinding bind(@NonNull View rootView) {
        // The last looked-up id names the missing view in the exception.
        int id;
        // Lookups run closeImage, divider, widgetList, guideText, titleText. A null at any step
        // breaks out with id still set to that view's id, so the exception names the first absent
        // view and the rest are never searched.
        missingId: {
            id = R.id.ivClose;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.line;
            // Typed as plain View, so any view class under this id is accepted here.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rvWidget;
            // The assignment casts the result of findViewById to RecyclerView, so a view of
            // another class under this id throws ClassCastException rather than yielding null.
            RecyclerView widgetList = rootView.findViewById(id);
            if (widgetList == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            TextView guideText = rootView.findViewById(id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's top
            // view is of another type.
            return new DialogSuperWidgetSetWidgetBinding((ConstraintLayout) rootView, closeImage,
                    divider, widgetList, guideText, titleText);
        }
        // The message ends with the full resource name of the id that failed, in package:type/name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
