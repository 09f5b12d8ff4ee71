/*
 * Wraps the layout of the dialog that asks whether to start multiclass wallpapers in a typed
 * ViewBinding. The layout has a RelativeLayout root holding one close image and four text views.
 * Callers either inflate the layout through one of the two inflate overloads, both of which end in
 * bind, or pass an already inflated view straight to bind. bind looks up each child by id in a
 * fixed order. It then returns a binding that holds all of them, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * 是否开始多分类壁纸弹窗
 */
public final class DialogMakeSureUseMulticlassWallpaperBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvCancel;

    private DialogMakeSureUseMulticlassWallpaperBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgClose, @NonNull TextView tv0, @NonNull TextView tv1,
            @NonNull TextView tvApply, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tvApply = tvApply;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters generated
     * from a parent container.
     */
    @NonNull
    public static DialogMakeSureUseMulticlassWallpaperBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMakeSureUseMulticlassWallpaperBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true, because an
        // attaching inflate returns the parent rather than the new root. Passing parent still lets
        // the root's layout parameters be generated for that container.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_make_sure_use_multiclass_wallpaper, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMakeSureUseMulticlassWallpaperBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup that succeeds falls through to the return inside this block, so control
        // reaches the code after it only through a break, with id still holding the failed lookup.
        // For example, if tv1 and tvCancel were both absent, the tv1 check breaks first and only
        // tv1 is reported.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tv0;
            TextView tv0 = rootView.findViewById(id);
            if (tv0 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvApply;
            TextView tvApply = rootView.findViewById(id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout; any other root type fails here with
            // ClassCastException even when every child was found.
            return new DialogMakeSureUseMulticlassWallpaperBinding((RelativeLayout) rootView,
                    imgClose, tv0, tv1, tvApply, tvCancel);
        }
        // The message is the result of keyedTransform on an empty string, followed by the
        // package-qualified resource name that getResourceName returns for the missing id.
        String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
