package unnamed;

/** Receives one value of an asynchronous check. */
public interface BooleanCallback<T> {
    void onResult(T value);
}
