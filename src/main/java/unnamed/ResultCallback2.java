package unnamed;

/**
 * Callback with a success value of type A and a failure value of type B.
 * Every member has an empty default; the failure members are alternative names used by different callers.
 */
public interface ResultCallback2<A, B> {
    default void onSuccess(A data) {
    }

    default void onFailure(B data) {
    }

    default void onFail(B data) {
    }

    default void onError(B data) {
    }

    default void handleFailed(B data) {
    }
}
