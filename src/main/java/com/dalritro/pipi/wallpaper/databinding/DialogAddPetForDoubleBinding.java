/*
 * Binds dialog_add_pet_for_double, a ConstraintLayout holding five image views and five text
 * views. inflate builds the view tree and hands it to bind. bind makes one findViewById call per
 * child, ten in all on success, in the same order as the constructor parameters. Only when every
 * child is found does it create the binding. The first absent child stops the search with a
 * NullPointerException whose message ends with that id's resource name. The binding holds
 * references only and sets no listeners or content.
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

import com.dalritro.pipi.wallpaper.R;

public final class DialogAddPetForDoubleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgPet1;

    @NonNull
    public final ImageView imgPet2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvReplacePet1;

    @NonNull
    public final TextView tvReplacePet2;

    /**
     * Parameter order matches the lookup order in bind; reordering here requires the same change
     * in the call at the end of bind, because several parameters share a type and a swap would
     * still compile.
     */
    private DialogAddPetForDoubleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
                                         @NonNull ImageView img2, @NonNull ImageView imgClose,
                                         @NonNull ImageView imgPet1, @NonNull ImageView imgPet2,
                                         @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
                                         @NonNull TextView tvReplacePet1, @NonNull TextView tvReplacePet2) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.imgClose = imgClose;
        this.imgPet1 = imgPet1;
        this.imgPet2 = imgPet2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvReplacePet1 = tvReplacePet1;
        this.tvReplacePet2 = tvReplacePet2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddPetForDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddPetForDoubleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the check below; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_add_pet_for_double, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddPetForDoubleBinding bind(@NonNull View rootView) {
        // id always holds the id most recently tried, so after a break it names the missing child.
        // For example, if tv3 is missing, the five image lookups and tv1 and tv2 succeed, id stays
        // at tv3, and the message names tv3.
        int id;
        missingId: {
            id = R.id.img1;
            ImageView img1 = rootView.findViewById(id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = rootView.findViewById(id);
            if (img2 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            // The two pet image views are looked up separately; either one missing stops the
            // search before any text view is checked.
            id = com.gallarex.xdzmbz.R.id.imgPet1;
            ImageView imgPet1 = rootView.findViewById(id);
            if (imgPet1 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgPet2;
            ImageView imgPet2 = rootView.findViewById(id);
            if (imgPet2 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv3;
            TextView tv3 = rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            // The two replace text views come last, so they are reported only when all eight
            // earlier children were found.
            id = com.gallarex.xdzmbz.R.id.tvReplacePet1;
            TextView tvReplacePet1 = rootView.findViewById(id);
            if (tvReplacePet1 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvReplacePet2;
            TextView tvReplacePet2 = rootView.findViewById(id);
            if (tvReplacePet2 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here; another root type throws
            // ClassCastException after all ten lookups.
            return new DialogAddPetForDoubleBinding((ConstraintLayout) rootView, img1, img2,
                    imgClose, imgPet1, imgPet2, tv1, tv2, tv3, tvReplacePet1, tvReplacePet2);
        }
        // getResourceName produces the package:type/name form of the id for the message. It throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(unnamed.CipherFacade.keyedTransform("").concat(missingId));
    }
}
