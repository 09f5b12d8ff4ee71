/*
 * Binds the open-VIP dialog layout, a ConstraintLayout root with a close image and a
 * VipProductView, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves both children. bind either returns the binding or throws a
 * NullPointerException that names the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.vip.VipProductView;

import unnamed.CipherFacade;

public final class DialogNewOpenVipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final VipProductView vipProductView;

    private DialogNewOpenVipLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgClose, @NonNull VipProductView vipProductView) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.vipProductView = vipProductView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind gets the dialog root; attaching is done
        // afterwards by addView only when asked.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_new_open_vip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewOpenVipLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // imgClose is checked before vipProductView, so if both are missing the exception names
        // imgClose.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.vipProductView;
            // A view carrying this id that is not a VipProductView fails with ClassCastException
            // on assignment, not with the missing-view exception.
            VipProductView vipProductView = rootView.findViewById(id);
            if (vipProductView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogNewOpenVipLayoutBinding((ConstraintLayout) rootView, imgClose,
                    vipProductView);
        }
        // getResourceName converts the failing id into its full resource name, which is appended
        // to the transformed prefix to form the message.
        String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
