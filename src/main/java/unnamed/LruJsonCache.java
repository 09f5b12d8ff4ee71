/*
 * Turns a source object into JSON through the given converter and remembers the result in an
 * access-ordered map keyed by the source's equals and hashCode. resolve is synchronized because
 * the LinkedHashMap changes even on get.
 */
package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the JSON the converter made for the last `capacity` source objects, so each is converted once. */
public class LruJsonCache implements Resolver<JSONObject> {
    private final Map<Object, JSONObject> cache;

    public LruJsonCache(final int capacity) {
        // The true flag orders entries by access, so get moves an entry to the end and
        // removeEldestEntry drops the least recently used once size passes capacity; with capacity
        // 3, the fourth new source evicts one.
        cache = new LinkedHashMap<Object, JSONObject>(capacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, JSONObject> eldest) {
                return size() > capacity;
            }
        };
    }

    @Override
    public synchronized Object resolve(Object source, TypeConverter<JSONObject> converter) {
        if (source == null) {
            return null;
        }
        JSONObject cached = cache.get(source);
        if (cached != null) {
            return cached;
        }
        // Unsupported classes, a null conversion and a thrown exception all return null and cache
        // nothing, so they are tried again on the next call.
        if (!converter.isSupported(source.getClass())) {
            return null;
        }
        try {
            JSONObject json = converter.convert(source, source.getClass());
            if (json != null) {
                cache.put(source, json);
            }
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
