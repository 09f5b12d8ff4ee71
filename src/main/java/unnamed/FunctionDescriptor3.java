/*
 * Narrows FunctionDescriptor for descriptors owned by a ClassDescriptor2. It redeclares the return
 * type and type parameters as non-null, while substitute2 is declared nullable.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor3 extends FunctionDescriptor {
    @NotNull
    ClassDescriptor2 getOwner();

    @NotNull
    InnerClassDescriptor getValueParameters();

    @Override
    @NotNull
    KotlinType getReturnType();

    @Override
    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();

    @Nullable
    FunctionDescriptor3 substitute2(@NotNull TypeSubstitutor typeSubstitutor);

    boolean isExpect2();
}
