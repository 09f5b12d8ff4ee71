package unnamed;

import android.content.Context;
import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signing of the SDK's clients: encrypt(key, baseUrl, path) makes the signed URL
 * baseUrl + path with a timestamp and an MD5 signature of key, path and timestamp. The keys are
 * hidden strings.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    /** Told the account label found on the device ("" for none). */
    public interface AccountCallback {
        void onAccount(String label);
    }

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** Looks up the account this app has added on the device and answers its name on the main thread. */
    public void queryAccount(Context context, AccountCallback callback) {
        android.accounts.Account[] accounts = android.accounts.AccountManager.get(context).getAccountsByType(context.getPackageName());
        String label = accounts.length > 0 ? accounts[0].name : "";
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAccount(label));
    }

    public static String getSecret() {
        return CipherFacade.keyedTransform("");
    }

    public static String getIv() {
        return CipherFacade.keyedTransform("");
    }

    public static String getDefaultKey() {
        return CipherFacade.keyedTransform("");
    }

    public static String getSecretKey() {
        return CipherFacade.keyedTransform("");
    }

    public static String encrypt(String key, String baseUrl, String path) {
        String ts = String.valueOf(TimeProvider.currentTime());
        String url = (baseUrl == null ? "" : baseUrl) + (path == null ? "" : path);
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("ts", ts)
                .appendQueryParameter("sign", md5(key + path + ts))
                .build().toString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
