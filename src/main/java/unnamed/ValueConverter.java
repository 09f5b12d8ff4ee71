/*
 * Converts T to and from strings, keys, primitive types and an empty default, and every argument
 * and result is non-null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import org.jetbrains.annotations.NotNull;

public interface ValueConverter<T> {
    @NotNull
    T createEmpty();

    @NotNull
    String serialize(@NotNull T value);

    @NotNull
    T fromKey(@NotNull String key);

    @NotNull
    T wrap(@NotNull T value);

    @NotNull
    T fromString(@NotNull String serialized);

    @NotNull
    T fromPrimitive(@NotNull PrimitiveType value);
}
