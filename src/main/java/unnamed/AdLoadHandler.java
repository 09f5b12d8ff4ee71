package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHandler extends AdWaterfallManager {
    public AdLoadHandler(final AdConfig2 adConfig2) {
        super(adConfig2);
        String adId = CipherFacade.keyedTransform("");
        String s3;
        if (AdReporter.isSplashType()) {
            s3 = CipherFacade.keyedTransform("");
        } else if (AdReporter.isNativeType()) {
            s3 = CipherFacade.keyedTransform("");
        } else if (AdReporter.isRewardType()) {
            s3 = CipherFacade.keyedTransform("");
        } else if (AdReporter.isInterstitialType()) {
            s3 = CipherFacade.keyedTransform("");
            adId = CipherFacade.keyedTransform("");
        } else {
            s3 = "";
        }
        this.loadInfo = adId + CipherFacade.keyedTransform("") + this.unitId
                + CipherFacade.keyedTransform("") + adConfig2.getSettings()
                + CipherFacade.keyedTransform("") + this.priority
                + CipherFacade.keyedTransform("") + s3 + CipherFacade.keyedTransform("");
    }

    @Override
    public void appendLoader(final AdLoader adLoader) {
        long start = System.currentTimeMillis();
        if (!adLoader.isLoaded()) {
            AdLogger.log(this.logTag, this.loadInfo + adLoader + CipherFacade.keyedTransform(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599409L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        super.appendLoader(adLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599409L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599409L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    @Override
    public void showLoader(final AdLoader adLoader) {
        long start = System.currentTimeMillis();
        AdLogger.log(this.logTag, this.loadInfo + CipherFacade.keyedTransform(""), this.errorTag);
        if (this.firstLoader == null) {
            this.recordLoader(this.label, adLoader);
        } else {
            this.logBuffer.append(CipherFacade.keyedTransform(""));
            this.appendAndReport(adLoader, false);
            this.recordLoader(this.label, adLoader);
            this.addLoader(adLoader);
        }
        super.showLoader(adLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599409L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void showAd(final Activity activity, final int n) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599409L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean tryTake(final AdLoader adLoader) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599409L) {
            System.out.println(elapsed + "");
        }
        return false;
    }
}
