/*
 * Keeps the reporting state for one ad slot in a single AdReportData record. It fills that record
 * from position config, loader callbacks and the loader chain, and passes it to ReportHelper at
 * three points: ad detail, ad stat and ad data event. A session id, created by markInitialized,
 * gates most steps. recordRequest goes through ensureReady to loadAd, which stamps timing, copies
 * position info, computes a result code and reports stats. startRequest and handleLoaderResult
 * both go through tryRequestAd, which stores a final result code, clears the initialized and
 * loading flags and reports the event. The two result walks climb from an unwrapped root node
 * through getParent until a stop condition is met.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSlotController {

    public static final String TAG = CipherFacade.keyedTransform("");

    public static final boolean DEBUG = false;

    /**
     * warmUp uses these to decide whether it may start a refresh. applyAutoStrategy and its
     * fallback also write them into the auto mode, and reset reuses MODE_NONE as a status value.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FILL = 1;

    /**
     * Fixed at construction, copied into adState here and again in bindConfig, and written into
     * getRequestTime's log.
     */
    private final String slotId;
    /**
     * The one record every method mutates. getAdState returns this same instance, so a caller
     * shares it rather than getting a snapshot.
     */
    private final AdReportData adState;
    /**
     * Null after construction or reset until the next recordRequest that passes the ads-enabled
     * check. While it is null, getRequestTime returns the current uptime instead.
     */
    private Long requestStartTime;
    /**
     * Set by markInitialized, which runs only right after a session id is generated. tryRequestAd
     * clears it when it reports a result.
     */
    private final AtomicBoolean initialized;
    /**
     * Set by loadAd only once it has both a session id and a non-empty slot key, and cleared
     * together with initialized in tryRequestAd.
     */
    private final AtomicBoolean loading;

    /**
     * Only the slot id is filled at construction. Both flags start false, so the first
     * recordRequest always reaches markInitialized and then loadAd.
     */
    public AdSlotController(String slotId){
        this.slotId = slotId;
        adState = new AdReportData();
        adState.setSlotId(slotId);
        initialized = new AtomicBoolean(false);
        loading = new AtomicBoolean(false);
    }

    private void recordTiming(String path){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    private void logDebug(String message){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Does nothing unless SdkCore returns a config and reports itself initialized. In that case
     * the config is marked ad-ready, and in MODE_FILL a missing or empty session id triggers
     * refreshAd, which creates one if ads are enabled.
     */
    private void warmUp(int mode, String key){
        long startTime = System.currentTimeMillis();
        AdConfig config = SdkCore.getConfig();
        if (config != null && SdkCore.isInitialized()){
            config.setAdReady(true);
            // TextUtils.isEmpty treats null as empty, so a slot that has never been refreshed
            // takes this branch.
            if (mode == MODE_FILL && TextUtils.isEmpty(adState.getSessionId())){
                refreshAd(key);
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * A null listener yields a null key. refreshAd then leaves the scene key unchanged, because it
     * only stores non-empty keys.
     */
    private String extractKey(SlotState listener){
        long startTime = System.currentTimeMillis();
        String key = null;
        if (listener != null){
            key = listener.getTag();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
        return key;
    }

    /**
     * Generates a new session id on every call, so any existing id is replaced rather than kept,
     * and then marks the slot initialized.
     */
    private void markInitialized(){
        long startTime = System.currentTimeMillis();
        adState.setSessionId(IdGenerator.generate());
        recordTiming(CipherFacade.keyedTransform("") +
                adState.getSessionId());
        initialized.set(true);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Skips at most one level: a priority-0 AdLoaderManager is replaced by its next manager. The
     * result may be null, which both result walks turn into -2.
     */
    private AdChain unwrapAd(AdChain ad){
        long startTime = System.currentTimeMillis();
        int priority = ad.getPriority();
        if (priority == 0 && ad instanceof AdLoaderManager){
            ad = ((AdLoaderManager)ad).getNextManager();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
        return ad;
    }

    /**
     * Shared by tryRequestAd and applyResult. It walks the chain with resolveAdResult, stores the
     * value as the result value, and then sends the ad data event with the whole record.
     */
    private void applyAdResult(AdChain ad){
        long startTime = System.currentTimeMillis();
        int resultValue = resolveAdResult(ad);
        adState.setResultValue(resultValue);
        logDebug(CipherFacade.keyedTransform(""));
        ReportHelper.reportAdDataEvent(adState);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Used only by ensureReady, after it has made sure a session exists or has chosen to reuse
     * one.
     */
    private void dispatchRequest(AdLoadController controller){
        long startTime = System.currentTimeMillis();
        logDebug(CipherFacade.keyedTransform(""));
        loadAd(controller);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns -1 for a null root and -2 when unwrapping yields null. Otherwise it walks upward
     * from the unwrapped node. A started node stops the walk with -2. A node whose hasLoaded is
     * true moves to its parent. A node that is not loaded returns 0 when it is empty and either
     * the root is destroyed or the node is a BaseAd. A node whose checkCycle is false returns its
     * own priority if it is not destroyed, and otherwise the priority of its first unavailable
     * loader, or -2. Any other node climbs to its parent. Example: a loaded node with no parent
     * sets fallback to -2, the node becomes null, and -2 is returned.
     */
    private int resolveResultCode(AdChain root) {
        long startTime = System.currentTimeMillis();
        logDebug(CipherFacade.keyedTransform(""));
        // Read only at the null-node exit. That exit is reached only after the
        // loaded-without-parent case sets it to -2, so the initial -1 is never returned from here.
        int fallback = -1;
        if (root == null) {
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return -1;
        }
        AdChain node = unwrapAd(root);
        // Stays -2 when the walk stops on a started node, or at a top node that matched nothing
        // else.
        int code = -2;
        if (node == null) {
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return -2;
        }
        while (true) {
            logDebug(CipherFacade.keyedTransform("") + node.getPriority());
            boolean started = node.isStarted();
            boolean skipped = node.hasLoaded();
            if (started) {
                logDebug(CipherFacade.keyedTransform("") + node.getPriority());
                break;
            }

            if (skipped) {
                if (node.getParent() == null) {
                    logDebug(CipherFacade.keyedTransform(""));
                    fallback = -2;
                }
                node = node.getParent();
            } else {
                boolean bidding = !node.checkCycle();
                if (node.isEmpty() && (root.isDestroyed() || node instanceof BaseAd)) {
                    code = 0;
                    logDebug(CipherFacade.keyedTransform("") +
                            "0");
                    break;
                }
                if (bidding) {
                    if (!node.isDestroyed()) {
                        code = node.getPriority();
                        logDebug(CipherFacade.keyedTransform("") +
                                code);
                        break;
                    }
                    AdLoader loader = node.findFirstUnavailable();
                    if (loader != null) {
                        code = loader.getPriority();
                    }
                    logDebug(CipherFacade.keyedTransform("") +
                            code);
                    break;
                }
                // A top node stops the walk here rather than becoming null, so this path never
                // uses fallback.
                if (node.getParent() == null) {
                    logDebug(CipherFacade.keyedTransform(""));
                    break;
                }
                node = node.getParent();
            }
            if (node == null) {
                code = fallback;
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
        return code;
    }

    /**
     * Status 2 marks a position config that came with no ad items. markStrategyEnabled writes 1,
     * reset writes 0, and loadAd writes 3 or 4.
     */
    public void markNoFill(){
        long startTime = System.currentTimeMillis();
        adState.setStatus(2);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    public void markStrategyEnabled(){
        long startTime = System.currentTimeMillis();
        adState.setStatus(1);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Passes MODE_NONE, so warmUp at most flags the config ready and never creates a session id.
     * The key is therefore not used on this path.
     */
    public void reportError(String key){
        long startTime = System.currentTimeMillis();
        warmUp(MODE_NONE, key);
        logDebug(CipherFacade.keyedTransform(""));
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * The scene key is stored before the enabled check, so it is recorded even when ads are
     * disabled. Only when ads are enabled does it stamp the refresh uptime, replace the session id
     * through markInitialized and report the ad detail.
     */
    public void refreshAd(String key){
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(key)){
            adState.setSceneKey(key);
        }
        AdConfig config = SdkCore.getConfig();
        if (!config.isAdEnabled()){
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return;
        }
        adState.setRefreshTime(SystemClock.uptimeMillis());
        logDebug(CipherFacade.keyedTransform(""));
        markInitialized();
        ReportHelper.reportAdDetail(adState);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Ignored until a session id exists and ads are enabled. It then resets the per-attempt fields
     * (finished true, zero attempts, a 200 ms wait, an empty error message) before reporting
     * through tryRequestAd. When configInfo is given, its position info supplies scale and weight.
     */
    public void startRequest(AdLoadController controller, AdLoader configInfo) {
        long startTime = System.currentTimeMillis();
        if (adState.getSessionId() == null || !SdkCore.getConfig().isAdEnabled()) {
            logDebug(CipherFacade.keyedTransform(""));
        } else {
            if (configInfo != null) {
                adState.setScale(configInfo.getPositionInfo().getScale2());
                adState.setWeight2(configInfo.getPositionInfo().getWeight2());
            }

            adState.setFinished(true);
            adState.setAttemptCount(0);
            adState.setWaitMillis(200);
            adState.setErrorMessage("");
            logDebug(CipherFacade.keyedTransform(""));
            tryRequestAd(controller);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * The final result code is computed and stored on both paths. When the report is skipped, the
     * initialized and loading flags are left as they were, so ensureReady may still treat a load
     * as in progress.
     */
    private void tryRequestAd(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        boolean skip = false;
        int statusCode = adState.getResponseCode();
        // On a 500 response the first result for a pending key is marked and not reported
        if (statusCode == 500) {
            String key = adState.getPendingKey();
            if (!TextUtils.isEmpty(key)) {
                // Each pending key gets its own counter from the controller, and it stays marked
                // once set. Only the first 500 response for a key is withheld; later ones for the
                // same key are reported.
                AdStatCounter config = controller.getOrCreateConfig(key);
                if (!config.isMarked()) {
                    config.setMarked(true);
                    skip = true;
                }
            }
        }

        int resultCode = resolveResultCode(controller.getLoaderHolder());
        adState.setFinalResultCode(resultCode);
        if (!skip) {
            loading.set(false);
            initialized.set(false);
            applyAdResult(controller.getLoaderHolder());
        } else {
            logDebug(CipherFacade.keyedTransform(""));
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * A null candidate or an empty name leaves the current auto strategy id in place. Otherwise
     * the name replaces the id whenever the two differ.
     */
    public void applyConfigKey(RecordLookup.Candidate info) {
        long startTime = System.currentTimeMillis();
        String name = null;
        if (info != null) {
            name = info.name;
        }
        if (TextUtils.isEmpty(name)){
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return;
        }
        String key = adState.getAutoStrategyId();
        if (TextUtils.isEmpty(key) || !name.equals(key)) {
            adState.setAutoStrategyId(name);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * An error with code 701 returns before anything is read or written. Other calls mirror
     * startRequest but mark the attempt unfinished. When no error is passed, the previous error
     * code and message stay in the record.
     */
    public void handleLoaderResult(AdLoadController controller, AdLoader loader, AdErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if (error != null && error.getErrorCode() == 701) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return;
        }
        if (adState.getSessionId() == null || !SdkCore.getConfig().isAdEnabled()) {
            logDebug(CipherFacade.keyedTransform(""));
        } else {
            if (loader != null) {
                adState.setScale(loader.getPositionInfo().getScale2());
                adState.setWeight2(loader.getPositionInfo().getWeight2());
            }

            adState.setFinished(false);
            if (error != null) {
                adState.setErrorCode(error.getErrorCode());
                adState.setErrorMessage(error.getMessage());
            }
            logDebug(CipherFacade.keyedTransform(""));
            tryRequestAd(controller);
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * A strategy counts as enabled only when its ad config list is non-null and has at least one
     * item. An empty list gives status 2, just like a null list.
     */
    public void applyAutoStrategy(PositionConfigBean response) {
        long startTime = System.currentTimeMillis();
        adState.setAutoMode(MODE_NONE);
        adState.setAutoStrategyId(response.getAutoStrategyId());
        adState.setAutoStrategyType(response.getAutoStrategyType());
        boolean ready = response.getAdConfig() != null && response.getAdConfig().size() > 0;
        if (ready) {
            markStrategyEnabled();
        } else {
            markNoFill();
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }
    /**
     * Same as applyAutoStrategy except that the auto mode is written as MODE_FILL instead of
     * MODE_NONE.
     */
    public void applyAutoStrategyFallback(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        adState.setAutoMode(MODE_FILL);
        adState.setAutoStrategyId(config.getAutoStrategyId());
        adState.setAutoStrategyType(config.getAutoStrategyType());
        boolean ready = config.getAdConfig() != null && config.getAdConfig().size() > 0;
        if (ready) {
            markStrategyEnabled();
        } else {
            markNoFill();
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    public AdReportData getAdState(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
        return adState;
    }

    /**
     * Returns null until the first markInitialized call. After that it returns the most recently
     * generated session id.
     */
    public String getCurrentKey(){
        long startTime = System.currentTimeMillis();
        String key = adState.getSessionId();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
        return key;
    }

    /**
     * Clears only the per-request fields. The session id, both flags, the slot and position fields
     * and the strategy id all survive. Auto mode becomes 2, which is neither MODE_NONE nor
     * MODE_FILL, and the final result code returns to -1. Clearing requestStartTime lets the next
     * recordRequest start a fresh clock.
     */
    public void reset(){
        long startTime = System.currentTimeMillis();
        adState.setTimeoutMillis(0L);
        requestStartTime = null;
        adState.setAutoMode(2);
        adState.setRequestId(null);
        adState.setEventStart(null);
        adState.setFinalResultCode(-1);
        adState.setScale(0.0D);
        adState.setWeight2(0.0D);
        adState.setRatio(-1.0D);
        adState.setUserAgent("");
        adState.setBidSource("");
        adState.setStatus(MODE_NONE);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    public void setTimeoutMillis(long timeoutMillis){
        long startTime = System.currentTimeMillis();
        adState.setTimeoutMillis(timeoutMillis);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reports a result outside the request cycle. Unlike tryRequestAd, it leaves both flags and
     * the final result code untouched.
     */
    public void applyResult(AdChain ad){
        long startTime = System.currentTimeMillis();
        logDebug(CipherFacade.keyedTransform(""));
        applyAdResult(ad);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Copies the position's identity fields and the caller's tag. The priority comes from the last
     * ad config item only: with three items, index 2's getPriorityS is used. A null or empty list
     * gives priority 0.
     */
    public void bindConfig(PositionConfigBean config, String tag){
        long startTime = System.currentTimeMillis();
        adState.setSlotId(slotId);
        adState.setAdPosName(config.getAdPosName());
        adState.setAdPositionType(config.getAdPositionType());
        adState.setAdPositionTypeName(config.getAdPositionTypeName());
        adState.setVAdPosId(config.getVAdPosId());
        adState.setVadPosName(config.getVadPosName());
        adState.setStgId(config.getStgId());
        adState.setStgName(config.getStgName());
        adState.setCrowdId(config.getCrowdId());
        adState.setSourceTag(tag);
        PositionConfigBean.PositionConfigItem item = null;
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0){
            item = (PositionConfigBean.PositionConfigItem) config.getAdConfig().get(config.getAdConfig().size() - 1);
        }
        int priority = 0;
        if (item != null){
            priority = item.getPriorityS();
        }
        adState.setPriority(priority);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns without dispatching only when a session is initialized and a load is already
     * running, so an in-flight load is not started twice. When the slot is not initialized, a new
     * session id is created first. When it is initialized but idle, loadAd runs with the existing
     * session.
     */
    private void ensureReady(AdLoadController controller){
        long startTime = System.currentTimeMillis();
        boolean ready = initialized.get();
        boolean active = loading.get();
        if (ready && active){
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return;
        }
        if (!ready){
            logDebug(CipherFacade.keyedTransform(""));
            markInitialized();
        } else {
            logDebug(CipherFacade.keyedTransform(""));
        }
        dispatchRequest(controller);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * When ads are disabled nothing happens, not even the start time. Otherwise it may dispatch a
     * load, and then records the uptime of the first such call only. Later calls keep that first
     * value until reset, so getRequestTime measures from the earliest request.
     */
    public void recordRequest(AdLoadController controller,String key , String tag){
        long startTime = System.currentTimeMillis();
        AdConfig config = SdkCore.getConfig();
        if (!config.isAdEnabled()){
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return ;
        }
        ensureReady(controller);
        if (requestStartTime == null){
            long now = SystemClock.uptimeMillis();
            logDebug(CipherFacade.keyedTransform("") +
                    key + CipherFacade.keyedTransform("") +
                    tag + CipherFacade.keyedTransform("") +
                    now);
            requestStartTime = Long.valueOf(now);
        } else {
            logDebug(CipherFacade.keyedTransform("") +
                    key + CipherFacade.keyedTransform("") +
                    tag + CipherFacade.keyedTransform("") +
                    SystemClock.uptimeMillis() + CipherFacade.keyedTransform("") +
                    requestStartTime);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * The key is used only in the log line. The returned value is the stored request start, or the
     * current uptime when none has been recorded.
     */
    public long getRequestTime(String key){
        long startTime = System.currentTimeMillis();
        long value;
        if (requestStartTime != null){
            value = requestStartTime.longValue();
        } else {
            value = SystemClock.uptimeMillis();
        }
        logDebug(CipherFacade.keyedTransform("") +
                slotId + CipherFacade.keyedTransform("") +
                key + CipherFacade.keyedTransform("") +
                value);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns -1 for a null input or when the unwrapped node is an AdWaterfall, and -2 when
     * unwrapping yields null. Otherwise it climbs parents: a bidding node returns its priority, a
     * top node whose isLoaded is true returns -1, and a started node returns its priority.
     * Example: a node that is neither bidding nor started, whose parent is bidding with priority
     * 5, yields 5. Running past the top node leaves result at -1.
     */
    public int resolveAdResult(AdChain ad){
        long startTime = System.currentTimeMillis();
        logDebug(CipherFacade.keyedTransform(""));
        int result = -1;
        if (ad == null){
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return -1;
        }

        AdChain node = unwrapAd(ad);
        if (node == null){
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return -2;
        }
        if (node instanceof AdWaterfall){
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return -1;
        }
        // The bidding check comes before the top-node check, so a bidding top node still returns
        // its own priority.
        do {
            logDebug(CipherFacade.keyedTransform("") + node.getPriority());
            boolean bidding = node.isBidding();
            if (bidding){
                result = node.getPriority();
                logDebug(CipherFacade.keyedTransform("") +
                        result);
                break;
            }
            boolean parentNull = node.getParent() == null;
            boolean empty = node.isLoaded();
            if (parentNull && empty){
                logDebug(CipherFacade.keyedTransform(""));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1766991599479L){
                    System.out.println(elapsed + "");
                }
                return -1;
            }
            boolean started = node.isStarted();
            if (started){
                result = node.getPriority();
                break;
            } else {
                node = node.getParent();
            }
        } while(node != null);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * The slot key comes from the loader holder's slot id, or an empty string when there is no
     * holder. warmUp in MODE_FILL can create the session id first. A missing session or an empty
     * key returns before loading is set, so ensureReady will dispatch again on the next request.
     */
    public void loadAd(AdLoadController controller){
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.getAvailableLoader();
        SlotState listener = controller.getAdListener();
        String key = controller.getLoaderHolder() != null ?
                controller.getLoaderHolder().getSlotId() :
                "";
        warmUp(MODE_FILL, extractKey(listener));
        if (adState.getSessionId() == null){
            logDebug(CipherFacade.keyedTransform(""));
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return;
        }
        if (TextUtils.isEmpty(key)){
            logDebug(CipherFacade.keyedTransform(""));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1766991599479L){
                System.out.println(elapsed + "");
            }
            return;
        }
        loading.set(true);
        long now = SystemClock.uptimeMillis();
        adState.setLoadStartTime(now);
        // Only the first load after construction or reset sets the event start. Later loads update
        // just the load start time.
        if (adState.getEventStart() == null){
            adState.setEventStart(now);
        }
        long totalLoadTime = adState.getLoadEndTime() - adState.getLoadStartTime();
        long retryCount = adState.getRetryCount();
        logDebug(CipherFacade.keyedTransform("") +
                totalLoadTime + CipherFacade.keyedTransform("") +
                retryCount);
        AdPositionInfo functionConfig = controller.getOrCreateConfig(key).getPositionInfo();
        // A non-empty header means the position info is taken as complete, and all five values are
        // copied. Without one, mode 1 clears the ratio to -1 along with both strings, and any
        // other mode only sets the ratio to 0.
        if (functionConfig != null && !TextUtils.isEmpty(functionConfig.getHeader())){
            adState.setScale(functionConfig.getScale2());
            adState.setWeight2(functionConfig.getWeight2());
            adState.setRatio(functionConfig.getRatio());
            adState.setBidSource(functionConfig.getHeader());
            adState.setUserAgent(functionConfig.getUserAgent());
        } else {
            if (adState.getMode() == 1){
                adState.setRatio(-1.0D);
                adState.setBidSource("");
                adState.setUserAgent("");
            } else {
                adState.setRatio(0d);
            }
        }
        adState.setReady(false);
        AdLoadController.AdFacade dispatcher = new AdLoadController.AdFacade(controller);
        // When a load is still pending, the chain walk is skipped and the result code is forced to
        // -2. Status 4 means a loader was available, and status 3 means none was.
        boolean pending = dispatcher.isAdPending();
        if (pending){
            if (loader != null){
                adState.setReady(true);
                adState.setStatus(4);
            } else {
                adState.setStatus(3);
            }
            adState.setResultCode(-2);
        } else {
            long startTime1 = System.currentTimeMillis();
            int resultCode = resolveResultCode(controller.getLoaderHolder());
            adState.setResultCode(resultCode);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime1;
            logDebug(CipherFacade.keyedTransform("") +
                    adState.getResultCode() + CipherFacade.keyedTransform("") +
                    elapsed + CipherFacade.keyedTransform(""));
        }
        if (adState.getRequestId() == null){
            adState.setRequestId(adState.getDefaultRequestId());
        }
        // compareAndSet makes sure only one caller creates the session id when the slot was not
        // yet initialized. A slot that is already initialized keeps its current id.
        if (initialized.compareAndSet(false,true)){
            logDebug(CipherFacade.keyedTransform(""));
            markInitialized();
        }
        logDebug(CipherFacade.keyedTransform(""));
        ReportHelper.reportAdStat(adState);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1766991599479L){
            System.out.println(elapsed + "");
        }
    }


}
