package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The device and app fields every request body carries, and the wrapping of a request's parameters. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static JSONObject buildDeviceInfo(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("os", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("sdk_int", Build.VERSION.SDK_INT);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        if (context != null) {
            info.put("package", context.getPackageName());
        }
        info.put("version_code", AppConfig.VERSION_CODE);
        info.put("version_name", AppConfig.VERSION_NAME);
        return info;
    }

    /** A copy of the parameters (an empty object for none). */
    public static JSONObject wrapInObject(JSONObject params) {
        if (params == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(params.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Array parameters, carried in an object under "data". */
    public static JSONObject wrapArray(JSONArray params) {
        JSONObject result = new JSONObject();
        try {
            result.put("data", params);
        } catch (JSONException ignored) {
        }
        return result;
    }

    /** Copies every field of src into dest (dest's fields of the same name are replaced). */
    public static void mergeJson(JSONObject src, JSONObject dest) {
        if (src == null || dest == null) {
            return;
        }
        java.util.Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dest.put(key, src.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /** The device's name (Build.DEVICE). */
    public static String getDeviceInfo() {
        return Build.DEVICE;
    }

    /** The screen width in the device's natural orientation: width and height swap at 90 and 270 degrees. */
    public static int getScreenWidthOriented(int rotation, int width, int height) {
        return rotation == android.view.Surface.ROTATION_90 || rotation == android.view.Surface.ROTATION_270 ? height : width;
    }

    /** The screen height in the device's natural orientation. */
    public static int getScreenHeightOriented(int rotation, int width, int height) {
        return rotation == android.view.Surface.ROTATION_90 || rotation == android.view.Surface.ROTATION_270 ? width : height;
    }

    /** The device id the SDK was set up with: the key the SDK's request signatures use once it is set up. */
    public static String getDeviceSerial() {
        return SdkCore.getDeviceId();
    }

    /** The app's signing key, used before the SDK is set up. */
    public static String getSessionToken() {
        return AccountManager.getSecretKey();
    }

    /** The url path on baseUrl signed with key (AccountManager.encrypt). */
    public static String buildSignature(String key, String baseUrl, String path) {
        return AccountManager.encrypt(key, baseUrl, path);
    }
}
