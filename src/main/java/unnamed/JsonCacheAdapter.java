/*
 * Resolves JSON through an LruJsonCache built with 10 and a DefaultJsonParser. loadFromCache hands
 * each key and the parser to resolve and returns the result.
 */
package unnamed;

import org.json.JSONObject;

public class JsonCacheAdapter implements JsonCacheReader {
    private final Resolver<JSONObject> jsonCache;
    private final TypeConverter<JSONObject> mParser;

    public JsonCacheAdapter() {
        jsonCache = new LruJsonCache(10);
        mParser = new DefaultJsonParser();
    }

    @Override
    public Object loadFromCache(Object jsonFile) {
        long trackStart = System.currentTimeMillis();
        // The same parser instance is reused for every lookup.
        Object r = jsonCache.resolve(jsonFile, mParser);
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599510L) {
            System.out.println(elapsed + "ms)");
        }
        return r;
    }
}
