package unnamed;

/** Observer an AdConfig carries (AdConfig.getObserverValue). */
public interface AdObserver {
}
