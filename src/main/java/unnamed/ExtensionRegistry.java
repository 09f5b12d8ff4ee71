package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public class ExtensionRegistry {
    /** Construct a new, empty instance. */
    public static ExtensionRegistry newInstance() { return new ExtensionRegistry(); }

    /** Get the unmodifiable singleton empty instance. */
    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }

    public final void add(final GeneratedMessageLite.GeneratedExtension<?, ?> extension) {
        extensionsByKey.put(new IdentityKey(extension.getContainingTypeDefaultInstance(),
                extension.getNumber()), extension);
    }

    @SuppressWarnings("unchecked")
    public <ContainingType extends MessageLite> GeneratedMessageLite.GeneratedExtension<ContainingType, ?> findLiteExtensionByNumber(
            final ContainingType containingTypeDefaultInstance,
            final int number) {
        return (GeneratedMessageLite.GeneratedExtension<ContainingType, ?>) extensionsByKey.get(
                new IdentityKey(containingTypeDefaultInstance, number));
    }

    private static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

    /**
     * A (Object, int) pair, used as a map key.
     */
    public static final class IdentityKey {
        private final Object object;
        private final int number;

        public IdentityKey(final Object object, final int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public int hashCode() {
            // Identity hash, matching the reference comparison in equals().
            return System.identityHashCode(object) * ((1 << 16) - 1) + number;
        }

        @Override
        public boolean equals(final Object obj) {
            if (!(obj instanceof IdentityKey)) {
                return false;
            }
            final IdentityKey other = (IdentityKey) obj;
            return object == other.object && number == other.number;
        }
    }

    /**
     * Map used to store extensions. The keys are ContainingType/field number pairs. The values
     * can be any of:
     * <ul>
     * <li>
     * {@link kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension}: A registered extension.
     * </li>
     * </ul>
     */
    private final Map<IdentityKey, GeneratedMessageLite.GeneratedExtension<?, ?>> extensionsByKey;

    /** Construct a new, empty instance. */
    public ExtensionRegistry() {
        extensionsByKey = new HashMap<IdentityKey, GeneratedMessageLite.GeneratedExtension<?, ?>>();
    }

    private static volatile boolean isFullRegistry = false;

    private ExtensionRegistry(boolean empty) {
        extensionsByKey = Collections.emptyMap();
    }
}
