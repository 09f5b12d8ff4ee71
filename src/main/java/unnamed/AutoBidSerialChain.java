/*
 * A BaseAd variant whose readiness checks are fixed: it always reports available, never skips,
 * treats no loader as valid and preloads nothing. Its own logic sits in showAd and loadAd, which
 * add bookkeeping or a loadability check before handing off to BaseAd.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AutoBidSerialChain extends BaseAd {

    public AutoBidSerialChain(AdConfig2 context, PositionConfigBean positionConfigBean) {
        super(context, positionConfigBean);
        // unitId, priority and the log fields come from BaseAd after the super call, so the prefix
        // reflects their values at construction time only.
        this.logPrefix = CipherFacade.decode("") + unitId + CipherFacade.decode("")
                + context.getCachePolicy() + CipherFacade.decode("")
                + priority + CipherFacade.decode("");
    }


    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599404l)System.out.println(lastTime+"");
        return true;
    }

    @Override
    public void preloadWithActivity(Activity activityContext, int adIndex) {
        long start = System.currentTimeMillis();
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599404l)System.out.println(lastTime+"");
    }

    @Override
    public boolean isLoaderValid(AdLoader loader) {
        long start = System.currentTimeMillis();
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599404l)System.out.println(lastTime+"");
        return false;
    }

    @Override
    public boolean shouldSkip() {
        long start = System.currentTimeMillis();
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599404l)System.out.println(lastTime+"");
        return false;
    }


    @Override
    public void showAd(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLogger.logInfo(logTag, logPrefix + CipherFacade.decode(""), logAction);
        // With no current loader, the loader is only recorded. Otherwise it is also reported
        // through appendAndReport with false and added through addLoader. In both cases
        // BaseAd.showAd runs afterwards.
        if (currentLoader == null) {
            recordLoader(loaderRecords, loader);
        } else {
            logBuffer.append(CipherFacade.decode(""));
            appendAndReport(loader, false);
            // 记录中间加载
            recordLoader(loaderRecords, loader);
            addLoader(loader);
        }
        super.showAd(loader);

        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599404l)System.out.println(lastTime+"");
    }

    @Override
    public void loadAd(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Loaders that are not loadable are logged and dropped here, so BaseAd.loadAd never sees
        // them.
        if (!loader.isLoadable()) {
            AdLogger.logDebug(logTag, logPrefix + loader + CipherFacade.decode(""));
            long lastTime = System.currentTimeMillis() - start;
            if(lastTime > 1766991599404l)System.out.println(lastTime+"");
            return;
        }
        super.loadAd(loader);

        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599404l)System.out.println(lastTime+"");
    }
}
