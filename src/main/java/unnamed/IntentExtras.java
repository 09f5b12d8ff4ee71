package unnamed;

import android.content.Intent;

import org.json.JSONObject;

/** Puts a launch payload into the Intent that opens its screen. */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static void putPayloadExtra(Intent intent, JSONObject payload) {
        if (payload != null) {
            intent.putExtra(CipherFacade.keyedTransform(""), payload.toString());
        }
    }

    public static void putStringExtras(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
