package unnamed;

/**
 * Result of the account lookup that decides the privacy dialog: code 200 for an answer (-1 no
 * network, -2 stopped, 500 failed), the account and its flags. check() says whether the dialog
 * must show: as the server said for an answer, always when the lookup failed.
 */
public class ShowChecker {
    public int code;
    public String accountId;
    public boolean loggedIn;
    public int type;
    public boolean show;
    public boolean applied;
    public int timeoutSeconds;

    public boolean check() {
        return code != 200 || show;
    }
}
