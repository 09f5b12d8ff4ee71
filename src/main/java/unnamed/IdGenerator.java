package unnamed;

import java.util.UUID;

/** Unique ids: one per cached statistics event (nextId) and the saved device token (generate). */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String nextId() {
        return UUID.randomUUID().toString();
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static final java.util.concurrent.atomic.AtomicInteger SEQUENCE = new java.util.concurrent.atomic.AtomicInteger();

    /** The next number of a process-wide sequence (CacheKeyAssigner). */
    public static int next() {
        return SEQUENCE.incrementAndGet();
    }
}
