package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Waits for a yes/no answer: the answer that comes first goes to the callback; if none comes
 * within the timeout (milliseconds), the timeout action runs and the callback gets the fallback value.
 */
public class TimeoutResult<T> implements ResultCallback7<Boolean> {
    private final SafeCallback<T> callback;
    private final long timeoutMillis;
    private final T fallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutAction;

    public TimeoutResult(SafeCallback<T> callback, long timeoutMillis, T fallback) {
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
        this.fallback = fallback;
    }

    /** Starts the clock; the action runs if no answer came in time. */
    public void onTimeout(Runnable action) {
        timeoutAction = action;
        handler.postDelayed(this::expire, timeoutMillis);
    }

    private void expire() {
        if (callback.isDone()) {
            return;
        }
        if (timeoutAction != null) {
            timeoutAction.run();
        }
        callback.onResult(fallback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(boolean success) {
        handler.removeCallbacksAndMessages(null);
        callback.onResult((T) Boolean.valueOf(success));
    }
}
