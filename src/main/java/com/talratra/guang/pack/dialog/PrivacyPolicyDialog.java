/*
 * Builds and shows the consent dialog in one step. The dialog exists only after setActions, so
 * getDialog returns null until then and afterwards the dialog of the latest call.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalritro.pipi.wallpaper.R;

/** The privacy-policy consent dialog: setActions shows it with its agree and refuse actions. */
public class PrivacyPolicyDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void setActions(Runnable onAgree, Runnable onRefuse) {
        // The dialog is not cancelable, so back presses and outside taps cannot close it and the
        // user leaves only through a button. Each button dismisses the dialog and runs its
        // Runnable. Each call builds and shows a new dialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.net_privacy_title)
                .setMessage(R.string.net_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.net_privacy_agree, (d, which) -> onAgree.run())
                .setNegativeButton(R.string.net_privacy_refuse, (d, which) -> onRefuse.run())
                .create();
        dialog.show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
