/*
 * Binds the dialog_set_multi_wallaper layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up thirteen child views by id and passes them, with
 * the root, to the private constructor. Callers then reach the dialog's views through final fields
 * without doing their own lookups. If any lookup fails, bind throws a NullPointerException naming
 * the missing id and never returns a partly filled binding.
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

public final class DialogSetMultiWallaperBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is set once by the constructor, from a lookup that bind has already
     * checked for null, so none is null on a built binding.
     */
    @NonNull
    public final ConstraintLayout clMulti;

    @NonNull
    public final ConstraintLayout clSingle;

    @NonNull
    public final ConstraintLayout clVoiceNo;

    @NonNull
    public final ConstraintLayout clVoiceYes;

    /**
     * imgFirst and imgSecond come from the ids img1 and img2, not from ids named after the fields.
     */
    @NonNull
    public final ImageView imgFirst;

    @NonNull
    public final ImageView imgSecond;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvMulti;

    @NonNull
    public final TextView tvSet;

    @NonNull
    public final TextView tvSingle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVoiceNo;

    @NonNull
    public final TextView tvVoiceYes;

    /**
     * Private, so instances come only from bind or inflate; it stores the references as given and
     * does no checks of its own.
     */
    private DialogSetMultiWallaperBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout clMulti, @NonNull ConstraintLayout clSingle,
                                          @NonNull ConstraintLayout clVoiceNo, @NonNull ConstraintLayout clVoiceYes,
                                          @NonNull ImageView imgFirst, @NonNull ImageView imgSecond,
                                          @NonNull ImageView imgClose, @NonNull TextView tvMulti,
                                          @NonNull TextView tvSet, @NonNull TextView tvSingle,
                                          @NonNull TextView tvTitle, @NonNull TextView tvVoiceNo,
                                          @NonNull TextView tvVoiceYes) {
        this.rootView = rootView;
        this.clMulti = clMulti;
        this.clSingle = clSingle;
        this.clVoiceNo = clVoiceNo;
        this.clVoiceYes = clVoiceYes;
        this.imgFirst = imgFirst;
        this.imgSecond = imgSecond;
        this.imgClose = imgClose;
        this.tvMulti = tvMulti;
        this.tvSet = tvSet;
        this.tvSingle = tvSingle;
        this.tvTitle = tvTitle;
        this.tvVoiceNo = tvVoiceNo;
        this.tvVoiceYes = tvVoiceYes;
    }

    /**
     * Returns the same ConstraintLayout that bind cast and stored, as the ViewBinding contract
     * asks.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogSetMultiWallaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so parent only supplies layout params. The view is added by
     * hand when attachToParent is true, and in that case parent must be non-null or addView fails.
     */
    @NonNull
    public static DialogSetMultiWallaperBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_set_multi_wallaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root and a ConstraintLayout, or the final cast throws
     * ClassCastException. Lookups run in a fixed order and stop at the first miss, so only that id
     * is reported.
     */
    @NonNull
    public static DialogSetMultiWallaperBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Most ids come from the imported R class, while img1 and img2 are resolved through
            // the fully qualified wallpaper R class.
            id = R.id.clMulti;
            ConstraintLayout clMulti = rootView.findViewById(id);
            if (clMulti == null) {
                break missingId;
            }

            id = R.id.clSingle;
            ConstraintLayout clSingle = rootView.findViewById(id);
            if (clSingle == null) {
                break missingId;
            }

            id = R.id.clVoiceNo;
            ConstraintLayout clVoiceNo = rootView.findViewById(id);
            if (clVoiceNo == null) {
                break missingId;
            }

            id = R.id.clVoiceYes;
            ConstraintLayout clVoiceYes = rootView.findViewById(id);
            if (clVoiceYes == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.img1;
            ImageView imgFirst = rootView.findViewById(id);
            if (imgFirst == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.img2;
            ImageView imgSecond = rootView.findViewById(id);
            if (imgSecond == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tvMulti;
            TextView tvMulti = rootView.findViewById(id);
            if (tvMulti == null) {
                break missingId;
            }

            id = R.id.tvSet;
            TextView tvSet = rootView.findViewById(id);
            if (tvSet == null) {
                break missingId;
            }

            id = R.id.tvSingle;
            TextView tvSingle = rootView.findViewById(id);
            if (tvSingle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVoiceNo;
            TextView tvVoiceNo = rootView.findViewById(id);
            if (tvVoiceNo == null) {
                break missingId;
            }

            id = R.id.tvVoiceYes;
            TextView tvVoiceYes = rootView.findViewById(id);
            if (tvVoiceYes == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view.
            return new DialogSetMultiWallaperBinding((ConstraintLayout) rootView, clMulti, clSingle,
                    clVoiceNo, clVoiceYes, imgFirst, imgSecond, imgClose, tvMulti, tvSet, tvSingle,
                    tvTitle, tvVoiceNo, tvVoiceYes);
        }
        // Example: if clMulti is found but clSingle is not, id still holds R.id.clSingle here.
        // getResourceName turns it into its full package:id/entry name, which ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message starts with whatever CipherFacade.keyedTransform returns for an empty input,
        // and the resource name is appended after it.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
