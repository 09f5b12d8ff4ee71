/*
 * Searches an object graph depth-first for the first value a TypeConverter produces. Each object
 * is first offered to convert. If that yields nothing, its non-static, non-primitive fields,
 * inherited ones included, are read by reflection. Each such field is walked only when isSupported
 * accepts its class. An identity set stops cycles and repeat visits, and the depth budget limits
 * how far the search goes.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Walks an object and the objects its fields hold, down to maxDepth levels, and answers the first value the
 * converter finds (TypeConverter.convert on each object; isSupported says which objects may be walked into).
 */
public class FieldPathResolver implements Resolver<Object> {
    private final int maxDepth;

    public FieldPathResolver(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public Object resolve(Object source, TypeConverter<Object> converter) {
        // Identity, not equals, decides what was visited, so distinct but equal objects are each
        // tried.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        return find(source, converter, maxDepth, seen);
    }

    private Object find(Object node, TypeConverter<Object> converter, int depth, Set<Object> seen) {
        // Depth counts down: maxDepth 2 tries the source, then its fields, then their fields, and
        // stops there; a negative maxDepth returns null at once.
        if (node == null || depth < 0 || !seen.add(node)) {
            return null;
        }
        // A converter that throws on a node counts as no result, and the walk continues into that
        // node's fields.
        try {
            Object found = converter.convert(node, node.getClass());
            if (found != null) {
                return found;
            }
        } catch (Exception ignored) {
        }
        if (depth == 0) {
            return null;
        }
        for (Class<?> c = node.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(node);
                } catch (Exception e) {
                    continue;
                }
                if (value != null && converter.isSupported(value.getClass())) {
                    Object found = find(value, converter, depth - 1, seen);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
