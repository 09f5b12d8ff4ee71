/*
 * Converts a value to a requested class; isSupported tells whether a type is handled, and convert
 * may throw.
 */
package unnamed;

public interface TypeConverter<T> {

    T convert(Object value, Class<?> targetType) throws Exception;

    boolean isSupported(Class<?> type);
}
