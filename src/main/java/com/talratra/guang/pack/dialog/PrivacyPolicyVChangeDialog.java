package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalritro.pipi.wallpaper.R;

/** Tells the user that the privacy policy has changed, with the server's notice. */
public final class PrivacyPolicyVChangeDialog {
    private PrivacyPolicyVChangeDialog() {
    }

    public static AlertDialog show(Activity activity, String notice) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.net_privacy_changed_title)
                .setMessage(notice)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
