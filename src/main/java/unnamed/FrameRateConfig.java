package unnamed;

/** Frame pacing of the 4D (gravity) preview: milliseconds between two rendered frames. */
public final class FrameRateConfig {
    public static final FrameRateConfig INSTANCE = new FrameRateConfig();

    private int framesPerSecond = 60;

    public long getFrameCost() {
        return 1000L / framesPerSecond;
    }
}
