package unnamed;

/** Receives the response of an ApiClient request. */
public interface ResponseListener<T> {
    void onResponse(T response);
}
