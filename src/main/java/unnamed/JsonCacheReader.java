package unnamed;

/**
 * Reads a value out of an ad object (CodecRegistry.encodeValue calls convert). Its three implementors name the
 * hook differently (CacheWrapper.get, JsonCacheAdapter.loadFromCache, JsonCacheProcessor.transform); convert
 * answers with the first of them that finds something.
 */
public interface JsonCacheReader {

    default Object convert(Object source) {
        Object result = get(source);
        if (result == null) {
            result = loadFromCache(source);
        }
        if (result == null) {
            result = transform(source);
        }
        return result;
    }

    default Object get(Object source) {
        return null;
    }

    default Object loadFromCache(Object source) {
        return null;
    }

    default Object transform(Object source) {
        return null;
    }
}
