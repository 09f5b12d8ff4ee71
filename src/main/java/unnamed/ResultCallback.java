package unnamed;

/**
 * Callback handing back one result. Most callers use {@link #call}; some report success/failure
 * through the other members. Every member has an empty default, so implementors override what they use.
 */
public interface ResultCallback<T> {
    default void call(T result) {
    }

    default void onSuccess(T data) {
    }

    default void onFailure(T data) {
    }

    default void onFail(T data) {
    }
}
