/*
 * Gives typed access to the make-wallpaper dialog layout: a ConstraintLayout root with a
 * background image, a close image, a RecyclerView list and one text view. Both inflate overloads
 * create the layout and hand its root to bind. bind resolves the four children in declaration
 * order and packs them into an immutable binding. If one is absent, it throws a
 * NullPointerException naming that id, so a layout change that drops a view fails at bind time
 * rather than on first use.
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

public final class DialogMakeWallpaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RecyclerView rcvList;

    @NonNull
    public final TextView tv1;

    private DialogMakeWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
            @NonNull ImageView imgClose, @NonNull RecyclerView rcvList, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgClose = imgClose;
        this.rcvList = rcvList;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the value passed to bind is the dialog root itself;
        // attaching, when requested, is done separately by addView.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_make_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMakeWallpaperBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run imgBg, imgClose, rcvList, tv1, and the first miss ends the block, so that
        // order decides which id the exception names when several views are missing.
        missingId: {
            id = R.id.imgBg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.rcvList;
            // findViewById searches the root and its descendants; a view with this id of a type
            // other than RecyclerView fails with ClassCastException on assignment rather than
            // taking the null branch.
            RecyclerView rcvList = rootView.findViewById(id);
            if (rcvList == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            // Reached only once all four lookups succeeded; the root must be a ConstraintLayout or
            // the cast throws.
            return new DialogMakeWallpaperBinding((ConstraintLayout) rootView, imgBg, imgClose,
                    rcvList, tv1);
        }
        // The failing id is turned back into its resource name, so the thrown message identifies
        // the view by name rather than by its numeric id.
        String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
