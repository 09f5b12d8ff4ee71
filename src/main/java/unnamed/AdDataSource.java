/*
 * Extends a Kotlin reflection annotation-argument type with two nullable accessors, one returning
 * a ClassId and one returning a Name.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import org.jetbrains.annotations.Nullable;

public interface AdDataSource extends JavaAnnotationArgument {
    @Nullable
    ClassId getPrimaryAd();

    @Nullable
    Name getFallbackAd();

}
