/*
 * Declares a readiness check and a non-null mapping between KotlinType values.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.jetbrains.annotations.NotNull;

public interface Transformer {
    boolean isReady();
    @NotNull
    KotlinType transform(@NotNull KotlinType input);
}
