package unnamed;

/** Receives the account lookup result (SessionManager.getAccountOrLogin). */
public interface LoginStateCallback {
    void onResult(ShowChecker checker);
}
