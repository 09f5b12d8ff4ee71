package unnamed;

/** Finds in a source object the value a converter picks out (JsonCacheReader implementations). */
public interface Resolver<T> {

    Object resolve(Object source, TypeConverter<T> converter);
}
