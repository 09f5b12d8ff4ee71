package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A waterfall chain built for one position's configuration (full-screen and serial-bidding chains extend it): it is
 * ready when a loader is ready, and shows through DefaultAdController's show path.
 */
public abstract class BaseAd extends AdWaterfallManager {
    private PositionConfigBean positionBean;
    private long loadDuration;
    protected int errorCode;
    protected int logAction;
    protected AdLoader currentLoader;
    protected final String loaderRecords = label;
    /** The bid result the chain settled on (AdChain.dispatchPrices sets it). */
    public RecordLookup.Candidate chainResult;

    public BaseAd(AdConfig2 config, PositionConfigBean position) {
        super(config);
        this.positionBean = position;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public void setConfig(PositionConfigBean positionBean) {
        this.positionBean = positionBean;
    }

    public PositionConfigBean getPositionBean() {
        return positionBean;
    }

    public boolean isReady() {
        return hasReadyLoader();
    }

    public boolean tryShowAd() {
        return isReady();
    }

    public void show(Activity activity, int timeoutS) {
        DefaultAdController.showAdInternal(this, activity, timeoutS);
    }

    @Override
    public void showAd(Activity activity, int timeoutS) {
        show(activity, timeoutS);
    }

    @Override
    public boolean isAvailable() {
        return isReady();
    }

    /** Hook: a chain that preloads with an activity does it here. */
    public void preloadWithActivity(Activity activity, int adIndex) {
    }

    public boolean isLoaderValid(AdLoader loader) {
        return loader != null && loader.isAvailable();
    }

    public boolean shouldSkip() {
        return false;
    }

    public void showAd(AdLoader loader) {
        showLoader(loader);
    }
}
