package unnamed;

/** Timing of a request: its timeout in ms, how many attempts it gets and the back-off factor between them. */
public class RequestMethod {
    private final int timeout;
    private final int attempts;
    private final float backoffFactor;

    public RequestMethod(int timeout, int attempts, float backoffFactor) {
        this.timeout = timeout;
        this.attempts = attempts;
        this.backoffFactor = backoffFactor;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getAttempts() {
        return attempts;
    }

    public float getBackoffFactor() {
        return backoffFactor;
    }
}
