/*
 * Describes a FunctionDescriptor3 that can report its original form and produce a copy rewritten
 * by a Kotlin TypeSubstitutor. substitute2 may return null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableType extends FunctionDescriptor3 {
    @NotNull
    SubstitutableType getOriginal();

    @Nullable
    SubstitutableType substitute2(@NotNull TypeSubstitutor substitutor);
}
