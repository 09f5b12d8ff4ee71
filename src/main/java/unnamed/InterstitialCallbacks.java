package unnamed;

public interface InterstitialCallbacks extends AdRequestable, NamedItem {
}
