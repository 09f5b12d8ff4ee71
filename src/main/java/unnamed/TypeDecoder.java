/*
 * Converts a decoded value by pulling out an instance of one class, which is loaded by name when
 * TypeDecoder is first initialised. isSupported decides from the target's canonical name and from
 * whether it is a Collection. convert takes the first element of a collection, or reads the
 * declared fields of the given class by reflection. It returns the first non-null value whose type
 * is exactly the loaded class, or null. If that class cannot be loaded, convert never returns
 * anything but null.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;

public class TypeDecoder implements TypeConverter<Object> {
    /**
     * Stays null if Class.forName fails in the static block, so no object or field type ever
     * compares equal to it.
     */
    private static Class<?> targetClass;
    private static final String[] keyNames;
    private static final String[] prefixes;
    private static final String[] excludedNames;

    // 耗时超过阈值时输出
    private static void logDuration(long start) {
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599513L) {
            System.out.println(duration + "");
        }
    }

    private Object filterTarget(Object decoded) throws Exception {
        long start = System.currentTimeMillis();
        try {
            // This is an exact class comparison, so an instance of a subclass of targetClass is
            // rejected.
            if (decoded != null && decoded.getClass() == targetClass) {
                if (isNonNull(decoded)) {
                    return decoded;
                }
            }
            return null;
        } finally {
            logDuration(start);
        }
    }

    private boolean isCollectionType(Class<?> cls) {
        long start = System.currentTimeMillis();
        try {
            return Collection.class.isAssignableFrom(cls);
        } finally {
            logDuration(start);
        }
    }

    private boolean isNonNull(Object obj) {
        long start = System.currentTimeMillis();
        try {
            return obj != null;
        } finally {
            logDuration(start);
        }
    }

    private Object findTargetField(Field[] fields, Object p) throws Exception {
        long start = System.currentTimeMillis();
        try {
            for (Field f : fields != null ? fields : new Field[0]) {
                // Matches the field's declared type exactly; a field declared as a supertype or
                // interface is skipped even if it holds a targetClass instance.
                if (f.getType() != targetClass) {
                    continue;
                }
                // Needed to read private fields. If p is not an instance of the field's declaring
                // class, f.get throws IllegalArgumentException, which convert passes on to its
                // caller.
                f.setAccessible(true);
                logMessage(CipherFacade.keyedTransform("") + f.getName());
                Object value = f.get(p);
                if (isNonNull(value)) {
                    return value;
                }
            }
            return null;
        } finally {
            logDuration(start);
        }
    }

    private void logMessage(String message) {
        long start = System.currentTimeMillis();
        try {
            CodecRegistry.warmUp(message);
        } finally {
            logDuration(start);
        }
    }

    @Override
    public Object convert(Object p, Class<?> paramDecodeClass) throws Exception {
        long start = System.currentTimeMillis();
        try {
            if (isCollectionType(paramDecodeClass)) {
                // A null p passes this cast and is caught by the check below; a p that is not a
                // Collection throws ClassCastException here.
                Collection<?> collection = (Collection<?>) p;
                if (p != null) {
                    // Only the first element is examined, so if the first item is not a
                    // targetClass instance the result is null even when later items match.
                    Iterator<?> iterator = collection.iterator();
                    if (iterator.hasNext()) {
                        Object item = iterator.next();
                        logMessage(CipherFacade.keyedTransform("") + (item != null ? item.getClass().getCanonicalName() : CipherFacade.keyedTransform("")));
                        Object matched = filterTarget(item);
                        if (matched != null) {
                            logMessage(CipherFacade.keyedTransform("") + paramDecodeClass.getCanonicalName() + CipherFacade.keyedTransform(""));
                            return matched;
                        }
                    }
                }
            } else {
                // getDeclaredFields leaves out inherited fields, so a target held in a superclass
                // field is not found.
                Field[] declaredFields = paramDecodeClass.getDeclaredFields();
                Object matched = findTargetField(declaredFields, p);
                if (matched != null) {
                    logMessage(CipherFacade.keyedTransform("") + paramDecodeClass.getCanonicalName() + CipherFacade.keyedTransform(""));
                    return matched;
                }
            }
            return null;
        } finally {
            logDuration(start);
        }
    }

    static {
        // Builds the prefix and exclusion lists and loads targetClass. A ClassNotFoundException is
        // reported but not rethrown, so TypeDecoder still initialises.
        keyNames = new String[]{CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")};
        prefixes = new String[]{CipherFacade.keyedTransform("")};
        excludedNames = new String[]{CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")};
        try {
            targetClass = Class.forName(CipherFacade.keyedTransform(""));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            CodecRegistry.warmUp(e.getMessage());
        }
    }


    @Override
    public boolean isSupported(Class<?> paramDecodeClass) {
        long start = System.currentTimeMillis();
        try {
            // getCanonicalName returns null for anonymous and local classes, and TextUtils.isEmpty
            // treats null as empty, so such classes count as supported.
            String canonicalName = paramDecodeClass.getCanonicalName();
            if (TextUtils.isEmpty(canonicalName)) {
                return true;
            }

            // Exclusions are checked before prefixes, so a name that starts with a prefix but
            // contains an excluded name still returns true.
            for (String item : excludedNames) {
                if (canonicalName.contains(item)) {
                    return true;
                }
            }

            for (String prefix : prefixes) {
                if (canonicalName.startsWith(prefix)) {
                    return false;
                }
            }

            // Other classes are supported only if they are not Collection types; a collection
            // reaches convert's collection branch only through the two checks above.
            return !isCollectionType(paramDecodeClass);
        } finally {
            logDuration(start);
        }
    }

}
