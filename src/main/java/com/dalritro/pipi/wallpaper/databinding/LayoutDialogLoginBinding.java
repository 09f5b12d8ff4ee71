/*
 * Wraps the login dialog layout so callers reach its ten child views through typed final fields
 * instead of repeated lookups. The inflate methods build the view tree and pass it to bind, or a
 * caller can call bind directly on a tree it already holds. bind finds every child by id and calls
 * the private constructor only when all of them are present; otherwise it throws before any
 * instance exists. getRoot then returns the top ConstraintLayout to install as the dialog's
 * content.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutDialogLoginBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind
     * casts the tree's top view to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final CardView cdIcon;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RelativeLayout rlSwitch;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvAgreement2;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLoginHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so the layout may use any view class for this id without the assignment
     * in bind failing.
     */
    @NonNull
    public final View vLogin;

    /**
     * Private, so bind is the only way to get an instance and each field is set once with a view
     * already checked non-null.
     */
    private LayoutDialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
            @NonNull CardView cdIcon, @NonNull ImageView imgClose, @NonNull RelativeLayout rlSwitch,
            @NonNull TextView tvAgreement, @NonNull TextView tvAgreement2, @NonNull TextView tvContent,
            @NonNull TextView tvLoginHint, @NonNull TextView tvTitle, @NonNull View vLogin) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.cdIcon = cdIcon;
        this.imgClose = imgClose;
        this.rlSwitch = rlSwitch;
        this.tvAgreement = tvAgreement;
        this.tvAgreement2 = tvAgreement2;
        this.tvContent = tvContent;
        this.tvLoginHint = tvLoginHint;
        this.tvTitle = tvTitle;
        this.vLogin = vLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so LayoutInflater has no container to build layout params from, and
        // the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the
        // layout's own root rather than the parent. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogLoginBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first one missing aborts with its resource name.
        int id;
        missingId: {
            id = R.id.cbAgree;
            // findViewById searches the whole subtree and returns its result cast to the target
            // type, so a view found under this id but of another class fails with
            // ClassCastException instead of being reported as missing.
            CheckBox cbAgree = rootView.findViewById(id);
            if (cbAgree == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.cdIcon;
            CardView cdIcon = rootView.findViewById(id);
            if (cdIcon == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.rlSwitch;
            RelativeLayout rlSwitch = rootView.findViewById(id);
            if (rlSwitch == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvAgreement2;
            TextView tvAgreement2 = rootView.findViewById(id);
            if (tvAgreement2 == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvLoginHint;
            TextView tvLoginHint = rootView.findViewById(id);
            if (tvLoginHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLogin;
            View vLogin = rootView.findViewById(id);
            if (vLogin == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
            // root passed in is not a ConstraintLayout.
            return new LayoutDialogLoginBinding((ConstraintLayout) rootView, cbAgree, cdIcon,
                    imgClose, rlSwitch, tvAgreement, tvAgreement2, tvContent, tvLoginHint, tvTitle,
                    vLogin);
        }
        // id still holds the resource whose lookup failed, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the keyedTransform result with the full resource name appended.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
