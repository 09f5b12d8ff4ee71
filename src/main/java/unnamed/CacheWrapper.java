/*
 * Answers each get by passing the key and one shared TypeDecoder to one FieldPathResolver
 * instance.
 */
package unnamed;

public class CacheWrapper implements JsonCacheReader {
    private final Resolver<Object> cache = new FieldPathResolver(5);
    private final TypeConverter<Object> cla = new TypeDecoder();

    @Override
    public Object get(Object narrow) {
        return cache.resolve(narrow, cla);
    }
}
