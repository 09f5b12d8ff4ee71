/*
 * Holds one shared FqName for kotlin.internal.PlatformDependent, created once in a static field
 * and returned by its getter.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import org.jetbrains.annotations.NotNull;

public final class PlatformDependentNames {
    @NotNull
    private static final FqName platformDependentFqName = new FqName("kotlin.internal.PlatformDependent");

    @NotNull
    public static final FqName getPlatformDependentFqName() {
        return platformDependentFqName;
    }
}
