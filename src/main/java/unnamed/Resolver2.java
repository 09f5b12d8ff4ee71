/*
 * Resolves a fully qualified name to an optional T, and shares through HOLDER one untyped
 * resolver, a NullabilityAnnotationStatesImpl built over MapBuilder.newMap().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Resolver2<T> {

    @Nullable
    T resolve(@NotNull FqName fqNameUnsafe);

    public static final class ResolverHolder {

        public static final ResolverHolder INSTANCE;

        @NotNull
        private static final Resolver2 resolver;

        private ResolverHolder() {
        }

        @NotNull
        public final Resolver2 getResolver() {
            return resolver;
        }

        static {
            // Both the singleton and the resolver are created once, when ResolverHolder is first
            // initialized.
            INSTANCE = new ResolverHolder();
            resolver = new NullabilityAnnotationStatesImpl(MapBuilder.newMap());
        }

    }

    @NotNull
    ResolverHolder HOLDER = ResolverHolder.INSTANCE;
}
