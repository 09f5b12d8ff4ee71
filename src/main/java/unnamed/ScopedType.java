/*
 * Read-only contract extending tf4 whose getters return @NotNull values, including a Kotlin
 * reflection MemberScope, plus a boolean isEmpty.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public interface ScopedType extends tf4 {
    @NotNull
    lg4 getDeclaration();

    @NotNull
    List<ng4> getParameters();

    boolean isEmpty();

    @NotNull
    qr4 getContainer();

    @NotNull
    MemberScope getMemberScope();
}
