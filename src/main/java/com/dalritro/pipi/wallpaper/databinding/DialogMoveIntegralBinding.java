/*
 * Binds the move-integral dialog layout, whose ConstraintLayout root holds close and exchange
 * images, two unnamed image labels, a text label and a nested ConstraintLayout, to typed public
 * fields. The inflate overloads create the view tree and delegate to bind. bind finds the six
 * children one by one and builds the binding only when every lookup succeeded. The first missing
 * id is reported in a NullPointerException built from that id's resource name, and nothing is
 * returned in that case.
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

public final class DialogMoveIntegralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView exchange;

    @NonNull
    public final ImageView label1;

    @NonNull
    public final ImageView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final ConstraintLayout label4;

    private DialogMoveIntegralBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull ImageView exchange, @NonNull ImageView label1, @NonNull ImageView label2,
            @NonNull TextView label3, @NonNull ConstraintLayout label4) {
        this.rootView = rootView;
        this.close = close;
        this.exchange = exchange;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoveIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoveIntegralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater generate layout parameters for
        // the container without adding the view. The separate addView below keeps the inflated
        // root as the value given to bind.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_move_integral, parent, false);
        // parent is required to be non-null on this path; the single-argument overload avoids it
        // by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoveIntegralBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The six lookups run close, exchange, label_1, label_2, label_3, label_4. If, say,
        // label_2 and label_4 were both missing, the break at label_2 happens first and label_4 is
        // never looked up.
        missingId: {
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.exchange;
            ImageView exchange = rootView.findViewById(id);
            if (exchange == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_1;
            ImageView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_2;
            ImageView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label_3;
            TextView label3 = rootView.findViewById(id);
            if (label3 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_4;
            // label4 is itself a ConstraintLayout nested under the root. findViewById returns the
            // first match found from the root downward, and a match of another type raises
            // ClassCastException here.
            ConstraintLayout label4 = rootView.findViewById(id);
            if (label4 == null) {
                break missingId;
            }

            // Every child is non-null at this point, which is what lets the fields carry @NonNull;
            // the root cast requires a ConstraintLayout.
            return new DialogMoveIntegralBinding((ConstraintLayout) rootView, close, exchange,
                    label1, label2, label3, label4);
        }
        // Builds the exception text from keyedTransform applied to an empty string, joined with
        // the resource name of the id left in id by the break.
        String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
