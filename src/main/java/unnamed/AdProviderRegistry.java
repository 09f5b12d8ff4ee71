/*
 * Reads the provider list from the current SDK config on every call, caching nothing, and finds a
 * provider by a linear scan.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** The ad source providers the SDK config lists, looked up by source name. */
public final class AdProviderRegistry {
    private AdProviderRegistry() {
    }

    public static List<AdSourceProvider> getAll() {
        AdConfig config = SdkCore.getConfig();
        List<AdSourceProvider> providers = config == null ? null : config.getItemList();
        // An absent config or list yields an empty list, never null.
        return providers == null ? Collections.emptyList() : providers;
    }

    public static AdSourceProvider getProvider(String name) {
        for (AdSourceProvider provider : getAll()) {
            // The first match in list order wins; a null name matches only a provider whose source
            // name is also null.
            if (provider != null && TextUtils.equals(provider.getSourceName(), name)) {
                return provider;
            }
        }
        return null;
    }
}
