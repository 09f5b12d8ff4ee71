package unnamed;

/** Answer of an asynchronous fetch: the result, a failure message, or only whether it worked. */
public interface ResultCallback7<T> {
    default void onSuccess(T result) {
    }

    default void onFail(String message) {
    }

    default void onResult(boolean success) {
    }
}
