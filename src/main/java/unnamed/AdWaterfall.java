/*
 * Runs a waterfall of ad loaders on top of AdChain. create binds one loader as both head and tail.
 * showAd, isAvailable and peekLoader then demote a failing loader with promoteLoader and add the
 * loader that pickLoader, pickDefaultLoader or findLoader chooses. Load results arrive through
 * loadAd or doLoad and go to dispatchLoad, which sets the shared started flag and posts onAdLoaded
 * or onAdFailed to the listener through TaskRunner. showAd and peekLoader do nothing useful until
 * started is true, so a successful load result must be dispatched before an ad can be shown.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 瀑布流广告链实现。
 *
 * 当前 Loader 不可用时，切换到下一个 Loader 重试。
 *
 * 继承自 {@link AdChain}。
 */
public class AdWaterfall extends AdChain {
    /**
     * Field initializers run right after the AdChain constructor returns, so tag, noticeBuffer and
     * controller copy what logTag, logBuffer and request hold at that moment; later reassignment
     * of those superclass fields is not seen here.
     */
    private final String tag = logTag;
    private final StringBuffer noticeBuffer = logBuffer;
    private final AdLoadController controller = request;
    /**
     * Passed as the last argument of every AdLogger.log call in this class; nothing here assigns
     * it, so it stays 0.
     */
    private int logFlag;
    /**
     * Chooses the replacement search in showAd: false uses findLoader, true uses findLoaders
     * together with the backup loader it returns.
     */
    private boolean subChainMode;

    /**
     * 构造函数。
     *
     * @param config 广告配置信息
     */
    public AdWaterfall(AdConfig2 config) {
        super(config);
        // 组装日志前缀
        String defaultSuffix = CipherFacade.keyedTransform("");
        // controller already holds the superclass request here, because field initializers run
        // before the rest of the constructor body; it must be non-null, since isDisabled is called
        // on it directly.
        String suffix = !this.controller.isDisabled() ? CipherFacade.keyedTransform("") : defaultSuffix;
        // logPrefix joins unitId, the config id and priority with the chosen suffix, and every log
        // line of this chain starts with it.
        this.logPrefix = CipherFacade.keyedTransform("") + this.unitId + CipherFacade.keyedTransform("") + config.getConfigId() + CipherFacade.keyedTransform("") + this.priority + CipherFacade.keyedTransform("") + suffix + CipherFacade.keyedTransform("");
    }

    /**
     * 根据 Loader 的加载结果通知监听器加载成功或失败。
     *
     * @param loader 已完成加载的广告 Loader
     */
    private void dispatchLoad(AdLoader loader) {
        long enterTime = System.currentTimeMillis();
        // An empty chain drops the result: started is left unchanged and no listener callback is
        // posted.
        if (this.isEmpty()) {
            long elapsed = System.currentTimeMillis() - enterTime;
            if (elapsed > 1766991599406L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // started is written before the callback is handed to TaskRunner, so a showAd or
        // peekLoader made from inside onAdLoaded or onAdFailed already sees the new value.
        if (loader.loadSucceeded) {
            // 加载成功
            this.started = true;
            // The best loader may differ from the one that just finished; its source, position and
            // description go into the second log line only when the chain has a best loader.
            AdLoader best = this.getBestLoader();
            String chainInfo = "";
            if (best != null) {
                chainInfo = CipherFacade.keyedTransform("") + best.getSourceId() + CipherFacade.keyedTransform("") + best.getPositionId() + CipherFacade.keyedTransform("") + best.getDescription() + CipherFacade.keyedTransform("");
            }
            AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getPositionId(), this.logFlag);
            AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + chainInfo, this.logFlag);
            TaskRunner.execute(() -> {
                this.notifyLoaded();
            });
        } else {
            // 加载失败：通知监听器
            this.started = false;
            TaskRunner.execute(() -> {
                this.notifyFailed();
            });
        }
        long elapsed = System.currentTimeMillis() - enterTime;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 初始化链，将指定 Loader 设置为 headLoader 和 tailLoader。
     * 如果 Loader 所属的链不是 AdWaterfall，则将本链设置给该 Loader。
     *
     * @param loader 初始 Loader
     */
    private void bindLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Head and tail both point at the given loader; when the loader already belongs to an
        // AdWaterfall, nothing else changes and its owner stays that other chain.
        this.headLoader = loader;
        this.tailLoader = loader;
        // A null owner or any owner that is not an AdWaterfall counts as unbound; the loader is
        // then noted in noticeBuffer, passed to appendAndReport and attached to this chain.
        if (loader.getOwner() == null || !(loader.getOwner() instanceof AdWaterfall)) {
            // Loader 尚未归属瀑布流链，将其绑定到本链
            this.noticeBuffer.append(CipherFacade.keyedTransform(""));
            this.appendAndReport(loader, false);
            // Head and tail are set again after appendAndReport, so whatever that call does to
            // them, this loader ends as both ends of the chain.
            this.headLoader = loader;
            this.tailLoader = loader;
            loader.attachTo(this);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599405L) {
            System.out.println(elapsed + "");
        }
    }

    /** 通知监听器加载失败。 */
    private void notifyFailed() {
        long start = System.currentTimeMillis();
        // Reading listener once into a local keeps the null check and the call on the same
        // reference, even if the field changes in between.
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(CipherFacade.keyedTransform(""));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /** 重新处理头 Loader 的加载结果。 */
    private void reloadCurrent() {
        long start = System.currentTimeMillis();
        // Re-dispatches whatever result the head loader holds; with a null head, loadAd returns at
        // once and nothing is notified.
        this.loadAd(this.headLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 静态工厂方法，创建并初始化一个 AdWaterfall 实例。
     *
     * @param config 广告配置信息
     * @param loader 初始 Loader
     * @return 已初始化的 AdWaterfall 实例
     */
    public static AdWaterfall create(AdConfig2 config, AdLoader loader) {
        long start = System.currentTimeMillis();
        // bindLoader must run right after construction, because onStart and peekLoader read the
        // head it sets.
        AdWaterfall waterfall = new AdWaterfall(config);
        waterfall.bindLoader(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599405L) {
            System.out.println(elapsed + "");
        }
        return waterfall;
    }

    /** 通知监听器广告已加载完成。 */
    private void notifyLoaded() {
        long start = System.currentTimeMillis();
        AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform(""), this.logFlag);
        // Same single read of listener as in notifyFailed.
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /** 空实现。 */
    @Override
    public void release() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录日志并分发 Loader 的加载结果。
     *
     * @param loader 已完成加载的广告 Loader
     */
    @Override
    public void doLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Unlike loadAd, this method has no null check: getSourceName is called on the loader
        // first, so callers must pass a non-null loader.
        AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform(""), this.logFlag);
        this.dispatchLoad(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 链非空时，异步重新处理头 Loader 的加载结果。
     */
    @Override
    public void onStart() {
        long start = System.currentTimeMillis();
        // An empty chain has no head to replay, so nothing is logged or scheduled.
        if (this.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599405L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLogger.warn(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + this.headLoader.getPositionId());
        // The head's stored result is replayed through reloadCurrent on TaskRunner. If the chain
        // is still non-empty when that runs, the listener receives onAdLoaded or onAdFailed again
        // for the same result.
        TaskRunner.executeOptional(() -> {
            this.reloadCurrent();
        }, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599405L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 处理 Loader 的加载结果，loader 为 null 时忽略。
     *
     * @param loader     已完成加载的广告 Loader
     */
    @Override
    public void loadAd(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A null loader, such as the one reloadCurrent passes for a chain with no head, is ignored
        // without touching started or the listener.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599406L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform(""), this.logFlag);
        this.dispatchLoad(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 检查瀑布流当前是否有可用的广告。
     * 若最优 Loader 不满足条件，切换到下一个 Loader 后重新检查。
     *
     * @return true 表示有可用广告；false 表示无可用广告
     */
    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        AdLoader best = this.getBestLoader();
        if (best != null) {
            // Java applies && before ||, so best counts as available when it is neither preloaded,
            // ready nor backup, or when it is unexpired and not loadable. Example: a preloaded
            // loader that has expired fails both halves and goes on to the fallback search, while
            // a loader that is not preloaded, not ready and not backup returns true whatever its
            // expiry.
            if (!best.isPreloaded() && !best.isReady() && !best.isBackup()
                    || !best.isExpired() && !LoaderEntry.isLoadable(best)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991599406L) {
                    System.out.println(elapsed + "");
                }
                return true;
            }
            // 最优 Loader 不满足条件，尝试找下一个 Loader
            AdLoader next = this.pickDefaultLoader(best.isBackup());
            // pickDefaultLoader receives best's own backup flag. best is demoted and next is added
            // before the recursive call, so each call judges the new best loader. The recursion
            // stops when a loader passes or pickDefaultLoader returns null.
            if (next != null) {
                AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + next.getPositionId(), this.logFlag);
                this.noticeBuffer.append(CipherFacade.keyedTransform(""));
                this.promoteLoader(best);
                this.addLoader(next);
                boolean nextAvail = this.isAvailable();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991599406L) {
                    System.out.println(elapsed + "");
                }
                return nextAvail;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599406L) {
                System.out.println(elapsed + "");
            }
            // No fallback is left, so best stays in place and the chain reports that nothing is
            // available.
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * 查看头 Loader 对应的广告 Loader，不消耗广告。
     * 头 Loader 为空且允许降级时，加入下一个 Loader。
     *
     * @param fallback 是否允许降级加载
     * @return 广告 Loader；若无则返回 null
     */
    @Override
    public AdLoader peekLoader(boolean fallback) {
        long start = System.currentTimeMillis();
        // Until a successful load result has set started, this returns null whatever fallback is.
        if (this.started) {
            AdLoader head = this.headLoader;
            if (head != null) {
                // When a head exists, the answer comes from head.nextAvailable and fallback is
                // never consulted.
                AdLoader result = head.nextAvailable();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991599405L) {
                    System.out.println(elapsed + "");
                }
                return result;
            }
            if (!fallback) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991599405L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            // Here the backup flag passed to pickDefaultLoader is a literal false, and nothing is
            // demoted first, unlike in isAvailable. The added loader is returned through
            // getBestLoader rather than directly.
            AdLoader next = this.pickDefaultLoader(false);
            if (next != null) {
                AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + next.getPositionId(), this.logFlag);
                this.addLoader(next);
                AdLoader best = this.getBestLoader();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991599405L) {
                    System.out.println(elapsed + "");
                }
                return best;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599405L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * 展示广告：选定最优 Loader，必要时切换到下一个 Loader 重试。
     *
     * <p>执行流程：
     * <ol>
     *   <li>获取最优 Loader，如无则报错</li>
     *   <li>若当前 Loader 异常，找下一个 Loader 并重试展示，无则报错</li>
     *   <li>若当前 Loader 正常，按链模式寻找替代 Loader</li>
     *   <li>最终在选定的 Loader 上展示广告，或交由 reportError 处理</li>
     * </ol>
     *
     * @param activity 展示广告的 Activity 上下文
     *
     */
    @Override
    public void showAd(Activity activity, int extra) {
        long start = System.currentTimeMillis();
        AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform(""), this.logFlag);
        // When started is false (no successful load dispatched yet, a failed load, or an earlier
        // in-TTL rejection further below), the show ends with error -500 through notifyError.
        if (!this.started) {
            AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform(""), this.logFlag);
            this.notifyError(new AdErrorInfo(-500, CipherFacade.keyedTransform("")));
        } else {
            AdLoader loader = this.getBestLoader();
            if (loader == null) {
                // 链为空，检查是否需要禁用广告位
                if (this.getRequest() != null && this.getRequest().isDisabled()) {
                    AdListener2 listener2 = this.listener;
                    if (listener2 != null) {
                        listener2.onAdError(new AdErrorInfo(506, CipherFacade.keyedTransform("")));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1766991599406L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    }
                }
                AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform(""), this.logFlag);
                this.notifyError(new AdErrorInfo(509, CipherFacade.keyedTransform("")));
            } else {
                // 将当前 Loader 绑定到本链
                loader.attachTo(this);
                AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform(""), this.logFlag);
                // 检查最优 Loader 是否仍可用
                boolean canDisplay = loader.isExpired();
                boolean canLoad = LoaderEntry.isLoadable(loader);
                // 两者均为 false 且广告类型允许时，尝试 tryShow
                boolean shouldShow = 1 == (!canDisplay && !canLoad && AdPreloadManager2.isAdTypeEnabled(loader.getAdSource().getSourceType(), loader.getAdType(), loader.getCacheType() == 0) ? 1 : 0);
                if (shouldShow && this.tryTake(loader)) {
                    canDisplay = true;
                }
                if (canDisplay || canLoad) {
                    // 当前 Loader 状态异常，尝试寻找下一个 Loader
                    AdErrorInfo errorInfo = this.buildError(loader, canDisplay, canLoad);
                    AdLogger.log(this.tag, this.logPrefix + errorInfo.getMessage() + CipherFacade.keyedTransform("") + loader.getPositionId(), this.logFlag);
                    this.promoteLoader(loader);
                    // pickLoader receives the loader's backup flag and true. It may hand back the
                    // loader just demoted; that result counts as no replacement, so the recursion
                    // cannot loop on the same loader.
                    AdLoader next = this.pickLoader(loader.isBackup(), true);
                    // 如果返回的还是同一个 Loader，以 null 作为下一个
                    if (next == loader) {
                        next = null;
                    }
                    if (next != null) {
                        // 找到下一个 Loader，切换过去重试展示
                        AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + next.getPositionId(), this.logFlag);
                        this.noticeBuffer.append(CipherFacade.keyedTransform(""));
                        this.appendAndReport(loader, false);
                        this.addLoader(next);
                        // The replacement is added before the recursive call, so the nested showAd
                        // starts over from getBestLoader with the new loader and repeats every
                        // check.
                        this.showAd(activity, extra);
                    } else {
                        // 没有可用的 Loader，向上传递错误
                        AdLogger.log(this.tag, this.logPrefix + CipherFacade.keyedTransform(""), this.logFlag);
                        String msg = errorInfo.getErrorCode() + CipherFacade.keyedTransform("") + errorInfo.getMessage();
                        // The full event takes its config from the request, so getRequest must be
                        // non-null on this path.
                        ReportHelper.reportFullEvent(loader.getAdInfo(), this.getRequest().getRequestConfig(), errorInfo.getErrorCode(), msg);
                        this.notifyError(errorInfo);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1766991599406L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                AdLogger.debug(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + loader.getPositionId());
                // target starts as the healthy best loader and changes only when a replacement
                // search finds another loader.
                AdLoader target = loader;
                if (!this.subChainMode) {
                    // 标准模式：寻找下一个 Loader 来接管展示
                    boolean hasCache = AdCacheManager.hasCache(loader);
                    AdLoader nextLoader = this.findLoader(loader, hasCache);
                    if (nextLoader != null) {
                        target = nextLoader;
                        this.noticeBuffer.append(CipherFacade.keyedTransform(""));
                        this.promoteLoader(loader);
                        this.addLoader(nextLoader);
                        // The label is recorded and pushed to the request only when the original
                        // loader was not preloaded.
                        if (!loader.isPreloaded()) {
                            this.recordLoader(this.label, loader);
                            this.getRequest().setLabel(this.label);
                        }
                        AdLogger.debug(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + target.getDescription() + CipherFacade.keyedTransform("") + loader.getDescription() + CipherFacade.keyedTransform(""));
                    } else if (AdCacheManager.isWithinTtl(loader)) {
                        // 没有替代 Loader，但当前 Loader 仍在缓存有效期内：上报并通知错误
                        CipherFacade.keyedTransform("");
                        // There is no replacement and the loader is still within its TTL. A
                        // preloaded loader's cache is consumed, an index stat is reported, started
                        // is cleared and the listener receives -500. Every later showAd then fails
                        // early until a new load result arrives.
                        AdLogger.info(this.tag, this.logPrefix + CipherFacade.keyedTransform(""));
                        if (loader.isPreloaded()) {
                            AdLogger.debug(this.tag, this.logPrefix + CipherFacade.keyedTransform(""));
                            loader.consumeCache();
                        }
                        ReportHelper.reportIndexOnly(loader.getStatKey(), 1);
                        this.started = false;
                        AdListener2 listener2 = this.listener;
                        if (listener2 != null) {
                            listener2.onAdError(new AdErrorInfo(-500, CipherFacade.keyedTransform("")));
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1766991599406L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    } else {
                        // 无替代且缓存过期，直接使用当前 Loader
                        AdLogger.debug(this.tag, this.logPrefix + CipherFacade.keyedTransform(""));
                    }
                } else {
                    // 子链模式：交给 findLoaders 找展示和备用 Loader
                    boolean hasCache = AdCacheManager.hasCache(loader);
                    // findLoaders returns a two-slot array: slot 0 becomes the show target and
                    // slot 1 is the backup passed to AdShowController.
                    AdLoader[] pair = this.findLoaders(loader, hasCache);
                    target = pair[0];
                    AdLoader backup = pair[1];
                    if (target != null) {
                        // 找到有效的展示 Loader
                        if (loader.isPreloaded()) {
                            loader.consumeCache();
                        }
                        this.noticeBuffer.append(CipherFacade.keyedTransform(""));
                        this.promoteLoader(loader);
                        this.addLoader(target);
                        if (!loader.isPreloaded()) {
                            this.recordLoader(this.label, loader);
                            this.getRequest().setLabel(this.label);
                        }
                        if (AdCacheManager.isWithinTtl(loader)) {
                            ReportHelper.reportIndexOnly(loader.getStatKey(), 1);
                        }
                        AdLogger.debug(this.tag, this.logPrefix + CipherFacade.keyedTransform("") + target.getDescription() + CipherFacade.keyedTransform("") + loader.getDescription() + CipherFacade.keyedTransform(""));
                    } else if (AdCacheManager.isWithinTtl(loader)) {
                        // 子链模式：当前 Loader 仍在缓存有效期内：上报并通知错误
                        CipherFacade.keyedTransform("");
                        AdLogger.info(this.tag, this.logPrefix + CipherFacade.keyedTransform(""));
                        if (loader.isPreloaded()) {
                            AdLogger.debug(this.tag, this.logPrefix + CipherFacade.keyedTransform(""));
                            loader.consumeCache();
                        }
                        ReportHelper.reportIndexOnly(loader.getStatKey(), 1);
                        this.started = false;
                        AdListener2 listener2 = this.listener;
                        if (listener2 != null) {
                            listener2.onAdError(new AdErrorInfo(-500, CipherFacade.keyedTransform("")));
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1766991599406L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    } else {
                        // 无替代且缓存过期，直接使用当前 Loader
                        AdLogger.debug(this.tag, this.logPrefix + CipherFacade.keyedTransform(""));
                    }
                    // 若已配置竞价控制器且校验未通过，交给 AdShowController 处理
                    AdLoadController ctrl = this.controller;
                    // When a controller exists and checkBidPrice rejects the target,
                    // AdShowController.showAdWithFallback receives the target, the original loader
                    // and the backup.
                    if (ctrl != null && !ctrl.checkBidPrice(null, target)) {
                        AdShowController.showAdWithFallback(target, loader, backup);
                    }
                }
                AdLoadController ctrl = this.controller;
                // Both modes end here. If a controller exists and checkBidPrice returns false,
                // target is attached and shown on the activity; a null controller or a passing
                // check sends target to reportError instead. Example: with controller null,
                // shouldFallbackShow is false, so reportError(target) runs.
                boolean shouldFallbackShow = ctrl != null && !ctrl.checkBidPrice(null, target);
                if (shouldFallbackShow) {
                    // 确定最终展示 Loader 后，在该 Loader 上执行展示
                    AdLoader showLoader = target;
                    // Attaching again matters when target is a replacement, because only the
                    // original best loader was attached earlier in this call.
                    showLoader.attachTo(this);
                    showLoader.showAd(activity);
                } else {
                    // 否则交由 reportError 处理
                    this.reportError(target);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599406L) {
            System.out.println(elapsed + "");
        }
    }

    /** 空实现。 */
    @Override
    public void onStop() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599405L) {
            System.out.println(elapsed + "");
        }
    }
}
