/*
 * Decides which ad loaders get started and adjusts the ecpm of bidding results, using static state
 * shared by every caller. Two atomic quota counters are set through setQuotas, and a load-mode
 * counter is created lazily by setLoadMode. dispatchLoaders walks a set of entries and passes up
 * to the chosen quota of usable loaders to startLoader. onAdResult handles one loader's result: it
 * may first lower that loader's ecpm through fillFromSource, then start it if the quotas allow.
 * Both quotas start at 0, which isQuotaExhausted reports as exhausted, so nothing is dispatched
 * until setQuotas is called with other values.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoadManager {
    /**
     * Upper bound on how many loaders one dispatchLoaders call starts when its primary flag is
     * true. It is only read and set here, never decremented.
     */
    private static final AtomicInteger primaryQuota;
    /**
     * isModeActive compares the load mode against this value, so any mode above zero counts as
     * active.
     */
    private static final int STATE_IDLE = 0;
    public static final int STATE_READY = 0;
    public static final int STATE_LOADED = 0;
    /**
     * Both quotas equal to this value is what isQuotaUnset treats as "not configured", and both
     * dispatch paths then refuse to start anything.
     */
    private static final int STATE_INVALID = -1;
    private static final AtomicInteger secondaryQuota;
    private static final String TAG;
    /**
     * Stays null until the first setLoadMode call. Readers copy it to a local and treat null as
     * neither active nor full.
     */
    private static AtomicInteger loadMode = null;

    /**
     * Loaders are taken in the set's iteration order. Null or expired entries and null or
     * destroyed loaders are skipped without counting. With quota 2 and entries [expired, A,
     * destroyed B, C, D], A and C are started with index 0 and 1, and the loop breaks before D.
     */
    public static void dispatchLoaders(Set<LoaderEntry> entries, boolean primary) {
        long startMillis = System.currentTimeMillis();
        // A null or empty set returns before any quota is read.
        if (entries == null || entries.size() < 1) {
            AdLogger.log(TAG, CipherFacade.keyedTransform(""));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (SdkCore.isDebug()) {
            AdLogger.log(TAG, CipherFacade.keyedTransform("") + entries.toString());
        }
        // This returns only when both counters are -1 or both are 0. A single zero side passes
        // here and is caught by the per-flag check below.
        if (isQuotaUnset() || isQuotaExhausted()) {
            if (SdkCore.isDebug()) {
                AdLogger.log(TAG, CipherFacade.keyedTransform("") + primaryQuota.get() + CipherFacade.keyedTransform("") + secondaryQuota.get());
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The counter is read once, so a setQuotas call during the loop does not change this
        // call's limit.
        int quota = (primary ? primaryQuota : secondaryQuota).get();
        if (SdkCore.isDebug()) {
            AdLogger.log(TAG, CipherFacade.keyedTransform("") + quota + CipherFacade.keyedTransform("") + (primary ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("")));
        }
        // Example: primary 0 and secondary 3 with primary=true returns here, while the same call
        // with primary=false may start up to three loaders.
        if (quota < 1) {
            if (SdkCore.isDebug()) {
                AdLogger.log(TAG, CipherFacade.keyedTransform("") + quota + CipherFacade.keyedTransform("") + (primary ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("")));
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Counts only loaders handed to startLoader. It is both the value compared with the quota
        // and the index shown in startLoader's log.
        int index = 0;
        Iterator<LoaderEntry> loaders = entries.iterator();
        while (loaders.hasNext()) {
            LoaderEntry loaderEntry = loaders.next();
            if (loaderEntry == null || loaderEntry.isExpired()) {
                if (SdkCore.isDebug()) {
                    AdLogger.log(TAG, CipherFacade.keyedTransform("") + index + CipherFacade.keyedTransform("") + (loaderEntry != null ? loaderEntry.toString() : CipherFacade.keyedTransform("")));
                }
            } else {
                AdLoader loader = loaderEntry.loader;
                if (loader == null || loader.isDestroyed()) {
                    if (SdkCore.isDebug()) {
                        AdLogger.log(TAG, CipherFacade.keyedTransform("") + index + CipherFacade.keyedTransform(""));
                    }
                } else {
                    if (SdkCore.isDebug()) {
                        logLoader(CipherFacade.keyedTransform(""), loader, loader.getSessionId());
                    }
                    // startLoader can still decline a loader whose source type does not match, but
                    // the loader counts toward the quota anyway because the index is bumped
                    // unconditionally.
                    startLoader(loader, index);
                    index++;
                    // stop once the quota for this round is used up
                    if (index >= quota) {
                        if (SdkCore.isDebug()) {
                            AdLogger.log(TAG, CipherFacade.keyedTransform(""));
                        }
                        break;
                    }
                }
            }
        }
        if (SdkCore.isDebug()) {
            AdLogger.log(TAG, CipherFacade.keyedTransform(""));
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns true only after setLoadMode has stored a value greater than zero.
     */
    public static boolean isModeActive() {
        long startMillis = System.currentTimeMillis();
        AtomicInteger mode = loadMode;
        boolean active = mode != null && mode.get() > STATE_IDLE;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
        return active;
    }

    /**
     * True only when both counters are exactly 0, which is the state the static initializer leaves
     * them in.
     */
    public static boolean isQuotaExhausted() {
        long startMillis = System.currentTimeMillis();
        boolean exhausted = primaryQuota.get() == STATE_READY && secondaryQuota.get() == STATE_READY;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
        return exhausted;
    }

    /**
     * True only for a stored mode of exactly 2. A null mode or any other value gives false.
     */
    public static boolean isLoadModeFull() {
        long startMillis = System.currentTimeMillis();
        AtomicInteger mode = loadMode;
        boolean full = mode != null && mode.get() == 2;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
        return full;
    }

    // Caps the loader's ecpm just above the best competing loader found.
    private static void fillFromSource(AdLoadController adLoadController, AdLoader adLoader) {
        // The controller and cache checks both leave the ecpm untouched. A competitor whose top
        // ecpm is strictly higher also returns early, so only a loader at or above every
        // competitor is capped.
        long startMillis = System.currentTimeMillis();
        if (adLoadController == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (adLoader.isFromCache()) {
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String adPosition = adLoadController.getTag();
        String tag = adLoadController.getSceneTag();
        logLoader(CipherFacade.keyedTransform(""), adLoader, tag);
        // Slot 0 holds the top competitor and slot 1 the fallback. Slot 1 may be null, so the best
        // pick can end up null.
        AdLoader[] loaders = AdLoaderSelector.selectBestLoader(adPosition, adLoadController, null, true, true);
        AdLoader best = null;
        if (loaders != null && loaders[0] != null) {
            logLoader(CipherFacade.keyedTransform(""), loaders[0], tag);
            logLoader(CipherFacade.keyedTransform(""), loaders[1], tag);
            if (loaders[0].getEcpm() > adLoader.getEcpm()) {
                AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1766991599425L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // The top competitor is passed over for the runner-up when it is this same loader, or
            // when shouldSkipDuplicate pairs the two as the same non-cached kind.
            if (!loaders[0].equals(adLoader) && !shouldSkipDuplicate(CipherFacade.keyedTransform(""), adLoader, loaders[0])) {
                best = loaders[0];
            } else {
                best = loaders[1];
            }
            logLoader(CipherFacade.keyedTransform(""), loaders[1], tag);
        }
        // This runs only for controllers whose request helper is an AdLoaderRegistry3. It looks
        // loaders up by getAdPosition, whereas the selector above used getTag.
        if (adLoadController.getAdRequestHelper() instanceof AdLoaderRegistry3) {
            AdLoader[] registry = ((AdLoaderRegistry3) adLoadController.getAdRequestHelper()).findLoaders(adLoadController.getAdPosition(), null, true);
            if (registry != null && registry[0] != null) {
                logLoader(CipherFacade.keyedTransform(""), registry[0], tag);
                logLoader(CipherFacade.keyedTransform(""), registry[1], tag);
                if (registry[0].getEcpm() > adLoader.getEcpm()) {
                    AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1766991599425L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                if (!registry[0].equals(adLoader)) {
                    // A registry loader replaces the current pick only when no pick exists yet or
                    // the pick's ecpm is strictly lower, so ties keep the selector's choice.
                    if (best == null || best.getEcpm() < registry[0].getEcpm()) {
                        if (shouldSkipDuplicate(CipherFacade.keyedTransform(""), adLoader, registry[0])) {
                            best = registry[1];
                        } else {
                            best = registry[0];
                        }
                    }
                } else if (registry[1] != null && (best == null || best.getEcpm() < registry[1].getEcpm())) {
                    best = registry[1];
                }
            }
        }
        logLoader(CipherFacade.keyedTransform(""), best, tag);
        if (best == null) {
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adLoader.getEcpm());
            // With no competitor found, the ecpm is written back with its current value, so it
            // stays as it was.
            adLoader.setEcpm(adLoader.getEcpm());
        } else {
            // The 1.0 is added in decimal and the sum converted to a double once. Examples: own
            // 10.0 against best 7.3 gives min(10.0, 8.3) = 8.3; own 10.0 against best 9.6 gives
            // min(10.0, 10.6) = 10.0, leaving the ecpm as it was.
            BigDecimal bigDecimal = BigDecimal.valueOf(best.getEcpm());
            bigDecimal = bigDecimal.add(BigDecimal.valueOf(1.0));
            double doubleValue = bigDecimal.doubleValue();
            double d = Math.min(adLoader.getEcpm(), doubleValue);
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + d);
            adLoader.setEcpm(d);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The counter is created on the first call and only updated in place after that, so readers
     * that already copied the field see later values.
     */
    public static void setLoadMode(int mode) {
        long startMillis = System.currentTimeMillis();
        if (loadMode == null) {
            loadMode = new AtomicInteger(mode);
        }
        loadMode.set(mode);
        if (SdkCore.isDebug()) {
            AdLogger.log(TAG, CipherFacade.keyedTransform("") + mode);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Acts only for loaders whose source type equals the CipherFacade.keyedTransform result;
     * anything else returns without effect. fillFromSource runs before startLoader, so the load
     * starts with the adjusted ecpm. Index -1 marks a start that comes from outside the dispatch
     * loop.
     */
    public static void onAdResult(AdLoadController adLoadController, AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        if (adLoader != null && adLoader.getSource() != null
                && CipherFacade.keyedTransform("").equals(adLoader.getSource().getSourceType())) {
            if (adLoadController != null) {
                // Only controllers with hasFlag1 set get ecpm handling, and among their loaders
                // only bidding ads are adjusted. Non-bidding loaders are just logged.
                if (adLoadController.hasFlag1()) {
                    if (adLoader.isBiddingAd()) {
                        fillFromSource(adLoadController, adLoader);
                    } else {
                        logLoader(CipherFacade.keyedTransform(""), adLoader, "");
                    }
                } else if (SdkCore.isDebug()) {
                    AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adLoadController.hasFlag1());
                }
            }
            // This uses the same all-unset or all-zero test as dispatchLoaders, but it applies no
            // per-side limit and consumes no quota.
            if (!isQuotaUnset() && !isQuotaExhausted()) {
                startLoader(adLoader, -1);
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * A null loader is ignored, so callers may pass slot 1 of a lookup or a null best pick
     * directly. Output appears only in debug mode.
     */
    private static void logLoader(String label, AdLoader adLoader, String extra) {
        long startMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (SdkCore.isDebug()) {
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + label + CipherFacade.keyedTransform("") + (adLoader.getSource() != null ? adLoader.getSource().getSourceType() : CipherFacade.keyedTransform("")) + CipherFacade.keyedTransform("") + adLoader.getEcpm() + CipherFacade.keyedTransform("") + adLoader.getPositionId() + CipherFacade.keyedTransform("") + adLoader.getAdType() + CipherFacade.keyedTransform("") + adLoader.getPriority() + CipherFacade.keyedTransform("") + adLoader.getWeight() + CipherFacade.keyedTransform("") + adLoader.getStatus() + CipherFacade.keyedTransform("") + adLoader.getSessionId() + CipherFacade.keyedTransform("") + extra);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns true only while the load mode is active and both loaders are non-cached, with source
     * types matching the keyedTransform values. A null loader or a missing source on either side
     * gives false.
     */
    public static boolean shouldSkipDuplicate(String tag, AdLoader adLoader, AdLoader adLoader2) {
        long startMillis = System.currentTimeMillis();
        if (isModeActive() && adLoader != null && adLoader.getSource() != null) {
            String sourceType = adLoader.getSource().getSourceType();
            if (CipherFacade.keyedTransform("").equals(sourceType) && !adLoader.isFromCache()
                    && adLoader2 != null && adLoader2.getSource() != null) {
                String otherSourceType = adLoader2.getSource().getSourceType();
                if (CipherFacade.keyedTransform("").equals(otherSourceType) && !adLoader2.isFromCache()) {
                    if (SdkCore.isDebug()) {
                        AdLogger.log(tag, CipherFacade.keyedTransform(""));
                    }
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1766991599425L) {
                        System.out.println(elapsed + "");
                    }
                    return true;
                }
                if (SdkCore.isDebug()) {
                    AdLogger.log(tag, CipherFacade.keyedTransform("") + otherSourceType);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Calls load only for a non-null, non-destroyed loader whose source type matches. The index
     * appears only in log text: dispatchLoaders passes its count and onAdResult passes -1.
     */
    public static void startLoader(AdLoader adLoader, int index) {
        long startMillis = System.currentTimeMillis();
        if (adLoader == null || adLoader.isDestroyed() || adLoader.getSource() == null) {
            if (SdkCore.isDebug()) {
                AdLogger.log(TAG, CipherFacade.keyedTransform("") + index + CipherFacade.keyedTransform(""));
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (!CipherFacade.keyedTransform("").equals(adLoader.getSource().getSourceType())) {
            if (SdkCore.isDebug()) {
                AdLogger.log(TAG, CipherFacade.keyedTransform("") + index + CipherFacade.keyedTransform("") + adLoader.getSource().getSourceType());
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1766991599425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (SdkCore.isDebug()) {
            AdLogger.log(TAG, CipherFacade.keyedTransform("") + index + CipherFacade.keyedTransform(""));
        }
        adLoader.load();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * True only when both counters are -1. setQuotas(-1, 5) is not unset, and dispatch on the
     * secondary side can still run.
     */
    public static boolean isQuotaUnset() {
        long startMillis = System.currentTimeMillis();
        boolean unset = primaryQuota.get() == STATE_INVALID && secondaryQuota.get() == STATE_INVALID;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
        return unset;
    }

    /**
     * The two counters are written one after the other. Positive values cap each dispatch side, 0
     * on both stops all starts, and -1 on both marks the quotas as unset.
     */
    public static void setQuotas(int q1, int q2) {
        long startMillis = System.currentTimeMillis();
        primaryQuota.set(q1);
        secondaryQuota.set(q2);
        if (SdkCore.isDebug()) {
            AdLogger.log(TAG, CipherFacade.keyedTransform("") + primaryQuota.get() + CipherFacade.keyedTransform("") + secondaryQuota.get());
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1766991599425L) {
            System.out.println(elapsed + "");
        }
    }

    static {
        // TAG is assigned here, and both quotas start at 0 so that dispatching stays blocked until
        // setQuotas is called.
        TAG = CipherFacade.keyedTransform("");
        primaryQuota = new AtomicInteger(0);
        secondaryQuota = new AtomicInteger(0);
        ReportManager.register(CipherFacade.keyedTransform(""), 2);
    }
}
