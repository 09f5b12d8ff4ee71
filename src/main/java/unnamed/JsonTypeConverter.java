/*
 * convert returns the value itself when it is a JSONObject; otherwise it walks the value's class
 * and superclasses up to Object and returns the first non-null instance field whose type is
 * JSONObject or a subclass. It gives null when the value is null or no such field is set.
 */
package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Finds the JSONObject an object holds in one of its fields (declared on its class or a superclass). */
public class JsonTypeConverter implements TypeConverter<JSONObject> {

    @Override
    public JSONObject convert(Object value, Class<?> targetType) throws Exception {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        for (Class<?> c = value != null ? value.getClass() : null; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !JSONObject.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                // Lets private fields be read.
                field.setAccessible(true);
                Object json = field.get(value);
                if (json != null) {
                    return (JSONObject) json;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isSupported(Class<?> type) {
        return type != null && !type.isPrimitive() && !type.isArray();
    }
}
