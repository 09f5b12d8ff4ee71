/*
 * Filters which properties fastjson writes for one result class. The constructor collects the JSON
 * names of that class's annotated fields, and apply admits a property only if its name is in that
 * list. Objects of other classes pass through, exclusions win over inclusions, and a class with no
 * annotated fields lets everything through.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Class<?> targetClass;
    private final Set<String> includeNames = new HashSet<String>();
    private final Set<String> excludeNames = new HashSet<String>();

    public JsonFieldFilter(Class<? extends BaseApiResult> resultClass) {

        this.targetClass = resultClass;


        // getDeclaredFields covers only fields declared on the class itself, so annotated fields
        // inherited from a superclass are not collected.
        Field[] declaredFields = resultClass.getDeclaredFields();
        for (Field field : declaredFields) {

            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {

                // An empty annotation name falls back to the Java field name. For example,
                // @JSONField(name = "x") on field a records x, while a bare @JSONField on field b
                // records b. Fields without the annotation are skipped.
                includeNames.add(jsonField.name().isEmpty() ? field.getName() : jsonField.name());

            }

        }

    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {

        long startTime = System.currentTimeMillis();
        try {

            if (object == null) {

                return true;

            }
            if (targetClass != null && !targetClass.isInstance(object)) {

                return true;

            }
            // Exclusion is checked before inclusion, so a name in both sets is dropped.
            if (excludeNames.contains(name)) {

                return false;

            }

            // With no annotated fields, every property of the target class is written.
            if (includeNames.size() == 0) {

                return true;

            }
            if (includeNames.contains(name)) {

                return true;

            }

            return false;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599462L) {

                System.out.println((System.currentTimeMillis() - startTime) + "ms)");


            }

        }

    }

    public Class<?> getTargetClass() {

        long startTime = System.currentTimeMillis();
        try {

            return targetClass;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599462L) {

                System.out.println((System.currentTimeMillis() - startTime) + "ms)");


            }

        }

    }

    public Set<String> getIncludeNames() {

        long startTime = System.currentTimeMillis();
        try {

            // Returns the live set, so changes made by a caller alter what apply admits.
            return includeNames;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599462L) {

                System.out.println((System.currentTimeMillis() - startTime) + "ms)");

            }

        }

    }

    public Set<String> getExcludeNames() {

        long startTime = System.currentTimeMillis();
        try {

            // Also the live set. Nothing in this class fills it, but callers can add to it through
            // this reference.
            return excludeNames;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599462L) {

                System.out.println((System.currentTimeMillis() - startTime) + "ms)");

            }

        }

    }

}
