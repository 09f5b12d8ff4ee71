package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Hands a value on to its callback once; later values are dropped. */
public class SafeCallback<T> {
    private final BooleanCallback<T> callback;
    private final AtomicBoolean done = new AtomicBoolean(false);

    public SafeCallback(BooleanCallback<T> callback) {
        this.callback = callback;
    }

    public void onResult(T value) {
        if (done.compareAndSet(false, true) && callback != null) {
            callback.onResult(value);
        }
    }

    public boolean isDone() {
        return done.get();
    }
}
