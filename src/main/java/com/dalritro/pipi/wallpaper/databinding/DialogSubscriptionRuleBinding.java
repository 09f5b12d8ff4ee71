/*
 * Exposes the subscription-rule dialog layout as five typed views, a close icon and four text
 * views, under a ConstraintLayout root. inflate creates the tree, optionally adds it to a parent,
 * and delegates to bind. bind finds each child by id in order and returns a binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first absent one.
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

public final class DialogSubscriptionRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only by bind after every lookup succeeded, so all fields are non-null.
     */
    private DialogSubscriptionRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                                          @NonNull TextView tvAgree, @NonNull TextView tvRule, @NonNull TextView tvTips,
                                          @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvAgree = tvAgree;
        this.tvRule = tvRule;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSubscriptionRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSubscriptionRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root. A given parent
        // contributes only layout parameters.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_subscription_rule, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSubscriptionRuleBinding bind(@NonNull View rootView) {
        int id;
        // Every assignment to id comes before its lookup, so on a break id names the first missing
        // view and the rest are not checked.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvAgree;
            TextView tvAgree = (TextView) rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tvRule;
            TextView tvRule = (TextView) rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = (TextView) rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new DialogSubscriptionRuleBinding((ConstraintLayout) rootView, ivClose, tvAgree, tvRule, tvTips,
                    tvTitle);
        }
        // Turns the failing id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // Appends the resource name to the CipherFacade.decode result to form the exception
        // message.
        throw new NullPointerException(CipherFacade.decode("").concat(missingId));
    }
}
