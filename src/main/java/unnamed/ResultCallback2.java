package unnamed;

/**
 * Callback with a success value of type A and a failure value of type B.
 * The failure members are one failure under the names different callers and implementers use: a call under
 * one of them goes on, in the order onFailure, onFail, onError, handleFailed, to the first one the implementer overrides.
 */
public interface ResultCallback2<A, B> {
    default void onSuccess(A data) {
    }

    default void onFailure(B data) {
        onFail(data);
    }

    default void onFail(B data) {
        onError(data);
    }

    default void onError(B data) {
        handleFailed(data);
    }

    default void handleFailed(B data) {
    }
}
