/*
 * Binds the dialog_share layout to five typed fields: two share image views and three text views.
 * inflate creates the view tree and passes its root to bind. bind finds each view by id and either
 * builds the binding or throws a NullPointerException naming the first missing id.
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

public final class DialogShareBinding implements ViewBinding {
    /**
     * Root view returned through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgShareWxChat;

    @NonNull
    public final ImageView imgShareWxFriends;

    /**
     * tvFirst and tvSecond are bound to the ids tv1 and tv2.
     */
    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private, so instances exist only through bind, which has checked every argument for null.
     */
    private DialogShareBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView imgShareWxChat, @NonNull ImageView imgShareWxFriends,
                               @NonNull TextView tvFirst, @NonNull TextView tvSecond,
                               @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.imgShareWxChat = imgShareWxChat;
        this.imgShareWxFriends = imgShareWxFriends;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached root with no parent.
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies only layout params during inflation. If attachToParent is true the view is
     * added afterwards, so parent must be non-null in that case.
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout or the cast throws. The five lookups run in order and
     * stop at the first one that returns null.
     */
    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.imgShareWxChat;
            ImageView imgShareWxChat = rootView.findViewById(id);
            if (imgShareWxChat == null) {
                break missingId;
            }

            id = R.id.imgShareWxFriends;
            ImageView imgShareWxFriends = rootView.findViewById(id);
            if (imgShareWxFriends == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tvFirst = rootView.findViewById(id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tvSecond = rootView.findViewById(id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // All five views were found, so the binding is complete.
            return new DialogShareBinding((ConstraintLayout) rootView, imgShareWxChat, imgShareWxFriends,
                    tvFirst, tvSecond, tvCancel);
        }
        // Example: if imgShareWxChat exists but imgShareWxFriends does not, id is that view's id,
        // and getResourceName gives its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The result of CipherFacade.keyedTransform on an empty input starts the message, and the
        // resource name follows.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
