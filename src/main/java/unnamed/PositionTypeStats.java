package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which ad position types and positions have been asked for in this run (the config request says whether it is the first). */
public final class PositionTypeStats {
    private static final Set<Integer> TYPES = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> POSITIONS = Collections.synchronizedSet(new HashSet<>());

    private PositionTypeStats() {
    }

    public static boolean isFirstType(int positionType) {
        return !TYPES.contains(positionType);
    }

    public static void markType(int positionType) {
        TYPES.add(positionType);
    }

    public static void record(int positionType) {
        markType(positionType);
    }

    public static boolean isFirstPosition(String positionId) {
        return !POSITIONS.contains(positionId);
    }

    public static void markPosition(String positionId) {
        POSITIONS.add(positionId);
    }
}
