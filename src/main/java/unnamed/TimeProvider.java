package unnamed;

/** The clock the statistics and request code stamp their data with. */
public final class TimeProvider {
    private TimeProvider() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return ServerTimeSync.now();
    }
}
