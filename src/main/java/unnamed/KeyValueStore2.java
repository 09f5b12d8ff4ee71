/*
 * Wraps one private SharedPreferences file opened in the constructor. Each typed getter goes
 * through read, which checks the stored value's class, and each setter writes one key with its own
 * editor and apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store over SharedPreferences. Like MMKV, a value stored under a key with
 * another type reads as the default instead of throwing.
 */
public class KeyValueStore2 {
    private final SharedPreferences prefs;

    public KeyValueStore2(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Looks the key up in the whole map so no typed getter runs; a missing key or a value of
     * another class gives def, e.g. an Integer 5 read by getLong gives 0L.
     */
    private <T> T read(String key, Class<T> type, T def) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : def;
    }

    /**
     * True for a key of any type, so it can be true while a getter of another type still returns
     * its default.
     */
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return read(key, Boolean.class, def);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return read(key, Integer.class, def);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return read(key, Long.class, def);
    }

    public String getString(String key) {
        return read(key, String.class, null);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
