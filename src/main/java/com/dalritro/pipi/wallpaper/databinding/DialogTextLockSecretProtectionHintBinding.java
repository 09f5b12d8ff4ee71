/*
 * Provides typed access to a hint dialog with a close image, two labels and two text buttons, one
 * to go on with a setting and one to quit it. Inflate creates the layout and passes its root to
 * bind. bind resolves the five children in a fixed order and throws on the first absent one, so
 * only a complete set reaches the private constructor. The binding keeps only these final view
 * references, and getRoot exposes the ConstraintLayout root.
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

public final class DialogTextLockSecretProtectionHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView goOnSettingButton;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView quitSettingButton;

    /**
     * Reached only from bind, so every argument has already been checked for null.
     */
    private DialogTextLockSecretProtectionHintBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull TextView goOnSettingButton,
            @NonNull TextView label1, @NonNull TextView label2,
            @NonNull TextView quitSettingButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.goOnSettingButton = goOnSettingButton;
        this.label1 = label1;
        this.label2 = label2;
        this.quitSettingButton = quitSettingButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTextLockSecretProtectionHintBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextLockSecretProtectionHintBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from that parent while returning
        // the root itself. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_text_lock_secret_protection_hint, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextLockSecretProtectionHintBinding bind(@NonNull View rootView) {
        // The last looked-up id names the missing view in the exception.
        int id;
        // Lookups run close, goOnSetting, label_1, label_2, quitSetting. For example, if label_2
        // is absent, the first three views were found but are dropped, id holds label_2's id, and
        // quitSetting is never searched.
        missingId: {
            id = R.id.close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.goOnSetting;
            TextView goOnSettingButton = rootView.findViewById(id);
            if (goOnSettingButton == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_1;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_2;
            TextView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.quitSetting;
            TextView quitSettingButton = rootView.findViewById(id);
            if (quitSettingButton == null) {
                break missingId;
            }

            // The cast to ConstraintLayout fails with ClassCastException if the passed root is any
            // other view type.
            return new DialogTextLockSecretProtectionHintBinding((ConstraintLayout) rootView,
                    closeButton, goOnSettingButton, label1, label2, quitSettingButton);
        }
        // The message ends with the full resource name of the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
