/*
 * Groups string keys whose values all come from CipherFacade.keyedTransform and are computed once,
 * when each interface is first initialized. StringKeys holds one key, PrefKeys holds named
 * preference and tag keys, and two shared keys sit at the top level. Interface fields are
 * implicitly public static final, so every use reads the same cached string.
 */
package unnamed;

public interface Constants {

    interface StringKeys {

        String keyValue = CipherFacade.keyedTransform("");
    }

    /**
     * Keys named after stored tracker values, plus numbered tag keys. Because each value is
     * computed by the transform, the names alone do not show the stored text.
     */
    interface PrefKeys {

        String keyShowCount = CipherFacade.keyedTransform("");

        String keyCacheDay = CipherFacade.keyedTransform("");

        String keyAccumulativeArpu = CipherFacade.keyedTransform("");

        String keyData = CipherFacade.keyedTransform("");

        String keyLock = CipherFacade.keyedTransform("");

        String keyStorage = CipherFacade.keyedTransform("");

        String keyCount = CipherFacade.keyedTransform("");

        String keyTotalRevenue = CipherFacade.keyedTransform("");

        String keyArpu = CipherFacade.keyedTransform("");

        String keyDateFormat = CipherFacade.keyedTransform("");

        String keyLastDate = CipherFacade.keyedTransform("");

        String keyTag1 = CipherFacade.keyedTransform("");

        String keyTag2 = CipherFacade.keyedTransform("");

        String keyTag3 = CipherFacade.keyedTransform("");

        String keyTag4 = CipherFacade.keyedTransform("");

        String keyTag5 = CipherFacade.keyedTransform("");

        String keyTag6 = CipherFacade.keyedTransform("");

        String keyTag7 = CipherFacade.keyedTransform("");

        String keyTag8 = CipherFacade.keyedTransform("");

        String keyTag9 = CipherFacade.keyedTransform("");

        String keyTag10 = CipherFacade.keyedTransform("");

        String keyTag11 = CipherFacade.keyedTransform("");

        String keyTag12 = CipherFacade.keyedTransform("");

        String keyTag13 = CipherFacade.keyedTransform("");

        String keyTag14 = CipherFacade.keyedTransform("");

        String keyTag15 = CipherFacade.keyedTransform("");

        String keyTag16 = CipherFacade.keyedTransform("");
    }

    String commonKeyA = CipherFacade.keyedTransform("");

    String commonKeyB = CipherFacade.keyedTransform("");
}
