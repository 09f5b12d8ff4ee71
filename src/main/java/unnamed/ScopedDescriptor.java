/*
 * Extends InnerClassDescriptor with non-null member-scope and static-scope accessors, both typed
 * SimpleType, and a ClassDescriptor delegate that may be null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScopedDescriptor extends InnerClassDescriptor {
    @NotNull
    SimpleType getMemberScope();

    @NotNull
    SimpleType getStaticScope();

    @Nullable
    ClassDescriptor getDelegate();
}
