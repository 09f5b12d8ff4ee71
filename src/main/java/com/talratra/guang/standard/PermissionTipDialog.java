/*
 * Builds, shows and returns a titled two-button dialog; both callbacks are optional.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/** Tells why a permission is needed and offers the settings page (PermissionManager). */
public class PermissionTipDialog {
    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        // Each callback is null-checked, so either may be null. The dialog stays cancelable, so a
        // back press or outside tap closes it without running either callback.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> { if (onConfirm != null) onConfirm.run(); })
                .setNegativeButton(android.R.string.cancel, (d, which) -> { if (onCancel != null) onCancel.run(); })
                .create();
        dialog.show();
        return dialog;
    }
}
