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
    private AccountManager() {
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
