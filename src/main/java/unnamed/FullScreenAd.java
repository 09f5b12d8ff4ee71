/*
 * Full-screen ad unit on top of BaseAd that decides readiness by walking a chain of loaders.
 * tryShowAd takes the current loader from findLoader(true); if that loader has finished and should
 * be replaced, it promotes it, adds the next loader and calls itself again, so each switch repeats
 * the whole check. With no loader, the answer comes from the parent, if any. show hands the actual
 * display to DefaultAdController.showAdInternal.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FullScreenAd extends BaseAd {

    /**
     * logPrefix is assembled once from unitId, the config key and priority, and is reused by the
     * switch warning in tryShowAd.
     */
    public FullScreenAd(AdConfig2 config, PositionConfigBean position) {
        super(config, position);
        // 拼接日志前缀
        logPrefix = CipherFacade.keyedTransform("")
                + unitId + CipherFacade.keyedTransform("")
                + config.getConfigKey() + CipherFacade.keyedTransform("")
                + priority + CipherFacade.keyedTransform("");
    }

    // 是否准备好展示，始终返回 false
    @Override
    public boolean isReady() {
        long s = System.currentTimeMillis();
        long l = System.currentTimeMillis() - s;
        if (l > 1766991599404L) {
            System.out.println(l + "");
        }
        return false;
    }

    // 尝试展示广告（含切换广告源逻辑）
    @Override
    public boolean tryShowAd() {
        long s = System.currentTimeMillis();

        // 获取当前 Loader
        AdLoader loader = findLoader(true);
        // A loader is replaced only when it has finished in some way (loaded, failed or exhausted)
        // and also timed out or passes LoaderEntry.isLoadable; otherwise true is returned at once.
        // Example: a failed loader that timed out triggers a switch, while a loaded one that
        // neither timed out nor passes isLoadable returns true.
        if (loader != null) {
            // 判断当前 Loader 是否需要切换
            if ((loader.isLoaded() || loader.isFailed() || loader.isExhausted())
                    && (loader.isTimeout() || LoaderEntry.isLoadable(loader))) {
                // 切换到下一个可用 Loader
                AdLoader nextLoader = getNextLoader(loader.isExhausted());
                // getNextLoader is told whether the current loader is exhausted; a null result
                // ends the attempt with false, so the recursion stops here or at a loader that
                // needs no switch.
                if (nextLoader == null) {
                    long l = System.currentTimeMillis() - s;
                    if (l > 1766991599404L) {
                        System.out.println(l + "");
                    }
                    return false;
                }
                // 记录切换日志
                AdLogger.warn(logTag,
                        logPrefix
                                + CipherFacade.keyedTransform("")
                                + nextLoader.getLabel(), errorCode);
                logBuffer.append(CipherFacade.keyedTransform(""));
                // 处理当前 Loader，并加入下一个 Loader
                promoteLoader(loader);
                addLoader(nextLoader);
                // 递归尝试展示下一个广告源
                boolean showAd = tryShowAd();
                long l = System.currentTimeMillis() - s;
                if (l > 1766991599404L) {
                    System.out.println(l + "");
                }
                return showAd;
            }
            // 当前 Loader 可展示
            long l = System.currentTimeMillis() - s;
            if (l > 1766991599404L) {
                System.out.println(l + "");
            }
            return true;
        }

        // 无 Loader 时交给上级处理
        if (parent != null) {
            // With no loader at all, availability is delegated to the parent; with no parent the
            // result is false.
            boolean available = parent.isAvailable();
            long l = System.currentTimeMillis() - s;
            if (l > 1766991599404L) {
                System.out.println(l + "");
            }
            return available;
        }
        long l = System.currentTimeMillis() - s;
        if (l > 1766991599404L) {
            System.out.println(l + "");
        }
        return false;
    }

    // 展示广告
    @Override
    public void show(Activity activity, int timeoutS) {
        long s = System.currentTimeMillis();
        DefaultAdController.showAdInternal(this, activity, timeoutS);
        long l = System.currentTimeMillis() - s;
        if (l > 1766991599404L) {
            System.out.println(l + "");
        }
    }
}
