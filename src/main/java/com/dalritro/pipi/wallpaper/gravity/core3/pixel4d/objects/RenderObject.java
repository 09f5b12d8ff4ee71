/*
 * Holds the render settings of one theme: its name, description, source, zoom and gyro values, a
 * version and several flags. It can be built with defaults, from a JSON object, or from an extra
 * string. The JSON constructor reads each field under a key produced by CipherFacade.decode, while
 * the other two constructors set the same defaults and differ only in ex. Instances are
 * Serializable, and toString prints the fields between labels that also come from CipherFacade.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CipherFacade;

public class RenderObject implements Serializable {
    /**
     * Fixed stream identifier; Java serialization accepts stored instances only while this value
     * matches.
     */
    public static final long serialVersionUID = 3741669080426329793L;
    public boolean allowZoomAnimation;
    public int depth;
    public String ex;
    public boolean fm;
    public String getFrom;
    /**
     * The no-argument and String constructors give this three values; the JSON constructor sizes
     * it from the array it reads.
     */
    public float[] gyro;
    public int mVersion;
    public boolean mb;
    public boolean original;
    public String themeDesc;
    public String themeName;

    /**
     * Instantiates a new Render object.
     */
    public RenderObject() {
        themeName = CipherFacade.decode("");
        themeDesc = CipherFacade.decode("");
        allowZoomAnimation = true;
        gyro = new float[]{0.4f, 0.2f, 0.05f};
        ex = null;
    }

    /**
     * Instantiates a new Render object.
     *
     * @param jsStr the js str
     */
    public RenderObject(JSONObject jsStr) {
        // Missing keys fall back to the org.json defaults: false for booleans, 0 for ints and an
        // empty string for strings. So allowZoomAnimation is false here when its key is absent,
        // although the other constructors default it to true.
        original = jsStr.optBoolean(CipherFacade.decode(""));
        allowZoomAnimation = jsStr.optBoolean(CipherFacade.decode(""));
        depth = jsStr.optInt(CipherFacade.decode(""));
        ex = jsStr.optString(CipherFacade.decode(""));
        fm = jsStr.optBoolean(CipherFacade.decode(""));
        getFrom = jsStr.optString(CipherFacade.decode(""));
        JSONArray jsonArray = jsStr.optJSONArray(CipherFacade.decode(""));
        // Without the array, gyro stays null instead of taking the three default values. With it,
        // each entry is read through optDouble and narrowed to float, so a non-numeric entry
        // becomes NaN.
        if (jsonArray != null) {
            float[] xx = new float[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                xx[i] = (float) jsonArray.optDouble(i);
            }
            gyro = xx;
        }
        mVersion = jsStr.optInt(CipherFacade.decode(""));
        mb = jsStr.optBoolean(CipherFacade.decode(""));
        themeDesc = jsStr.optString(CipherFacade.decode(""));
        themeName = jsStr.optString(CipherFacade.decode(""));
    }

    /**
     * Instantiates a new Render object.
     *
     * @param extra the extra
     */
    public RenderObject(String extra) {
        themeName = CipherFacade.decode("");
        themeDesc = CipherFacade.decode("");
        allowZoomAnimation = true;
        gyro = new float[]{0.4f, 0.2f, 0.05f};
        this.ex = null;
        // This is the only difference from the no-argument constructor; every other default is the
        // same.
        this.ex = extra;
    }

    @Override
    public String toString() {
        // Each text field is followed by a single quote, and gyro goes through Arrays.toString,
        // which prints "null" when no array was read.
        return CipherFacade.decode("") +
                themeName + "'" +
                CipherFacade.decode("") +
                themeDesc + "'" +
                CipherFacade.decode("") +
                getFrom + "'" +
                CipherFacade.decode("") +
                allowZoomAnimation +
                CipherFacade.decode("") +
                Arrays.toString(gyro) +
                CipherFacade.decode("") +
                ex + "'" +
                CipherFacade.decode("") +
                mVersion +
                CipherFacade.decode("") +
                mb +
                CipherFacade.decode("") +
                fm +
                "}";
    }
}
