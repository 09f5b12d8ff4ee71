/*
 * Declares, on top of BidRegistry, how ad loaders are stored, fetched, created on demand, listed,
 * cleared and checked for loading state, each keyed by a string.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderRegistry2 extends BidRegistry {

	/**
	 * Interface constant, so it is implicitly static and final and computed once at class
	 * initialization.
	 */
	String configKey = CipherFacade.keyedTransform("");

	int getLoadCount(String adConfigId, boolean willCache);

	AdLoader getOrCreateLoader(String key, @Nullable AdLoader loaderId, boolean clear);

	void putLoader4(String key, AdLoader loader);

	void removeLoader(String loaderId, AdLoader adListener);

	AdLoader getLoader(String place);

	AdLoader peekLoader(String place);

	AdLoader[] getAllLoaders(String place, @Nullable AdLoader listener, boolean unregisterCallback);

	void clearLoader(String adConfigId);

	boolean isLoading(String componentName, boolean parentCache);
}
