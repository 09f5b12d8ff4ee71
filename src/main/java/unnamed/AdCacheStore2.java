/*
 * Contract for keyed save and load of ad callback data and results.
 */
package unnamed;

public interface AdCacheStore2 {
    boolean save(String key, AdCallbackData adCallbackData);

    boolean load(String key, AdCallbackData adCallbackData);

    boolean isLoaded(AdResult result);

    void onResult(AdResult result);
}
