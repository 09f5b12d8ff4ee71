/*
 * Holds typed references to a dialog's thirteen child views. These are a circular author photo
 * from the CircleImageView library, a close image, five other images and six text views. Inflate
 * creates the layout and forwards its root to bind, which looks up every child by id and calls the
 * private constructor only on full success. Lookups stop at the first missing id and report its
 * resource name in a NullPointerException. Nothing is cached or shared between calls; each bind
 * returns a new binding over the given tree.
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

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class DialogSupportAuthorForVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * CircleImageView is a library ImageView subclass that draws its image clipped to a circle.
     * bind casts the lookup result to this type.
     */
    @NonNull
    public final CircleImageView authorPhoto;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView image0;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image21;

    @NonNull
    public final ImageView image22;

    @NonNull
    public final ImageView image23;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label21;

    @NonNull
    public final TextView label22;

    @NonNull
    public final TextView label23;

    @NonNull
    public final TextView grantVipText;

    /**
     * Parameter order here differs from field declaration order, because the five numbered images
     * come before authorPhoto and closeImage. The positional call in bind must follow this exact
     * order. Many parameters share the ImageView or TextView type, so a swapped pair would still
     * compile yet store the wrong view in a field.
     */
    private DialogSupportAuthorForVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image0, @NonNull ImageView image2, @NonNull ImageView image21,
            @NonNull ImageView image22, @NonNull ImageView image23,
            @NonNull CircleImageView authorPhoto, @NonNull ImageView closeImage,
            @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label21,
            @NonNull TextView label22, @NonNull TextView label23,
            @NonNull TextView grantVipText) {
        this.rootView = rootView;
        this.authorPhoto = authorPhoto;
        this.closeImage = closeImage;
        this.image0 = image0;
        this.image2 = image2;
        this.image21 = image21;
        this.image22 = image22;
        this.image23 = image23;
        this.label1 = label1;
        this.label2 = label2;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.grantVipText = grantVipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSupportAuthorForVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is created without container layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSupportAuthorForVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachment is left to the addView call below so
        // that inflate returns the root itself. attachToParent may only be true with a non-null
        // parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_support_author_for_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSupportAuthorForVipBinding bind(@NonNull View rootView) {
        // The last looked-up id names the missing view in the exception.
        int id;
        // The thirteen lookups run in constructor-argument order, from img0 to tvGrantVip. If
        // img22 is missing, img0, img2 and img21 have already been found, id holds img22's id, and
        // the remaining eight lookups are skipped.
        missingId: {
            id = R.id.img0;
            ImageView image0 = rootView.findViewById(id);
            if (image0 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView image2 = rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            // Ids in this method come from two R classes, each named on its own line. A lookup
            // succeeds only if that id matches a view in this inflated tree.
            id = com.gallarex.xdzmbz.R.id.img21;
            ImageView image21 = rootView.findViewById(id);
            if (image21 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.img22;
            ImageView image22 = rootView.findViewById(id);
            if (image22 == null) {
                break missingId;
            }

            id = R.id.img23;
            ImageView image23 = rootView.findViewById(id);
            if (image23 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgAuthorPhoto;
            // The assignment casts the result of findViewById to CircleImageView, so a view of
            // another class under this id throws ClassCastException rather than yielding null.
            CircleImageView authorPhoto = rootView.findViewById(id);
            if (authorPhoto == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgClose;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv1;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv2;
            TextView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv21;
            TextView label21 = rootView.findViewById(id);
            if (label21 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv22;
            TextView label22 = rootView.findViewById(id);
            if (label22 == null) {
                break missingId;
            }

            id = R.id.tv23;
            TextView label23 = rootView.findViewById(id);
            if (label23 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvGrantVip;
            TextView grantVipText = rootView.findViewById(id);
            if (grantVipText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // after all thirteen children were found.
            return new DialogSupportAuthorForVipBinding((ConstraintLayout) rootView, image0, image2,
                    image21, image22, image23, authorPhoto, closeImage, label1, label2, label21,
                    label22, label23, grantVipText);
        }
        // The exception message ends with the package:type/name of the id that broke out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
