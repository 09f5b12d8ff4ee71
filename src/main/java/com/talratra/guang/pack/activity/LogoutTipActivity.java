/*
 * Shows a single centred line of text and keeps no state or result. start is the only entry point
 * and works from any Context.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;

/** Shown after the privacy consent is withdrawn (PrivacyPolicyManager.logout), while the app closes. */
public class LogoutTipActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        // Starting an activity from a non-Activity context such as the application or a service is
        // rejected by the framework without FLAG_ACTIVITY_NEW_TASK, so the flag is added only
        // then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code rather than from a layout, so its whole content is the
        // net_logout_tip string.
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText(R.string.net_logout_tip);
        setContentView(tip);
    }
}
