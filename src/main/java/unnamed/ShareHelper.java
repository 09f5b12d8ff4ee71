/*
 * Builds share text from the API base URL and values read from the AppContextSource service, then
 * passes it with the given context to ActivityLauncher.open. Most variants join the base URL,
 * referrer and origin with transformed separators and wrap the result in a transformed prefix and
 * suffix. One variant swaps origin for an encoded device id, two let non-empty custom or alternate
 * text replace the joined content, and two use only the base URL. Each call creates a fresh
 * ApiEndpoints and looks the service up again, so nothing is kept between calls.
 * openAppDetailsSettings instead opens this app's system details screen.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

public class ShareHelper {
    public static void shareAppInfo(Context context) {
        long _t0 = System.currentTimeMillis();
        AppContextSource appContextSource = ServiceLocator.getService(AppContextSource.class);
        // Referrer and origin are concatenated as returned, so a null value becomes the text
        // "null" in the content.
        String referrer = appContextSource.getReferrer();
        String origin = appContextSource.getOrigin();
        String content = new ApiEndpoints().getBaseUrl() +
                CipherFacade.keyedTransform("") + referrer +
                CipherFacade.keyedTransform("") + origin;
        // The prefix and suffix go around the whole joined string, not around each segment.
        String wrapped = CipherFacade.keyedTransform("") + content + CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, wrapped);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void shareAppBasic(Context context) {
        long _t0 = System.currentTimeMillis();
        // Needs no service lookup: only the base URL plus one transformed segment, wrapped the
        // same way as the other variants.
        String content = new ApiEndpoints().getBaseUrl() + CipherFacade.keyedTransform("");
        String wrapped = CipherFacade.keyedTransform("") + content + CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, wrapped);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void shareWithDeviceId(Context context) {
        long _t0 = System.currentTimeMillis();
        AppContextSource appContextSource = ServiceLocator.getService(AppContextSource.class);
        String referrer = appContextSource.getReferrer();
        // Stays empty when the device id is null or empty, so the content then ends with the
        // separator and nothing after it.
        String deviceIdEncoded = "";
        if (!TextUtils.isEmpty(appContextSource.getDeviceId())) {
            try {
                // getDeviceId is read twice, once for the check and once here. Any exception from
                // encodeString is wrapped in a RuntimeException and propagates, so nothing is
                // opened.
                deviceIdEncoded = StringCodec.encodeString(appContextSource.getDeviceId());
            } catch (Exception e) {
                RuntimeException error = new RuntimeException(e);
                long _dt = System.currentTimeMillis() - _t0;
                if (_dt > 1766991607600L) {
                    System.out.println(_dt + "");
                }
                throw error;
            }
        }
        String content = new ApiEndpoints().getBaseUrl() +
                CipherFacade.keyedTransform("") + referrer +
                CipherFacade.keyedTransform("") + deviceIdEncoded;
        String wrapped = CipherFacade.keyedTransform("") + content + CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, wrapped);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void shareAppTag(Context context) {
        long _t0 = System.currentTimeMillis();
        // Here the transforms surround the base URL directly, with no separate wrap step around a
        // joined content.
        String content = CipherFacade.keyedTransform("") +
                new ApiEndpoints().getBaseUrl() +
                CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, content);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void openAppDetailsSettings() {
        long _t0 = System.currentTimeMillis();
        // Takes no context because AppUtils resolves the current app itself.
        AppUtils.launchAppDetailsSettings();
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void shareAppFull(Context context) {
        long _t0 = System.currentTimeMillis();
        AppContextSource appContextSource = ServiceLocator.getService(AppContextSource.class);
        String referrer = appContextSource.getReferrer();
        String origin = appContextSource.getOrigin();
        // Same steps as shareAppInfo and shareAppExtended: base URL, referrer and origin joined,
        // then wrapped.
        String content = new ApiEndpoints().getBaseUrl() +
                CipherFacade.keyedTransform("") + referrer +
                CipherFacade.keyedTransform("") + origin;
        String wrapped = CipherFacade.keyedTransform("") + content + CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, wrapped);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void shareAppExtended(Context context) {
        long _t0 = System.currentTimeMillis();
        AppContextSource appContextSource = ServiceLocator.getService(AppContextSource.class);
        String referrer = appContextSource.getReferrer();
        String origin = appContextSource.getOrigin();
        String content = new ApiEndpoints().getBaseUrl() +
                CipherFacade.keyedTransform("") + referrer +
                CipherFacade.keyedTransform("") + origin;
        String wrapped = CipherFacade.keyedTransform("") + content + CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, wrapped);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void shareWithCustomText(Context context) {
        long _t0 = System.currentTimeMillis();
        AppContextSource appContextSource = ServiceLocator.getService(AppContextSource.class);
        String referrer = appContextSource.getReferrer();
        String origin = appContextSource.getOrigin();
        // Read up front even when it ends up unused.
        String customText = appContextSource.getCustomText();
        String content = new ApiEndpoints().getBaseUrl() +
                CipherFacade.keyedTransform("") + referrer +
                CipherFacade.keyedTransform("") + origin;
        // A non-empty customText replaces the whole joined content: customText "Try it" gives
        // prefix + "Try it" + suffix. A null or empty value falls back to the base URL, referrer
        // and origin.
        String wrapped = CipherFacade.keyedTransform("") +
                (TextUtils.isEmpty(customText) ? content : customText) +
                CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, wrapped);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }

    public static void shareWithAltText(Context context) {
        long _t0 = System.currentTimeMillis();
        AppContextSource appContextSource = ServiceLocator.getService(AppContextSource.class);
        String referrer = appContextSource.getReferrer();
        String origin = appContextSource.getOrigin();
        String altText = appContextSource.getAltText();
        String content = new ApiEndpoints().getBaseUrl() +
                CipherFacade.keyedTransform("") + referrer +
                CipherFacade.keyedTransform("") + origin;
        // Same fallback rule as shareWithCustomText, keyed on getAltText instead.
        String wrapped = CipherFacade.keyedTransform("") +
                (TextUtils.isEmpty(altText) ? content : altText) +
                CipherFacade.keyedTransform("");
        ActivityLauncher.open(context, wrapped);
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991607600L) {
            System.out.println(_dt + "");
        }
    }
}
