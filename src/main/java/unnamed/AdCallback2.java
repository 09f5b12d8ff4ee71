package unnamed;

/** Answer of an asynchronous load: its result. */
public interface AdCallback2<T> {
    void onResult(T result);
}
