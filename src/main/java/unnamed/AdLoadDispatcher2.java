/*
 * Runs a staged, server-assisted replacement of an existing AdLoader. The steps are: check the
 * loader and its AdReport, post report JSON to the server, build a new loader from the response,
 * then put it into the shared AdLoaderManager pools in place of matching cached entries. Every
 * stage ends in reportStep, which logs, sends stats with an accumulated timing string and forwards
 * the step to LoadCallback. collectCandidates fills a CandidateEntry list and returns a code, and
 * dispatchLoaders consumes that list; markPrimaryLoader is the alternative path that sends no
 * request. Each method times itself with System.currentTimeMillis and prints the elapsed
 * milliseconds only past a fixed threshold.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import org.json.JSONObject;

/**
 * All members are static; the only class-level state is sessionToken, and each call to
 * loadAdInternal keeps its own timing builder.
 */
public class AdLoadDispatcher2 {
    /**
     * Several codes share a value: STEP_OK_ALT and STEP_SUCCESS are 1, STEP_FAILED and
     * STEP_ALREADY_SHOWN 2, STEP_IN_PROGRESS and STEP_BLOCKED 3, STEP_CACHE_ALT and
     * STEP_ALL_FAILED 4. Comparisons therefore cannot tell these names apart, and reportStep
     * treats any 1 as a result.
     */
    public static final int STEP_OK_ALT = 1;
    public static final int STEP_SUCCESS = 1;
    public static final int STEP_FAILED = 2;
    public static final int STEP_ALREADY_SHOWN = 2;
    public static final int STEP_IN_PROGRESS = 3;
    public static final int STEP_BLOCKED = 3;
    public static final int STEP_CACHE_ALT = 4;
    public static final int STEP_ALL_FAILED = 4;
    public static final int STEP_NO_RESULT = 5;
    public static final int STEP_LOAD_FAILED = 6;
    public static final int STEP_PARSE_OK = 7;
    public static final int STEP_SKIPPED = 8;
    public static final int STEP_LOADER_CREATED = 9;
    /**
     * Codes 21 to 29 are the pre-request checks of loadAdInternal, reported in this order; each
     * check that passes appends its own code and duration to the timing string.
     */
    public static final int STEP_CHECK_START = 21;
    public static final int STEP_PRELOAD_DONE = 22;
    public static final int STEP_NOT_ALLOWED = 23;
    public static final int STEP_DETAIL_MISSING = 24;
    public static final int STEP_EMPTY_CONTENT = 25;
    public static final int STEP_NO_CACHE = 27;
    public static final int STEP_TYPE_UNKNOWN = 28;
    public static final int STEP_CONFIG_CHECK = 29;

    /**
     * Copied onto the AdReport in loadAdInternal only when debug is enabled and the token is
     * non-empty.
     */
    public static String sessionToken;

    /**
     * onResult is the only abstract method, so a lambda can implement it and the step
     * notifications then fall back to the default.
     */
    public interface LoadCallback {
        /**
         * reportStep calls this only for step id 1 and always passes two nulls, so implementations
         * must not rely on either argument.
         */
        void onResult(AdLoader startedLoader, AdLoader preCachedLoader);

        /**
         * Default for every non-result step, failures included; it takes no action on the step or
         * reason.
         */
        default void onStep(int step, String reason) {
            long s = System.currentTimeMillis();
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
        }
    }

    /**
     * Called with the ad label just before the STEP_PARSE_OK and STEP_BLOCKED reports; it passes
     * the message on to logTrace.
     */
    public static void timedLog(String msg) {
        long s = System.currentTimeMillis();
        logTrace(msg);
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
    }

    /**
     * One cached loader found by collectCandidates, together with the pool set it came from and
     * the flags that tell dispatchLoaders where to put the new loader.
     */
    public static class CandidateEntry {

        /**
         * Stored by reference, so when dispatchLoaders adds the new loader to this set it changes
         * the pool itself.
         */
        private final SortedSet<LoaderEntry> set;
        private final LoaderEntry entry;
        /**
         * True when the entry matched on ad version; false when it matched the position-id rule
         * for a loader that is not ready.
         */
        private boolean primary = false;
        /**
         * Taken from whether the pool tag contains a key; a pinned candidate sends the new loader
         * to the request's default key and skips markCached.
         */
        private boolean pinned = false;
        /**
         * Taken from the pool tag as well; when set and the request is neither a source nor a
         * factory request, the new loader goes to the stats manager.
         */
        private boolean fallback = false;

        public CandidateEntry(SortedSet<LoaderEntry> set, LoaderEntry la, boolean primary, boolean pinned, boolean fallback) {
            this.set = set;
            this.entry = la;
            this.primary = primary;
            this.pinned = pinned;
            this.fallback = fallback;
        }

        /**
         * The accessors are static and take the candidate as an argument, so a null candidate
         * throws; dispatchLoaders checks for null before calling them.
         */
        public static SortedSet getSet(CandidateEntry cand) {
            long s = System.currentTimeMillis();
            SortedSet<LoaderEntry> ref = cand.set;
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return ref;
        }

        public static boolean isPinned(CandidateEntry cand) {
            long s = System.currentTimeMillis();
            boolean ref = cand.pinned;
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return ref;
        }

        public static boolean isPrimary(CandidateEntry cand) {
            long s = System.currentTimeMillis();
            boolean ref = cand.primary;
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return ref;
        }

        public static LoaderEntry getEntry(CandidateEntry cand) {
            long s = System.currentTimeMillis();
            LoaderEntry ref = cand.entry;
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return ref;
        }

        public static boolean isFallback(CandidateEntry cand) {
            long s = System.currentTimeMillis();
            boolean ref = cand.fallback;
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return ref;
        }

    }

    public static void preloadAd(Context context, final String tag, final AdLoader loader, final PositionConfigBean.PositionConfigItem item) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1766991599375L) {
            System.out.println(e - s + "");
        }
    }

    /**
     * The list is raw-typed and passed on unchecked, so any element that is not a CandidateEntry
     * fails with ClassCastException inside the loop.
     */
    public static boolean processLoaders(List set, AdLoader mLoader, boolean used, final String tagNew) {
        long s = System.currentTimeMillis();
        boolean ref = dispatchLoaders(set, mLoader, used, tagNew);
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
        return ref;
    }

    /**
     * Returns true only when used is false and at least one primary candidate received mLoader;
     * with used true it just retires the old loaders.
     */
    private static boolean dispatchLoaders(List<CandidateEntry> entryList, AdLoader mLoader, boolean used, final String tagNew) {
        long s = System.currentTimeMillis();
        boolean ref = false;
        // A null or empty list returns false and is left as it is; otherwise the list is cleared
        // after the loop, so each batch of candidates is handed over once.
        if (entryList != null && !entryList.isEmpty()) {
            for (CandidateEntry candidate : entryList) {
                // Candidates without a pool set are skipped entirely: nothing is retired and
                // nothing is placed for them.
                if (candidate != null && CandidateEntry.getSet(candidate) != null) {
                    if (CandidateEntry.getEntry(candidate) != null) {
                        // Retires the cached loader. Flag 16 makes the flag check in
                        // loadAdInternal refuse this loader on any later run.
                        CandidateEntry.getEntry(candidate).loader.setConsumed(true);
                        CandidateEntry.getEntry(candidate).loader.addFlag(16);
                        if (SdkCore.isDebugEnabled()) {
                            AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + CandidateEntry.getEntry(candidate).toString());
                        }
                    }
                    // used is not updated inside the loop, so each primary candidate in one call
                    // places mLoader; with two primary candidates it is placed twice.
                    if (!used && CandidateEntry.isPrimary(candidate)) {
                        boolean is = !CandidateEntry.isPinned(candidate);
                        AdRequest request = mLoader.getAdRequest();
                        if (request != null) {
                            // 有请求需转移到对应map缓存
                            if (is) {
                                // The route is chosen in this order: source request, factory
                                // request, fallback flag, otherwise the creator manager. Each
                                // manager is keyed by the matching key from the request.
                                if (request.isSourceRequest()) {
                                    AdLoaderManager.getDefaultSource().addLoader(request.getSourceKey(), mLoader);
                                    if (SdkCore.isDebugEnabled()) {
                                        AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + describeLoader(mLoader));
                                    }
                                } else if (request.isFactoryRequest()) {
                                    AdLoaderManager.getDefaultFactory().addLoader(request.getFactoryKey(), mLoader);
                                    if (SdkCore.isDebugEnabled()) {
                                        AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + describeLoader(mLoader));
                                    }
                                } else if (CandidateEntry.isFallback(candidate)) {
                                    AdLoaderManager.getDefaultStats().addLoader(request.getStatsKey(), mLoader);
                                    if (SdkCore.isDebugEnabled()) {
                                        AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + describeLoader(mLoader));
                                    }
                                } else {
                                    AdLoaderManager.getDefaultCreator().addLoader(request.getCreatorKey(), mLoader);
                                    if (SdkCore.isDebugEnabled()) {
                                        AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + describeLoader(mLoader));
                                    }
                                }
                            } else {
                                // A pinned candidate keeps the loader on the request itself, under
                                // its default key, rather than in a shared manager.
                                request.putLoader(request.getDefaultKey(), mLoader);
                                if (SdkCore.isDebugEnabled()) {
                                    AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + describeLoader(mLoader));
                                }
                            }
                        } else {
                            //  无loader请求, 放入现有广告缓存
                            if (is) {
                                // Only a non-pinned loader is marked as cached before it joins the
                                // set.
                                mLoader.markCached();
                            }
                            // The new loader joins the same sorted set the old entry was found in,
                            // so it takes that entry's place in the pool.
                            CandidateEntry.getSet(candidate).add(LoaderEntry.of(mLoader));
                            if (SdkCore.isDebugEnabled()) {
                                AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + describeLoader(mLoader));
                            }
                        }
                        ref = true;
                    }
                }
            }
            // 销毁临时缓存
            entryList.clear();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1766991599375L) {
            System.out.println(e - s + "");
        }
        return ref;
    }

    /**
     * Returns an empty object for a null report. An exception from put stops filling and returns
     * the fields added so far.
     */
    private static JSONObject buildReportJson(AdReport adReport) {
        long s = System.currentTimeMillis();
        JSONObject mJson = new JSONObject();
        if (adReport != null) {
            try {
                mJson.put(CipherFacade.keyedTransform(""), adReport.getAdCode());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getAdSlot());

                // The index is included only when the settings lookup finds the source info;
                // otherwise that key is simply absent.
                TypeInfo adConfigItem = AdSettings.getSourceInfo(CipherFacade.keyedTransform(""));
                if (adConfigItem != null) {
                    mJson.put(CipherFacade.keyedTransform(""), adConfigItem.index);
                }
                mJson.put(CipherFacade.keyedTransform(""), ErrorReporter.getSessionId());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getAdDescription());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getAdUrl());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getAdName());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getScale2());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getCaption3());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getNickname());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getVersion2());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getCategory());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getCategory3());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getRating());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getAdSlotPrefix());
                mJson.put(CipherFacade.keyedTransform(""), adReport.getAdTagName());
                mJson.put(CipherFacade.keyedTransform(""), SystemInfoHelper.getDeviceId(SdkCore.getApp()));
                mJson.put(CipherFacade.keyedTransform(""), ConfigProvider.getInstance().getLastId());
                // Total memory comes from getTotalMemory and is 0 when the system lookup fails.
                mJson.put(CipherFacade.keyedTransform(""), getTotalMemory());
            } catch (Exception e) {
            }
        }
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
        return mJson;
    }

    /**
     * Scans every set in collection. It returns 3 at the first shown loader whose version matches;
     * otherwise 2 if any entry matched the version, 4 if only not-ready position matches were
     * added, and 1 if nothing matched. Example: one not-ready position match followed by a version
     * match gives 4, then 2.
     */
    private static int collectCandidates(Collection<? extends SortedSet<LoaderEntry>> collection,
                                         final String adTypeFrom,
                                         final String adType,
                                         List<CandidateEntry> set,
                                         final String tagMock,
                                         final String tagNew) {
        long s = System.currentTimeMillis();
        if (collection == null || collection.isEmpty()) {
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            // Null or empty input adds nothing and reports "nothing found".
            return STEP_OK_ALT;
        }
        int code = STEP_OK_ALT;
        for (SortedSet<LoaderEntry> node : collection) {
            if (node == null) {
                continue;
            }
            for (LoaderEntry entry : node) {
                if (entry == null || entry.loader == null) {
                    continue;
                }
                // adType here is the version passed as gatherCandidates' third argument.
                if (adType.equals(entry.loader.getAdVersion())) {
                    // Returns at once. Candidates already added stay in the list for the caller to
                    // clear or pass on.
                    if (entry.loader.isShown()) {
                        if (SdkCore.isDebugEnabled()) {
                            AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + tagMock + CipherFacade.keyedTransform("") + entry.toString());
                        }
                        long e = System.currentTimeMillis();
                        if (e - s > 1766991599375L) {
                            System.out.println(e - s + "");
                        }
                        return STEP_IN_PROGRESS;
                    } else {
                        if (SdkCore.isDebugEnabled()) {
                            AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + tagMock + CipherFacade.keyedTransform("") + entry.toString());
                        }
                        // Set without a condition, so a version match outranks an earlier 4.
                        code = STEP_FAILED;
                        set.add(new CandidateEntry(node, entry, true, tagMock.contains(CipherFacade.keyedTransform("")), tagMock.contains(CipherFacade.keyedTransform(""))));
                    }
                }
                // A loader without a source yields null, which never equals the key, so it cannot
                // match the second rule.
                String hash = entry.loader.getAdSource() != null ? entry.loader.getAdSource().getSourceType() : null;

                // This rule is checked independently of the first, so a single entry can be added
                // twice: once as primary and once as non-primary.
                if (CipherFacade.keyedTransform("").equals(hash) && adTypeFrom.equals(entry.loader.getPositionId())) {
                    if (!entry.loader.isReady()) {
                        if (SdkCore.isDebugEnabled()) {
                            AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + tagMock + CipherFacade.keyedTransform("") + entry.toString());
                        }
                        // 4 is recorded only while nothing else has matched; it never replaces a
                        // 2.
                        if (code == STEP_OK_ALT) {
                            code = STEP_CACHE_ALT;
                        }
                        set.add(new CandidateEntry(node, entry, false, tagMock.contains(CipherFacade.keyedTransform("")), tagMock.contains(CipherFacade.keyedTransform(""))));
                    }
                }
            }
        }
        long e = System.currentTimeMillis();
        if (e - s > 1766991599375L) {
            System.out.println(e - s + "");
        }
        return code;
    }

    /**
     * Returns an empty string for null; otherwise it reads getAdSource() without a null check.
     */
    private static String describeLoader(AdLoader mLoader) {
        long s = System.currentTimeMillis();
        if (mLoader == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1766991599376L) {
                System.out.println(e - s + "");
            }
            return "";
        }
        String ref = CipherFacade.keyedTransform("") + mLoader.getStatus() + CipherFacade.keyedTransform("") + mLoader.getAdId() + CipherFacade.keyedTransform("")
                + mLoader.getAdPlatform() + CipherFacade.keyedTransform("") + mLoader.getEcpm() + CipherFacade.keyedTransform("") + mLoader
                .getAdSource().getSourceType() + CipherFacade.keyedTransform("") + mLoader.getPriority() + CipherFacade.keyedTransform("");
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
        return ref;
    }

    /**
     * 查找可用的loader
     */
    public static int gatherCandidates(Collection collection, String adType, String adType1, List entryList, String tag, String tagNew) {
        // Arguments shift position: adType becomes collectCandidates' adTypeFrom (compared with
        // position ids) and adType1 becomes its adType (compared with versions). loadAdInternal
        // passes the product id, then the version.
        long s = System.currentTimeMillis();
        int ref = collectCandidates(collection, adType, adType1, entryList, tag, tagNew);
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
        return ref;
    }

    /**
     * Common exit for every step. It logs in debug mode, then, when tracking is on, appends the
     * final step to the timing string and sends the stats, then notifies the callback.
     */
    private static void reportStep(int stepId, String message,
                                   String tagNew, LoadCallback callback,
                                   boolean shouldSendTrack, JSONObject reqJson,
                                   JSONObject respJson,
                                   long startWallTime, long stepNowTime,
                                   long networkTS, long parseTS,
                                   StringBuilder timingBuilder) {
        long s = System.currentTimeMillis();
        if (SdkCore.isDebugEnabled()) {
            AdLogger.log(CipherFacade.keyedTransform(""), tagNew + message);
        }
        if (shouldSendTrack) {
            // startWallTime is an uptime reading, not wall-clock time; a negative difference is
            // clamped to 0.
            long totalTS = Math.max(SystemClock.uptimeMillis() - startWallTime, 0);

            // Records the step being reported and its duration since stepNowTime. For example, a
            // refused loader leaves entries for 21, then 22, then 23.
            timingBuilder.append(stepId).append(CipherFacade.keyedTransform(""))
                    .append(SystemClock.uptimeMillis() - stepNowTime).append(CipherFacade.keyedTransform(""));

            AnalyticsReporter.reportAdStat(reqJson, respJson, stepId, message, networkTS, parseTS, totalTS, timingBuilder.toString());
        }

        if (callback != null) {
            // STEP_SUCCESS is also 1, so a successful swap reaches onResult; every other code,
            // failures included, goes to onStep.
            if (stepId == STEP_OK_ALT) {
                callback.onResult(null, null);
            } else {
                callback.onStep(stepId, message);
            }
        }
        long e = System.currentTimeMillis();
        if (e - s > 1766991599375L) {
            System.out.println(e - s + "");
        }
    }

    /**
     * Runs checks 21 to 29 in order; the first that fails reports its code and returns. When all
     * pass it sends the request, and the response handler finishes the load asynchronously.
     */
    private static void loadAdInternal(Context context,
                                       final String log,
                                       final AdLoader baseAdLoader,
                                       final PositionConfigBean.PositionConfigItem adConfig,
                                       final LoadCallback callback) {
        long s = System.currentTimeMillis();
        final String tagNew = CipherFacade.keyedTransform("");
        // Baseline for every later duration, including those measured in the response handlers and
        // in the background task.
        long startWallTime = SystemClock.uptimeMillis();
        StringBuilder timingBuilder = new StringBuilder();

        if (SdkCore.isDebugEnabled()) {
            AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform(""));
        }
        JSONObject adRequest = new JSONObject();
        try {
            // The request JSON sent with the early-exit reports carries the caller's log string.
            adRequest.put(CipherFacade.keyedTransform(""), log);
        } catch (Exception ignored) {
        }

        long stepStartTime = SystemClock.uptimeMillis();

        // Ads switched off in settings end the run before any loader is inspected.
        if (!AdSettings.getInstance().isAdEnabled()) {
            reportStep(STEP_CHECK_START, CipherFacade.keyedTransform(""),
                    tagNew, callback, true, adRequest, null,
                    startWallTime, stepStartTime,
                    SystemClock.uptimeMillis() - startWallTime, 0, timingBuilder);
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }
        // Each check that passes appends its code and elapsed time, then restarts the step clock
        // for the next check.
        timingBuilder.append(STEP_CHECK_START).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));
        stepStartTime = SystemClock.uptimeMillis();

        // Without a loader or a position config nothing can be rebuilt.
        if (baseAdLoader == null || adConfig == null) {
            reportStep(STEP_PRELOAD_DONE, CipherFacade.keyedTransform(""),
                    tagNew, callback, true, adRequest, null,
                    startWallTime, stepStartTime,
                    SystemClock.uptimeMillis() - startWallTime, 0, timingBuilder);
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }
        timingBuilder.append(STEP_PRELOAD_DONE).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));
        stepStartTime = SystemClock.uptimeMillis();

        // Refuses a loader that is shown or carries any of flags 2, 4, 8 or 16. Flag 16 is set by
        // dispatchLoaders and markPrimaryLoader, so a loader retired by an earlier run stops here.
        if (baseAdLoader.isShown() || baseAdLoader.hasFlag(2) || baseAdLoader.hasFlag(4) || baseAdLoader.hasFlag(8) || baseAdLoader.hasFlag(16)) {
            reportStep(STEP_NOT_ALLOWED, CipherFacade.keyedTransform(""),
                    tagNew, callback, true, adRequest, null,
                    startWallTime, stepStartTime,
                    SystemClock.uptimeMillis() - startWallTime, 0, timingBuilder);
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }
        timingBuilder.append(STEP_NOT_ALLOWED).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));
        stepStartTime = SystemClock.uptimeMillis();

        // Adds the config's platform and ad id to the log tag for every later step.
        final String tagFull = tagNew + CipherFacade.keyedTransform("") + adConfig.getAdPlatform() + CipherFacade.keyedTransform("") + adConfig.getAdId() + CipherFacade.keyedTransform("");

        AdReport adReport = baseAdLoader.getAdReport();
        if (adReport == null) {
            reportStep(STEP_DETAIL_MISSING, CipherFacade.keyedTransform(""),
                    tagFull, callback, true, adRequest, null,
                    startWallTime, stepStartTime,
                    SystemClock.uptimeMillis() - startWallTime, 0, timingBuilder);
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }
        timingBuilder.append(STEP_DETAIL_MISSING).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));
        stepStartTime = SystemClock.uptimeMillis();

        if (SdkCore.isDebugEnabled()) {
            if (!TextUtils.isEmpty(sessionToken)) {
                adReport.setSessionToken(sessionToken);
            }
        }

        // An empty tag name ends the run; a present one is added to the request JSON below.
        String label = adReport.getAdTagName();
        if (TextUtils.isEmpty(label)) {
            reportStep(STEP_EMPTY_CONTENT, CipherFacade.keyedTransform(""),
                    tagFull, callback, true, adRequest, null,
                    startWallTime, stepStartTime,
                    SystemClock.uptimeMillis() - startWallTime, 0, timingBuilder);
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }

        try {
            adRequest.put(CipherFacade.keyedTransform(""), label);
        } catch (Exception ignored) {
        }

        timingBuilder.append(STEP_EMPTY_CONTENT).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));
        stepStartTime = SystemClock.uptimeMillis();

        // A FallbackStrategy source is treated the same as a missing one.
        AdRequest2 source = AdSettings.getInstance().getSource(CipherFacade.keyedTransform(""));
        if (source == null || source instanceof FallbackStrategy) {
            reportStep(STEP_NO_CACHE, CipherFacade.keyedTransform(""),
                    tagFull, callback, true, adRequest, null,
                    startWallTime, stepStartTime,
                    SystemClock.uptimeMillis() - startWallTime, 0, timingBuilder);
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }
        timingBuilder.append(STEP_NO_CACHE).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));
        stepStartTime = SystemClock.uptimeMillis();

        // 检查广告加载状态
        int state = baseAdLoader.getStatus();
        // Only statuses 1, 3, 4, 5, 6 and 8 go on. Status 2, for example, reports
        // STEP_TYPE_UNKNOWN with the status appended, and this report passes 0 as the network
        // time.
        if (!(state == 6 ||
                state == 5 ||
                state == 4 ||
                state == 3 ||
                state == 1 ||
                state == 8)) {
            reportStep(STEP_TYPE_UNKNOWN, CipherFacade.keyedTransform("") + state, tagFull, callback, true, adRequest, null,
                    startWallTime, stepStartTime,
                    0, 0, timingBuilder);
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }
        timingBuilder.append(STEP_TYPE_UNKNOWN).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));
        stepStartTime = SystemClock.uptimeMillis();
        // A separate final copy is needed because stepStartTime is reassigned and so cannot be
        // captured by the lambda.
        final long configStartTime = stepStartTime;

        String sItem = adReport.getCaption3();
        // When caption3 matches (case-insensitively), no request is sent. markPrimaryLoader runs
        // on TaskRunner and its report arrives after this method has returned, with a message that
        // depends on its result.
        if (CipherFacade.keyedTransform("").equalsIgnoreCase(sItem)) {
            TaskRunner.execute(() -> {
                long s1 = System.currentTimeMillis();
                boolean mock = markPrimaryLoader(baseAdLoader, tagFull);
                reportStep(STEP_CONFIG_CHECK, CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(mock ? "" : ""), tagFull,
                        callback, true, adRequest, null,
                        startWallTime, configStartTime,
                        0, 0, timingBuilder);
                long e1 = System.currentTimeMillis();
                if (e1 - s1 > 1766991599376L) {
                    System.out.println(e1 - s1 + "");
                }
            });
            long e = System.currentTimeMillis();
            if (e - s > 1766991599375L) {
                System.out.println(e - s + "");
            }
            return;
        }
        timingBuilder.append(STEP_CONFIG_CHECK).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepStartTime).append(CipherFacade.keyedTransform(""));

        // dtTotal is measured before sending and is passed as the network time in every handler
        // report.
        JSONObject adRequestBody = buildReportJson(adReport);
        long dtTotal = (SystemClock.uptimeMillis() - startWallTime);

        if (SdkCore.isDebugEnabled()) {
            AdLogger.log(CipherFacade.keyedTransform(""), tagFull + CipherFacade.keyedTransform(""));
        }

        // Exactly one of the two handlers finishes the run later. Both share timingBuilder,
        // adRequestBody and the final locals captured from this method.
        AdRequestSender.sendRequest(SdkCore.getApp(), adRequestBody, new AdCallbacks.ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long s1 = System.currentTimeMillis();
                final String kAdTag = tagFull;
                if (SdkCore.isDebugEnabled()) {
                    AdLogger.log(CipherFacade.keyedTransform(""), kAdTag + CipherFacade.keyedTransform(""));
                }
                // st marks the start of response handling; each report's parse time is measured
                // from it.
                long st = SystemClock.uptimeMillis();

                long stepTime = SystemClock.uptimeMillis();
                // 请求返回错误
                if (response == null) {
                    timedLog(label);
                    publishStep(STEP_PARSE_OK, CipherFacade.keyedTransform(""),
                            kAdTag, callback, true, adRequestBody, null,
                            startWallTime, stepTime,
                            dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                    long e = System.currentTimeMillis();
                    if (e - s1 > 1766991599374L) {
                        System.out.println(e - s1 + "");
                    }
                    return;
                }
                timingBuilder.append(STEP_PARSE_OK).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepTime).append(CipherFacade.keyedTransform(""));
                stepTime = SystemClock.uptimeMillis();

                String mPlatform = response.optString(CipherFacade.keyedTransform(""), "");
                // The order defaults to -1, so a missing order fails the check below; a missing
                // type id stays -1 and is not checked.
                double mOrder = response.optDouble(CipherFacade.keyedTransform(""), -1);
                int mTypeId = response.optInt(CipherFacade.keyedTransform(""), -1);
                String mAdTypeName = response.optString(CipherFacade.keyedTransform(""), "");
                String mAdPlatform = response.optString(CipherFacade.keyedTransform(""), "");

                final String kAdTagNew = kAdTag + CipherFacade.keyedTransform("") + mPlatform + CipherFacade.keyedTransform("");
                // Platform, order, type name and ad platform are all required; any gap reports
                // STEP_BLOCKED.
                if (TextUtils.isEmpty(mPlatform) || mOrder < 0 || TextUtils.isEmpty(mAdTypeName) || TextUtils.isEmpty(mAdPlatform)) {
                    timedLog(label);
                    publishStep(STEP_BLOCKED, CipherFacade.keyedTransform(""),
                            kAdTagNew, callback, true, adRequestBody, response,
                            startWallTime, stepTime,
                            dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                    long e = System.currentTimeMillis();
                    if (e - s1 > 1766991599374L) {
                        System.out.println(e - s1 + "");
                    }
                    return;
                }
                timingBuilder.append(STEP_BLOCKED).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepTime).append(CipherFacade.keyedTransform(""));
                stepTime = SystemClock.uptimeMillis();

                // Repeats the flag check because the base loader may have been shown or retired
                // while the request was in flight.
                if (baseAdLoader.isShown() || baseAdLoader.hasFlag(2) || baseAdLoader.hasFlag(4) || baseAdLoader.hasFlag(8) || baseAdLoader.hasFlag(16)) {
                    publishStep(STEP_SKIPPED, CipherFacade.keyedTransform(""),
                            kAdTagNew, callback, true, adRequestBody, response,
                            startWallTime, stepTime,
                            dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                    long e = System.currentTimeMillis();
                    if (e - s1 > 1766991599374L) {
                        System.out.println(e - s1 + "");
                    }
                    return;
                }

                timingBuilder.append(STEP_SKIPPED).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepTime).append(CipherFacade.keyedTransform(""));
                stepTime = SystemClock.uptimeMillis();


                // The product id becomes the position id to match, and the version the version to
                // match, when the pools are scanned below.
                String productId = adReport.getAdDescription();
                String version = adReport.getVersion2();
                String adTypeName = adReport.getAdName();

                // Changes the caller's adConfig in place. The name and type-name prefixes are
                // added on top of the current values, so each run that reaches here adds them
                // again.
                adConfig.setAdPlatform(CipherFacade.keyedTransform(""));
                adConfig.setAdId(mPlatform);
                adConfig.setAdName(CipherFacade.keyedTransform("") + adConfig.getAdName());
                adConfig.setAdType(adConfig.getAdPositionType());
                adConfig.setAdTypeName(CipherFacade.keyedTransform("") + adConfig.getAdTypeName());
                adConfig.setThirdEcpm(mOrder);

                // The category item for the loader's status supplies the other-type value passed
                // to the loader factory.
                AdCategoryConfig catePair = AdSettings.getInstance().getItem(state);
                int ohterType = catePair.otherType;

                long dTime = SystemClock.uptimeMillis() - startWallTime;

                AdListener listen = null;
                // The base loader's listener is reused only if it is an AdListener; otherwise the
                // new loader gets null.
                if (baseAdLoader.getListener() instanceof AdListener) {
                    listen = (AdListener) baseAdLoader.getListener();
                }
                AdLoader loader = AdLoaderFactory.loadSingle(productId, context, adConfig,
                        listen, baseAdLoader.getAdWorker(), baseAdLoader.getRequestParams(),
                        dTime, adTypeName, baseAdLoader.getAdRequest(), ohterType);
                // A factory that returns no loader is reported as STEP_LOADER_CREATED.
                if (loader == null) {
                    publishStep(STEP_LOADER_CREATED, CipherFacade.keyedTransform(""),
                            kAdTagNew, callback, true, adRequestBody, response,
                            startWallTime, stepTime,
                            dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                    long e = System.currentTimeMillis();
                    if (e - s1 > 1766991599374L) {
                        System.out.println(e - s1 + "");
                    }
                    return;
                } else if (SdkCore.isDebugEnabled()) {
                    AdLogger.log(CipherFacade.keyedTransform(""), kAdTagNew + CipherFacade.keyedTransform(""));
                }

                timingBuilder.append(STEP_LOADER_CREATED).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepTime).append(CipherFacade.keyedTransform(""));
                stepTime = SystemClock.uptimeMillis();

                // Marks the new loader's report as fresh rather than from cache, with the run's
                // start time and the response's type id.
                loader.getAdReport().setStartTime(startWallTime);
                loader.getAdReport().setTypeId(mTypeId);
                loader.getAdReport().setFromCache(false);

                if (baseAdLoader.isPreloadEnabled()) {
                    loader.enablePreload();
                }
                loader.setLoadTag(baseAdLoader.getLoadTag());
                JSONObject mJson = new JSONObject();
                try {
                    // The start time is added to the request body before it is nested with the
                    // response, and loadFromResponse and notifyLoaded receive that combined
                    // object.
                    adRequestBody.put(CipherFacade.keyedTransform(""), startWallTime);
                    mJson.put(CipherFacade.keyedTransform(""), adRequestBody);
                    mJson.put(CipherFacade.keyedTransform(""), response);
                } catch (Exception ignored) {
                }

                // A response the loader rejects is reported as STEP_LOAD_FAILED.
                if (!loader.loadFromResponse(mJson)) {
                    publishStep(STEP_LOAD_FAILED, CipherFacade.keyedTransform(""),
                            kAdTagNew, callback, true, adRequestBody, response,
                            startWallTime, stepTime,
                            dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                    long e = System.currentTimeMillis();
                    if (e - s1 > 1766991599374L) {
                        System.out.println(e - s1 + "");
                    }
                    return;
                } else if (SdkCore.isDebugEnabled()) {
                    AdLogger.log(CipherFacade.keyedTransform(""), kAdTagNew + CipherFacade.keyedTransform(""));
                }

                timingBuilder.append(STEP_LOAD_FAILED).append(CipherFacade.keyedTransform("")).append(SystemClock.uptimeMillis() - stepTime).append(CipherFacade.keyedTransform(""));
                stepTime = SystemClock.uptimeMillis();

                // Shared by every source in the loop and cleared only inside processLoaders. When
                // a source returns 4 before any unlock, its candidates stay in the list and are
                // handed over with the next source's call.
                List<CandidateEntry> entries = new ArrayList<>();
                boolean unlocked = false;

                // Search order: the request's own pool if there is one, then the creator, source,
                // stats and factory managers. markPrimaryLoader uses the same order.
                List<Pair<String, Collection<? extends SortedSet<LoaderEntry>>>> sourceList = new ArrayList<>();
                if (baseAdLoader.getAdRequest() != null) {
                    sourceList.add(new Pair<>(CipherFacade.keyedTransform(""), baseAdLoader.getAdRequest().getLoaderPool().getLoaderSets()));
                }
                sourceList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultCreator().getLoaderSets()));
                sourceList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultSource().getLoaderSets()));
                sourceList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultStats().getLoaderSets()));
                sourceList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultFactory().getLoaderSets()));

                for (Pair<String, Collection<? extends SortedSet<LoaderEntry>>> source : sourceList) {
                    int ec = gatherCandidates(source.second, productId, version, entries, source.first, kAdTagNew);
                    // A shown loader of the same version stops the scan with STEP_FAILED; loaders
                    // placed from earlier sources stay placed.
                    if (ec == STEP_IN_PROGRESS) {
                        publishStep(STEP_FAILED, CipherFacade.keyedTransform(""),
                                kAdTagNew, callback, true, adRequestBody, response,
                                startWallTime, stepTime,
                                dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                        long e = System.currentTimeMillis();
                        if (e - s1 > 1766991599374L) {
                            System.out.println(e - s1 + "");
                        }
                        return;
                    } else if (ec == STEP_FAILED) {
                        // The first successful dispatch reports success and notifies the new
                        // loader. Later sources returning 2 call with unlocked true, which only
                        // retires old loaders and returns false, so success is reported once.
                        if (processLoaders(entries, loader, unlocked, kAdTagNew)) {
                            unlocked = true;
                            publishStep(STEP_SUCCESS, CipherFacade.keyedTransform(""),
                                    kAdTagNew, callback, true, adRequestBody, response,
                                    startWallTime, stepTime,
                                    dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                            loader.notifyLoaded(mJson);
                            if (baseAdLoader != null && baseAdLoader.getAdRequest() != null &&
                                    baseAdLoader.getAdRequest().isAutoPreload() && loader.isPreloadEnabled()) {
                                AdEventNotifier.startLoader(loader, -2);
                            }
                        }
                    } else if (ec == STEP_CACHE_ALT && unlocked) {
                        processLoaders(entries, loader, true, kAdTagNew);
                    } else if (ec == STEP_OK_ALT && SdkCore.isDebugEnabled()) {
                        AdLogger.log(CipherFacade.keyedTransform(""), kAdTagNew + CipherFacade.keyedTransform("") + source.first + CipherFacade.keyedTransform(""));
                    }
                }

                // No source took the new loader, so the run ends with STEP_NO_RESULT.
                if (!unlocked) {
                    publishStep(STEP_NO_RESULT, CipherFacade.keyedTransform(""),
                            kAdTagNew, callback, true, adRequestBody, response,
                            startWallTime, stepTime,
                            dtTotal, SystemClock.uptimeMillis() - st, timingBuilder);
                }

                if (SdkCore.isDebugEnabled()) {
                    AdLogger.log(CipherFacade.keyedTransform(""), kAdTagNew + CipherFacade.keyedTransform(""));
                }

                long e = System.currentTimeMillis();
                if (e - s1 > 1766991599374L) {
                    System.out.println(e - s1 + "");
                }
            }
        }, new AdCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long s1 = System.currentTimeMillis();
                // The error message is appended to a fixed prefix; a null error leaves just the
                // prefix.
                String msg = CipherFacade.keyedTransform("");

                if (error != null) {
                    if (error instanceof YGServerError) {
                        msg += ((YGServerError) error).getMessage();
                    } else {
                        msg += error.getMessage();
                    }
                }

                // stepNowTime is now, so the recorded step duration is close to 0, and the parse
                // time is 0.
                publishStep(STEP_ALL_FAILED, msg,
                        tagFull, callback, true, adRequestBody, null,
                        startWallTime, SystemClock.uptimeMillis(),
                        dtTotal, 0, timingBuilder);
                long e = System.currentTimeMillis();
                if (e - s1 > 1766991599374L) {
                    System.out.println(e - s1 + "");
                }
            }
        });
        long e = System.currentTimeMillis();
        if (e - s > 1766991599375L) {
            System.out.println(e - s + "");
        }
    }

    /**
     * Public entry to reportStep with the same arguments, used by the response handlers.
     */
    public static void publishStep(int stepId, String message,
                                   String tagNew, LoadCallback callback,
                                   boolean shouldSendTrack,
                                   JSONObject reqJson,
                                   JSONObject respJson,
                                   long startWallTime,
                                   long stepNowTime,
                                   long networkTS,
                                   long parseTS,
                                   StringBuilder timingBuilder) {
        long s = System.currentTimeMillis();
        AdLoadDispatcher2.reportStep(stepId, message, tagNew, callback, shouldSendTrack,
                reqJson, respJson, startWallTime, stepNowTime, networkTS, parseTS, timingBuilder);
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
    }

    /**
     * Reads total device memory via ActivityManager; any failure, such as a missing service, gives
     * 0.
     */
    public static long getTotalMemory() {
        long s = System.currentTimeMillis();
        long ref = 0;
        try {
            ActivityManager am = (ActivityManager) SdkCore.getApp().getSystemService(CipherFacade.keyedTransform(""));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            ref = mi.totalMem;
        } catch (Throwable ignored) {
        }
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
        return ref;
    }

    private static void logTrace(String msg) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
    }

    /**
     * Returns true, and retires the loader, only when another loader with the same position id is
     * ready in one of the pools. Without such a loader nothing changes and it returns false.
     */
    private static boolean markPrimaryLoader(AdLoader mLoader, final String tagNew) {
        long s = System.currentTimeMillis();
        if (mLoader == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1766991599376L) {
                System.out.println(e - s + "");
            }
            return false;
        }

        List<Pair<String, Collection<? extends SortedSet<LoaderEntry>>>> searchList = new ArrayList<>();
        if (mLoader.getAdRequest() != null) {
            searchList.add(new Pair<>(CipherFacade.keyedTransform(""), mLoader.getAdRequest().getLoaderPool().getLoaderSets()));
        }
        searchList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultCreator().getLoaderSets()));
        searchList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultSource().getLoaderSets()));
        searchList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultStats().getLoaderSets()));
        searchList.add(new Pair<>(CipherFacade.keyedTransform(""), AdLoaderManager.getDefaultFactory().getLoaderSets()));

        LoaderEntry primary = null;
        boolean has = false;
        String adSlot = mLoader.getPositionId();
        for (Pair<String, Collection<? extends SortedSet<LoaderEntry>>> candidate : searchList) {
            if (candidate == null || candidate.second == null) {
                continue;
            }
            // Stops as soon as both the loader's own entry and a ready rival are found; the same
            // check is repeated at each loop level.
            if (has && primary != null) {
                break;
            }
            for (SortedSet<LoaderEntry> set : candidate.second) {
                if (set == null) {
                    continue;
                }
                if (has && primary != null) {
                    break;
                }
                for (LoaderEntry entry : set) {
                    if (entry == null) {
                        continue;
                    }
                    if (has && primary != null) {
                        break;
                    }
                    AdLoader loader = entry.loader;
                    // An entry equal to mLoader is taken as its own entry; any other entry is
                    // counted as a rival if it has the same position id and is ready.
                    if (mLoader.equals(loader)) {
                        primary = entry;
                    } else if (adSlot.equals(loader.getPositionId()) && loader.isReady()) {
                        has = true;
                    }
                }
            }
        }

        if (has) {
            // Both branches retire a loader equal to mLoader: its pooled entry if one was found,
            // else mLoader itself. When no entry was found, the log prints "null".
            if (primary != null) {
                primary.loader.setConsumed(true);
                primary.loader.addFlag(16);
            } else {
                mLoader.setConsumed(true);
                mLoader.addFlag(16);
            }
            if (SdkCore.isDebugEnabled()) {
                AdLogger.log(CipherFacade.keyedTransform(""), tagNew + CipherFacade.keyedTransform("") + String.valueOf(primary));
            }

            long e = System.currentTimeMillis();
            if (e - s > 1766991599376L) {
                System.out.println(e - s + "");
            }
            return true;
        }
        long e = System.currentTimeMillis();
        if (e - s > 1766991599376L) {
            System.out.println(e - s + "");
        }
        return false;
    }
}
