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
}
