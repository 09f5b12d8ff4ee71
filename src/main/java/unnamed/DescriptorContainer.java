/*
 * Defines a Java-class view over Kotlin reflection's Java structure model that also carries
 * annotations. Callers can look up member classes through a name filter, walk subtypes and read
 * the fully qualified name.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

public interface DescriptorContainer extends JavaAnnotationOwner, JavaElement {

    @NotNull
    Collection<JavaClass> findMembers(@NotNull Function1<? super Name, Boolean> nameFilter);

    @NotNull
    Collection<DescriptorContainer> getSubtypes();

    @NotNull
    FqName getClassId();

}
