package unnamed;

/** The SDK's request-result service, registered in ServiceLocator (ServiceRegistrar); no code looks it up. */
public interface RequestCallbacks {

    /** A request's outcome: whether it succeeded, the server's code and message, and the data it answered. */
    interface ResultCallback {
        void onResult(boolean success, String code, String message, org.json.JSONObject data);
    }
}
