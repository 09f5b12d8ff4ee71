/*
 * Static helper that builds, shows and returns a two-button confirmation, so the caller can
 * dismiss or inspect it later.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalritro.pipi.wallpaper.R;

/** Asks before the privacy consent is withdrawn: onCancel keeps it, onConfirm withdraws it. */
public final class RevokePrivacyPolicyDialog {
    private RevokePrivacyPolicyDialog() {
    }

    public static AlertDialog show(Activity activity, Runnable onCancel, Runnable onConfirm) {
        // Cancel is the negative button and confirm the positive one. The dialog stays cancelable,
        // so a back press or outside tap closes it without running either Runnable.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.net_privacy_revoke_title)
                .setMessage(R.string.net_privacy_revoke_message)
                .setNegativeButton(android.R.string.cancel, (d, which) -> onCancel.run())
                .setPositiveButton(R.string.net_privacy_revoke_confirm, (d, which) -> onConfirm.run())
                .create();
        dialog.show();
        return dialog;
    }
}
