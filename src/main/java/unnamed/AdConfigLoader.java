/*
 * Resolves ad position configs and related server settings for callers. loadPosition first asks
 * AdPositionCache for a preset config and, only when none is available, fetches one through
 * AdConfigFetcher; a success goes to loadWithPreStg and a failure goes to onLoadError. Both paths
 * end in deliverBean, which copies the position-level fields down onto every item before notifying
 * a listener. On success that listener is a wrapper that stores the config in AdPositionCache and
 * then forwards to the request's own listener. The high-eCPM, preload and product-id mapping
 * requests parse their JSON with fastjson and report through ResultCallback7; the first two parse
 * inside TaskRunner.execute and reply through TaskRunner.post. One shared instance is created
 * lazily and holds the application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//Position Config cache loader
//广告位配置加载入口
public class AdConfigLoader {
    private final Context context;
    /**
     * Despite the field name, every network call in this class goes through this fetcher:
     * requestConfigAsync for position configs, sendLog for product-id mappings, reportEvent for
     * high-eCPM configs and reportStatus for preload configs.
     */
    private final AdConfigFetcher positionCache;
    private final AdPoolConfigLoader strategyTracker;
    private static volatile AdConfigLoader instance;
    private static final String TEXT = CipherFacade.keyedTransform("");

    private AdConfigLoader(Context context) {
        // Keeping the application context means the long-lived singleton does not hold on to
        // whatever Context its first caller passed in.
        this.context = context.getApplicationContext();

        this.positionCache = new AdConfigFetcher(this.context);
        this.strategyTracker = new AdPoolConfigLoader();
    }

    public static boolean checkCanUse(AdConfigLoader loader, PositionRequest request, PositionConfigBean bean) {
        // costTime is printed only when it exceeds the fixed constant. The same measure-and-print
        // wrapper surrounds every method and callback in this class and never changes a result.
        long startTime = System.currentTimeMillis();
        // This static wrapper lets the anonymous network listener in loadWithPreStg decide whether
        // a config is saved or only put into AdPositionCache.
        boolean result = loader.canUseBean(request, bean);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
        return result;
    }

    /**
     * Pool configs have no separate position id, so the pool id stands in for both position ids
     * and the pool name stands in for the position name. A null list is skipped.
     */
    private void fillPoolConfigs(List<? extends PositionConfigBean> list) {

        long startTime = System.currentTimeMillis();
        if (list != null) {
            for (PositionConfigBean errorPoolConfig : list) {
                errorPoolConfig.setCpAdPosId(errorPoolConfig.getAdPoolId());
                errorPoolConfig.setVAdPosId(errorPoolConfig.getAdPoolId());
                errorPoolConfig.setAdPosName(errorPoolConfig.getAdPoolName());
                // The three setters above must run first, because fillItemConfigs copies the
                // parent's cpAdPosId, vAdPosId and adPosName onto each item. Items from this path
                // get a null product id and use the pool id as their position id.
                fillItemConfigs(null, errorPoolConfig.getAdPoolId(), errorPoolConfig, errorPoolConfig.getAdConfig());
                fillItemConfigs(null, errorPoolConfig.getAdPoolId(), errorPoolConfig, errorPoolConfig.getBidConfigs());
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Pushes the parent bean's strategy, module, position, limit and IP fields onto each item, so
     * that each item carries everything it needs on its own. A null list returns without doing
     * anything. The same fields are overwritten each time this runs on a bean.
     */
    private void fillItemConfigs(String adProductId, String adPositionId, PositionConfigBean parentBean, ArrayList<PositionConfigBean.PositionConfigItem> itemList) {
        long startTime = System.currentTimeMillis();
        if (itemList == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1766991599246L) {
                System.out.println(costTime + "");
            }
            return;
        }

        for (PositionConfigBean.PositionConfigItem item : itemList) {
            item.setVAdPosId(parentBean.getVAdPosId());
            item.setVadPosName(parentBean.getVadPosName());
            item.setAdProductID(adProductId);
            item.setAdPositionID(adPositionId);
            item.setStgId(parentBean.getStgId());
            item.setStgName(parentBean.getStgName());
            item.setCrowdId(parentBean.getCrowdId());
            item.setModuleId(parentBean.getModuleId());
            item.setModuleName(parentBean.getModuleName());
            item.setCpAdPosId(parentBean.getCpAdPosId());
            item.setAdPosName(parentBean.getAdPosName());
            item.setAdPositionType(parentBean.getAdPositionType());
            item.setAdPositionTypeName(parentBean.getAdPositionTypeName());
            // The parent's showLimit becomes the item's maxShowCount; the two fields have
            // different names on the two types.
            item.setMaxShowCount(parentBean.getShowLimit());
            item.setEcpmLimit(parentBean.getEcpmLimit());
            item.setMuted(parentBean.getMuted());
            item.setIp(parentBean.getIp());
            item.setAutoStrategyId(parentBean.getAutoStrategyId());
            item.setAutoStrategyType(parentBean.getAutoStrategyType());
            item.setBidStrategyType(parentBean.getBidStrategyType());
            item.setUsePresetCache(parentBean.isUsePresetCache());
            item.setUseLocalStgReason(parentBean.getUseLocalStgReason());
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599246L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Double-checked locking over the volatile field creates the instance once. Only the first
     * caller's context is used, and later arguments are ignored.
     */
    public static AdConfigLoader getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdConfigLoader.class) {
                    if (instance == null) {
                        instance = new AdConfigLoader(context);
                    }
                }
            }
            return instance;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1766991599246L) {
                System.out.println(costTime + "");
            }
        }

    }

    private void handleHighEcpmResponse(ResultCallback7 callback, JSONObject objects) {
        long startTime = System.currentTimeMillis();
        // Parsing is handed to TaskRunner.execute, so this method returns before the callback
        // fires.
        TaskRunner.execute(() -> parseHighEcpmConfig(objects, callback));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * The fallback order is: AdPositionCache.getPositionConfig, then queryCached(id, 0). A
     * NoConnectionError, or a request that skips the local cache, goes straight to the error
     * branch without looking up any cached config.
     */
    private void onLoadError(PositionRequest request, VolleyError error) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean localCache = null;

        if (!(error instanceof NoConnectionError)) {
            if (request.isSkipLocalCache()) {
                AdLogger.logError(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error);
            } else {
                localCache = AdPositionCache.getPositionConfig(request.getAdPositionId());
                if (localCache == null) {
                    AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error.getClass().getSimpleName());
                    AdPositionCache repo = AdPositionCache.getInstance();
                    localCache = repo.queryCached(request.getAdPositionId(), 0).getConfig();
                    if (localCache == null) {
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + request.getAdPositionId() + CipherFacade.keyedTransform(""));
                    }
                } else {
                    AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                }
            }
        }

        Pair<Integer, String> errorInfo = toErrorPair(error);
        // A cached config is marked as local and records why: the error code and message joined,
        // for example 500 plus the fixed timeout text. It is handed to deliverBean with the
        // request's own listener, so the save/put wrapper is bypassed, and it is then put back
        // into AdPositionCache.
        if (localCache != null) {
            localCache.setLocalCacheConfig(true);
            localCache.setUseLocalStgReason(errorInfo.first + CipherFacade.keyedTransform("") + errorInfo.second);
            deliverBean(request, request.getListener(), localCache);
            AdPositionCache.putPositionConfig(request.getAdPositionId(), localCache);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1766991599247L) {
                System.out.println(costTime + "");
            }
            return;
        }

        // With no fallback and no listener, the error is dropped.
        if (request.getListener() != null) {
            request.getListener().onError(errorInfo.first, errorInfo.second);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    private Pair<Integer, String> toErrorPair(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Basic error simple name
        String baseErrorMsg = error.getClass().getSimpleName() + CipherFacade.keyedTransform("") + error.getMessage();
        // The default code -500 is used when no branch below sets one. Server errors take the
        // server's code, timeouts get 500, NoConnectionError keeps -500 with replaced text, and
        // any unlisted type gets -1. The first matching instanceof check wins.
        int errCode = -500;
        if (error instanceof YGServerError) {
            baseErrorMsg = CipherFacade.keyedTransform("") + baseErrorMsg;
            errCode = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            // For a ParseError the whole stack trace is appended to the message, one element per
            // separator.
            StringBuilder stackTraceInfo = new StringBuilder(CipherFacade.keyedTransform(""));
            StackTraceElement[] trace = error.getStackTrace();
            for (StackTraceElement traceElement : trace) {
                stackTraceInfo.append(CipherFacade.keyedTransform("")).append(traceElement.toString());
            }
            baseErrorMsg += stackTraceInfo.toString();
        } else if (error instanceof TimeoutError) {
            baseErrorMsg = CipherFacade.keyedTransform("");
            errCode = 500;
        } else if (error instanceof NoConnectionError) {
            baseErrorMsg = CipherFacade.keyedTransform("");
        } else {
            errCode = -1;
        }
        Pair<Integer, String> pair = new Pair<>(errCode, baseErrorMsg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
        return pair;
    }

    /**
     * Returns false when the bean uses the pre-strategy, came from the preset cache, or is a bid
     * strategy while the request has a null or empty bid list. For example, isBidStrategy true
     * with getBidList().size() == 0 gives hasBid true and canUse false. Only the first two reasons
     * are logged in debug mode; a preset-cache rejection produces no log.
     */
    private boolean canUseBean(PositionRequest request, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        boolean hasBid = bean.isBidStrategy() && (request.getBidList() == null || request.getBidList().size() == 0);
        boolean noAdConfig = bean.isUsePreStg();
        boolean newNoCache = bean.isUsePresetCache();
        boolean canUse = !noAdConfig && !hasBid && !newNoCache;
        if (AdLogger.isDebugEnabled() && !canUse) {
            if (noAdConfig) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + request.getAdPositionId() + CipherFacade.keyedTransform(""));
            } else if (hasBid) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + request.getAdPositionId() + CipherFacade.keyedTransform(""));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599246L) {
            System.out.println(costTime + "");
        }
        return canUse;
    }

    private void deliverBean(PositionRequest request, AdPositionListener cb, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        // The algorithm-strategy enable runs before the null-listener check, so it happens even
        // when nobody is notified.
        if (bean != null && bean.isAlgStrategy()) {
            AdConfigStore.getInstance().requestEnable();
        }
        if (cb == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1766991599246L) {
                System.out.println(costTime + "");
            }
            return;
        }
        // A null or empty bean is reported as error -1 rather than delivered.
        if (bean != null && !bean.isEmpty()) {
            // The IP must be filled before fillItemConfigs, because items copy the parent's IP.
            if (TextUtils.isEmpty(bean.getIp())) {
                bean.setIp(AdSettings.getInstance().getClientIp());
            }
            fillItemConfigs(request.getAdProductId(), request.getAdPositionId(), bean, bean.getAdConfig());
            fillItemConfigs(request.getAdProductId(), request.getAdPositionId(), bean, bean.getBidConfigs());
            cb.onPositionConfig(bean);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1766991599246L) {
                System.out.println(costTime + "");
            }
            return;
        }
        cb.onError(-1, CipherFacade.keyedTransform(""));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599246L) {
            System.out.println(costTime + "");
        }
    }

    //Handle high eCPM configuration response
    // 解析高价广告位配置
    private void parseHighEcpmConfig(JSONObject response, ResultCallback7 callback) {
        // The four pool lists are normalised in place before the callback runs. When fastjson
        // yields null, onSuccess is still posted and receives null, not onFail.
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean configBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (configBean != null) {
            fillPoolConfigs(configBean.poolConfigs);
            fillPoolConfigs(configBean.errorPoolConfigs);
            fillPoolConfigs(configBean.bottomAdPoolConfigs);
            fillPoolConfigs(configBean.errorBottomAdPoolConfigs);
        }
        TaskRunner.post(() -> {
            long startTime1 = System.currentTimeMillis();
            callback.onSuccess(configBean);
            long costTime1 = System.currentTimeMillis() - startTime1;
            if (costTime1 > 1766991599247L) {
                System.out.println(costTime1 + "");
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * The position is registered as pending, and its type is recorded in PositionTypeStats only
     * when the type is positive. The incoming bean comes from the network or a preset, so its
     * local-cache flag is cleared.
     */
    private void loadWithPreStg(PositionRequest request, PositionConfigBean pausedPosition) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean calculeted = null;
        AdPositionCache.addPendingPosition(request.getAdPositionId());
        if (pausedPosition.getAdPositionType() > 0) {
            PositionTypeStats.record(pausedPosition.getAdPositionType());
        }
        pausedPosition.setLocalCacheConfig(false);
        // When the bean requests the pre-strategy, a config already held by AdPositionCache
        // replaces it and is tagged with a reason text. If none is held, the incoming bean is used
        // as is.
        if (pausedPosition.isUsePreStg()) {
            AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + request.getAdPositionId(), 2);
            calculeted = AdPositionCache.getPositionConfig(request.getAdPositionId());
            if (calculeted != null) {
                if (SdkCore.isDebugMode()) {
                    AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + JSON.toJSONString(calculeted), 2);
                }
                calculeted.setUseLocalStgReason(CipherFacade.keyedTransform(""));
            }
        }

        // This wrapper is the listener deliverBean reports to. Errors are forwarded unchanged. A
        // usable config, as judged by canUseBean, goes through savePositionConfig; a pre-strategy,
        // preset-cache or bid-without-bids config only goes through putPositionConfig. The
        // request's listener is notified either way, even with a null bean.
        AdPositionListener networkListener = new AdPositionListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                long startTime1 = System.currentTimeMillis();
                if (request.getListener() != null) {
                    request.getListener().onError(errorCode, errorMessage);
                }
                long costTime1 = System.currentTimeMillis() - startTime1;
                if (costTime1 > 1766991599245L) {
                    System.out.println(costTime1 + "");
                }
            }

            @Override
            public void onPositionConfig(PositionConfigBean bean) {
                long startTime1 = System.currentTimeMillis();
                if (bean != null) {
                    if (checkCanUse(AdConfigLoader.this, request, bean)) {
                        AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + request.getAdPositionId() + CipherFacade.keyedTransform(""), 2);
                        AdPositionCache.savePositionConfig(request.getAdPositionId(), bean);
                    } else {
                        AdPositionCache.putPositionConfig(request.getAdPositionId(), bean);
                    }
                }
                if (request.getListener() != null) {
                    request.getListener().onPositionConfig(bean);
                }
                long costTime1 = System.currentTimeMillis() - startTime1;
                if (costTime1 > 1766991599245L) {
                    System.out.println(costTime1 + "");
                }
            }
        };

        // The cached config wins whenever one was found in the pre-strategy branch.
        deliverBean(request, networkListener, calculeted != null ? calculeted : pausedPosition);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Reads an array under a fixed key from the sendLog response. If the key is missing,
     * onFail(null) is called; otherwise each element is parsed into AdProdID2PosAdIDBean. Network
     * errors are also reported as onFail(null), so the cause is lost. No TaskRunner hand-off is
     * made here.
     */
    public void getAdProdIdMappings(ResultCallback7<List<AdProdID2PosAdIDBean>> callback) {
        long startTime = System.currentTimeMillis();
        positionCache.sendLog(
                object -> {
                    long startTime1 = System.currentTimeMillis();
                    JSONArray jsonArray = object.optJSONArray(CipherFacade.keyedTransform(""));
                    if (jsonArray == null) {
                        callback.onFail(null);
                    } else {
                        List<AdProdID2PosAdIDBean> list = JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class);
                        callback.onSuccess(list);
                    }
                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1766991599247L) {
                        System.out.println(costTime1 + "");
                    }
                },
                volleyError -> {
                    long startTime1 = System.currentTimeMillis();
                    callback.onFail(null);
                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1766991599247L) {
                        System.out.println(costTime1 + "");
                    }
                }
        );
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * A success response is parsed through handleHighEcpmResponse, and a failure passes the Volley
     * error message to onFail.
     */
    public void requestHighEcpmConfig(ResultCallback7<HighEcpmPositionConfigBean> callback) {
        long startTime = System.currentTimeMillis();
        positionCache.reportEvent(
                objects -> handleHighEcpmResponse(callback, objects),
                volleyError -> {
                    long startTime1 = System.currentTimeMillis();
                    callback.onFail(volleyError.getMessage());
                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1766991599247L) {
                        System.out.println(costTime1 + "");
                    }
                });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    public void requestPreLoadConfig(ResultCallback7<PreLoadBean> callback) {
        long startTime = System.currentTimeMillis();
        positionCache.reportStatus(
                object -> {
                    long startTime1 = System.currentTimeMillis();
                    // The JSON is parsed inside TaskRunner.execute, and the outcome is reported
                    // through TaskRunner.post. A null parse result becomes onFail with a fixed
                    // text.
                    TaskRunner.execute(() -> {
                        long startTime2 = System.currentTimeMillis();
                        PreLoadBean bean = JSON.parseObject(object.toString(), PreLoadBean.class);
                        TaskRunner.post(() -> {
                            long startTime3 = System.currentTimeMillis();
                            if (bean != null) {
                                callback.onSuccess(bean);
                                long costTime3 = System.currentTimeMillis() - startTime3;
                                if (costTime3 > 1766991599247L) {
                                    System.out.println(costTime3 + "");
                                }
                                return;
                            }
                            callback.onFail(CipherFacade.keyedTransform(""));
                            long costTime3 = System.currentTimeMillis() - startTime3;
                            if (costTime3 > 1766991599247L) {
                                System.out.println(costTime3 + "");
                            }
                        });
                        long costTime2 = System.currentTimeMillis() - startTime2;
                        if (costTime2 > 1766991599247L) {
                            System.out.println(costTime2 + "");
                        }
                    });
                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1766991599247L) {
                        System.out.println(costTime1 + "");
                    }
                },
                volleyError -> {
                    long startTime1 = System.currentTimeMillis();
                    callback.onFail(volleyError.getMessage());
                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1766991599247L) {
                        System.out.println(costTime1 + "");
                    }
                });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599247L) {
            System.out.println(costTime + "");
        }
    }

    // 加载广告位配置
    /** The form AdLoadController asks for a position's config in. */
    public void loadPositionConfig(PositionRequest request) {
        // This delegates unchanged, so both public entry points behave the same.
        loadPosition(request);
    }

    public void loadPosition(PositionRequest request) {
        long startTime = System.currentTimeMillis();

        // Both callbacks capture the request so that later stages can reach its ids, its bid list
        // and its listener.
        Callbacks.JsonCallback<PositionConfigBean> callback = positionBean -> loadWithPreStg(request, positionBean);

        Callbacks.ErrorListener errorListener = error -> onLoadError(request, error);

        // The preset lookup comes before any network call. If it is available and holds a config,
        // the network is skipped entirely. Setting usePresetCache true makes canUseBean return
        // false later, so such a config is put but never saved.
        AdRequest3 strategyResult = AdPositionCache.getInstance().queryPreset(request.getAdPositionId(), request.getPresetParam());
        // An available result with a null config falls through to the network fetch.
        if (strategyResult.available) {
            PositionConfigBean fallbackConfig = strategyResult.getConfig();
            if (fallbackConfig != null) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + request.getAdPositionId() + CipherFacade.keyedTransform(""));
                fallbackConfig.setUseLocalStgReason(CipherFacade.keyedTransform(""));
                fallbackConfig.setUsePresetCache(true);
                callback.onSuccess(fallbackConfig);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1766991599246L) {
                    System.out.println(costTime + "");
                }
                return;
            }
        }

        // The fetcher reports back through the two callbacks above: on success to loadWithPreStg
        // and on error to onLoadError.
        positionCache.requestConfigAsync(request, callback, errorListener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599246L) {
            System.out.println(costTime + "");
        }
    }
}
