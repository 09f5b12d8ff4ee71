package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

/** Where DeviceInfo2 gets a user agent: the one the SDK saved under a key, the WebView's default, or the system's. */
public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static String getSdkUserAgent(Context context, String key) {
        return context.getSharedPreferences("sdk_user_agent", Context.MODE_PRIVATE).getString(key, null);
    }

    public static String getWebViewUserAgent(Context context, String key) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getFallbackUserAgent(Context context, String key) {
        return System.getProperty("http.agent");
    }
}
