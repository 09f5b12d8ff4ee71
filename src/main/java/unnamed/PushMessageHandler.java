/*
 * Handles a JSON push message by opening the configured landing activity when its type field
 * equals one fixed value. A matching message returns true even when no config or landing activity
 * exists, so it counts as handled without opening anything. Any other type or an empty type gives
 * false. So does a parse or startActivity failure, because the exception is caught.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class PushMessageHandler extends BaseHandler {

    // 耗时超过阈值时输出
    private static void logDuration(long start) {
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599506L) {
            System.out.println(duration + "");
        }
    }

    @Override
    public boolean handleJsonMessage(final Context context, String msgStr) {
        long start = System.currentTimeMillis();
        try {
            try {
                JSONObject object = new JSONObject(msgStr);
                String msgType = object.optString(CipherFacade.keyedTransform(""));
                if (!TextUtils.isEmpty(msgType) && msgType.equals(CipherFacade.keyedTransform(""))) {
                    if (SdkCore.getConfig() == null || SdkCore.getConfig().getLandingActivity() == null) {
                        return true;
                    }
                    Intent intent = new Intent(context, SdkCore.getConfig().getLandingActivity());
                    // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such
                    // as an application or service context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        } finally {
            logDuration(start);
        }
    }
}
