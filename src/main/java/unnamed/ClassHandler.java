package unnamed;

import java.lang.reflect.Field;

/** Reads a platform SDK's own record of an ad out of its ad object, by a dotted path of field names. */
public final class ClassHandler {
    private ClassHandler() {
    }

    /** The value at the path of (declared, possibly private) fields under obj, or null where a field is missing. */
    public static Object convertGdtObject(String fieldPath, Object obj) throws Throwable {
        Object current = obj;
        for (String name : fieldPath.split("\\.")) {
            if (current == null) {
                return null;
            }
            Field field = null;
            for (Class<?> c = current.getClass(); c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            current = field.get(current);
        }
        return current;
    }
}
