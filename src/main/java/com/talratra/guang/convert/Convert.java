package com.talratra.guang.convert;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.CipherFacade;

/**
 * Request codec: signs request bodies (MD5 over the sorted key=value pairs, or over the JSON text,
 * with the app's key) and encodes/decodes bodies. The body cipher's key is a hidden string, so
 * encode and decode pass the text on unchanged, as CipherFacade does.
 */
public final class Convert {
    private Convert() {
    }

    public static String encode(String text) {
        return CipherFacade.keyedTransform(text);
    }

    public static String decode(String text) {
        return CipherFacade.keyedTransform(text);
    }

    public static String sign(JSONObject body) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = body.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(body.opt(key));
        }
        return md5(sb.append(CipherFacade.keyedTransform("")).toString());
    }

    public static String signForJson(JSONObject body) {
        return md5(body.toString() + CipherFacade.keyedTransform(""));
    }

    private static String md5(String text) {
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
