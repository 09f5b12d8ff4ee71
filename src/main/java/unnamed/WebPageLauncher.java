/*
 * Turns a JSON string into a launch of the web activity imported above. launchFromPayload parses
 * the string, requires a non-empty action equal to one expected value plus a nested payload
 * object, copies fields of that object into Intent extras with per-field defaults, hands the
 * payload to IntentExtras, and starts the activity in a new task. It returns true only after
 * startActivity returns, and false when a check fails or any exception is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebPageLauncher extends PayloadHandler {

    @Override
    public boolean launchFromPayload(Context context, String str) {
        long _st = System.currentTimeMillis();

        // One try covers parsing, extraction and the launch, so malformed JSON or an exception
        // from startActivity, such as ActivityNotFoundException, both end in the catch, a printed
        // stack trace, and the final false.
        try {
            JSONObject body = new JSONObject(str);
            String action = body.optString(CipherFacade.keyedTransform(""));
            JSONObject payloadObj = body.optJSONObject(CipherFacade.keyedTransform(""));
            // optString yields an empty string for a missing key, hence isEmpty; optJSONObject
            // yields null when the key is missing or holds a non-object value, so a payload sent
            // as a string is rejected too.
            if (TextUtils.isEmpty(action)
                    || !action.equals(CipherFacade.keyedTransform(""))
                    || payloadObj == null) {
                long _ed = System.currentTimeMillis() - _st;
                if (_ed > 1766991599505L) System.out.println(_ed + "");
                return false;
            }

            // optInt returns 0 when the key is absent or its value can't be read as a number, so
            // this extra is always set, possibly to 0.
            int versionCode = payloadObj.optInt(CipherFacade.keyedTransform(""));

            Intent intent = new Intent();
            intent.putExtra(CipherFacade.keyedTransform(""), versionCode);
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            String url = payloadObj.optString(CipherFacade.keyedTransform(""));
            intent.putExtra(CipherFacade.keyedTransform(""), url);
            // Each optBoolean gives an explicit default, true or false, used when the key is
            // missing; changing a default changes behaviour for every payload that omits that key.
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), true));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), false));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), false));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), false));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), false));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), false));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), true));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), false));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optString(CipherFacade.keyedTransform("")));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), true));
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform(""), true));
            String innerUrl = payloadObj.optString(CipherFacade.keyedTransform(""));
            String innerBody = payloadObj.optString(CipherFacade.keyedTransform(""));
            intent.putExtra(CipherFacade.keyedTransform(""), innerUrl);
            intent.putExtra(CipherFacade.keyedTransform(""), innerBody);
            // The same url value is written under three separately computed keys: earlier, here,
            // and through IntentExtras below.
            intent.putExtra(CipherFacade.keyedTransform(""), url);
            // NEW_TASK lets startActivity work from a non-Activity Context such as an application
            // context; setFlags replaces any flags set before it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This optBoolean has no explicit default, so a missing key gives false.
            intent.putExtra(CipherFacade.keyedTransform(""), payloadObj.optBoolean(CipherFacade.keyedTransform("")));

            IntentExtras.putPayloadExtra(intent, payloadObj);
            IntentExtras.putStringExtras(intent, CipherFacade.keyedTransform(""), url);
            // The intent carries no action, so setClass is what makes it resolve; it must run
            // before startActivity.
            intent.setClass(context, YGSdkWebActivity.class);
            context.startActivity(intent);

            long _ed = System.currentTimeMillis() - _st;
            if (_ed > 1766991599505L) System.out.println(_ed + "");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception, since the early rejection and the success path
        // both return inside the try.
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599505L) System.out.println(_ed + "");

        return false;
    }
}
