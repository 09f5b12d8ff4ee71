/*
 * Pairs a position id fixed at construction with a mutable weight and an AdWaterfallManager
 * reference, and exposes four string keys computed once at class load by
 * CipherFacade.keyedTransform.
 */
package unnamed;

public class AdRequestInfo {
    public final String posId;
    public double weight;

    public AdWaterfallManager adRequest;

    public AdRequestInfo(String posId) {
        this.posId = posId;
    }

    public static final String KEY_TOTAL = CipherFacade.keyedTransform("");
    public static final String KEY_DETAIL = CipherFacade.keyedTransform("");
    public static final String KEY_SLOT = CipherFacade.keyedTransform("");
    public static final String KEY_COUNT = CipherFacade.keyedTransform("");
}
