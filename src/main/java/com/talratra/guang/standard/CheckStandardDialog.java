/*
 * Shows the given text in a one-button dialog and returns the dialog. The OK button has no
 * listener, so pressing it only dismisses the dialog.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/** Lists the integration checks that have not run yet (StandardCheckManager.checkStandard). */
public class CheckStandardDialog {
    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog show(String items) {
        // No title is set, so the passed string is all the dialog shows besides the button.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(items)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
