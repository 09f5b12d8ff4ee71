package unnamed;

/** Result of a banner config request (SessionManager.loadBanner): whether it loaded, and the error message. */
public interface BannerCallback {
    void onResult(boolean success, String message);
}
