package unnamed;

/** Hears one result. */
public interface Listener<T> {
    void onResult(T result);
}
