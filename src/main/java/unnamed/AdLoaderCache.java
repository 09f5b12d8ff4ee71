package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存池
 */
public final class AdLoaderCache extends AdLoaderPool implements AdLoaderRegistry2 {
    public AdLoaderCache() {
        logTag += core.call("");
    }

    public AdLoaderCache(String logTag) {
        super(logTag);
    }

    @Override
    public int getLoadCount(String adGroup, boolean loosen) {

        long startTime = System.currentTimeMillis();
        try {

            return countLoaders(core.call("") + adGroup, loosen);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void register(String adGroup, BidRegistry registry) {

        long startTime = System.currentTimeMillis();
        try {

            addLoaders(core.call("") + adGroup, registry.getRecords(adGroup));

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public String describeLoaders(String adGroup) {

        long startTime = System.currentTimeMillis();
        try {

            String key = core.call("") + adGroup;
            StringBuilder doc = new StringBuilder(core.call(""));
            ConcurrentSkipListSet<LoaderEntry> entrySet = loaderSets.get(key);
            if (entrySet != null) {

                doc.append(core.call(""));

                doc.append(key);

                doc.append(core.call(""));
                for (LoaderEntry entry : entrySet) {

                    doc.append(entry.loader.getPositionId());

                    doc.append(core.call(""));

                }

            }
            String result = doc.toString();

            return result;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");


            }

        }

    }

    @Override
    public AdLoader getOrCreateLoader(String adGroup, @Nullable AdLoader template, boolean all) {

        long startTime = System.currentTimeMillis();
        try {

            AdRequest request = AdRequestFactory.INSTANCE.newRequest(core.call("") + adGroup).setRemove(true).setTemplate(template).setIncludeAll(all).build();

            AdLoader loader = acquireBestLoader(request);

            return loader;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public AdLoader findLoader(String adGroup, String name, int type) {

        long startTime = System.currentTimeMillis();
        try {

            return acquireLoader(core.call("") + adGroup, name, type);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void putLoader4(String adGroup, AdLoader val) {

        long startTime = System.currentTimeMillis();
        try {

            val.markCached();

            storeLoader(core.call("") + adGroup, val);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void trackElapsed(int remainingTime) {

        long startTime = System.currentTimeMillis();
        try {

            AdLogger.log(logTag, core.call(""));

            AdPoolManager.getInstance().refresh();

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void removeLoader(String adGroup, AdLoader loader) {

        long startTime = System.currentTimeMillis();
        try {

            removeLoader2(core.call("") + adGroup, loader);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public boolean isLoggingEnabled() {

        long startTime = System.currentTimeMillis();
        try {

            return false;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public Set<LoaderEntry> getRecords(String tag) {

        long startTime = System.currentTimeMillis();
        try {

            return getLoaders(core.call("") + tag);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllRecordSets() {

        long startTime = System.currentTimeMillis();
        try {

            return getAllLoaderSets();

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void putLoader(String label, AdLoader adLoader) {

        long startTime = System.currentTimeMillis();
        try {

            putLoader4(label, adLoader);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public AdLoader getLoader(String tag) {

        long startTime = System.currentTimeMillis();
        try {

            return getOrCreateLoader(tag, null, false);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public AdLoader peekLoader(String env) {

        long startTime = System.currentTimeMillis();
        try {

            AdRequest request = AdRequestFactory.INSTANCE.newRequest(core.call("") + env).setRemove(false).build();

            AdLoader loader = acquireBestLoader(request);

            return loader;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public Set<LoaderEntry> queryRecords(String tag, boolean hasEcpm) {

        long startTime = System.currentTimeMillis();
        try {

            return getLoaderSet(core.call("") + tag, hasEcpm);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public AdLoader[] getAllLoaders(String adGroup, @Nullable AdLoader template, boolean populated) {

        long startTime = System.currentTimeMillis();
        try {

            AdLoader[] arrayResult = acquireLoaders(AdRequestFactory.INSTANCE.newRequest(core.call("") + adGroup).setRemove(true).setPrimaryFilter(null).setSecondaryFilter(null).setTemplate(template).setIncludeAll(populated).setMultiple(true).build());

            return arrayResult;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void clearLoader(String key) {

        long startTime = System.currentTimeMillis();
        try {

            clearLoaders(core.call("") + key);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public boolean isLoading(String adGroup, boolean isParallel) {

        long startTime = System.currentTimeMillis();
        try {

            return canLoadWithFlag(core.call("") + adGroup, isParallel);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

}
