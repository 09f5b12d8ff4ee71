package unnamed;

/** Told by PrivacyManagerHolder when the consent state is ready, and whether consent was already given. */
public interface PrivacyStateListener {
    void onReady();

    void onResult(boolean agreed);
}
