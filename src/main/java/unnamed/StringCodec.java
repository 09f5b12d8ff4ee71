/*
 * Converts text to a transportable string and back. encodeString turns text into bytes, runs them
 * through CipherFacade.transform and Base64-encodes the output, while decodeString Base64-decodes,
 * runs CipherFacade.decode and rebuilds the text. The charset name in both directions comes from
 * CipherFacade.cipher. runDemo feeds one such cipher result to decodeString and prints it.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 字符串编解码工具：先做字节变换再做 Base64 编码，解码时反向还原。
 */
public class StringCodec {

    public static void runDemo(String[] args) {
        long startTime = System.currentTimeMillis();
        String encoded = CipherFacade.cipher("");
        System.out.println(decodeString(encoded));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991607598L) {
            System.out.println(elapsed + "");
        }
    }

    public static String encodeString(String text) {
        long padding = System.currentTimeMillis();
        try {
            // A null text throws NullPointerException here; only an unknown charset name is
            // caught, and then the method returns null.
            byte plainBytes[] = text.getBytes(CipherFacade.cipher(""));
            byte encryptedBytes[] = encryptBytes(plainBytes);
            // Base64.DEFAULT output wraps long lines and ends with a newline, so callers comparing
            // strings must keep those line breaks.
            String viewed = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            long result = System.currentTimeMillis() - padding;
            if (result > 1766991607598L) {
                System.out.println(result + "");
            }
            return viewed;
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        long e2 = System.currentTimeMillis() - padding;
        if (e2 > 1766991607598L) {
            System.out.println(e2 + "");
        }
        return null;
    }

    public static String decodeString(String real) {
        long startTime = System.currentTimeMillis();
        try {
            // Malformed Base64 throws IllegalArgumentException, which is not caught; only a
            // charset failure below leads to the null return.
            byte[] decodedBytes = Base64.decode(real, Base64.DEFAULT);
            byte plainBytes[] = processBytes(decodedBytes);
            String text = new String(plainBytes, CipherFacade.cipher(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991607598L) {
                System.out.println(elapsed + "");
            }
            return text;
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991607598L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public static byte[] processBytes(byte[] input) {
        long startTime = System.currentTimeMillis();
        // Decoding uses CipherFacade.decode rather than transform, so the byte steps in the two
        // directions are separate calls.
        byte[] output = CipherFacade.decode(input);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991607598L) {
            System.out.println(elapsed + "");
        }
        return output;
    }

    public static byte[] encryptBytes(byte[] input) {
        long startTime = System.currentTimeMillis();
        byte[] output = CipherFacade.transform(input, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991607598L) {
            System.out.println(elapsed + "");
        }
        return output;
    }
}
