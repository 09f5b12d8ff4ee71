/*
 * Holds an ad waterfall entry that builds one descriptive string from its config and uses it as a
 * prefix for log messages. appendLoader passes only loaded loaders on to the superclass and logs
 * and drops the rest. showLoader records the loader under the label and then delegates to the
 * superclass. When a head loader already exists, it first also appends to the log buffer, reports
 * the loader and adds it. isAvailable and tryTake return false and showAd does nothing, so this
 * handler never offers or shows an ad through those entry points.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHandler extends AdWaterfallManager {
    /**
     * Built once in the constructor and reused as the prefix in appendLoader and showLoader, so
     * later changes to the config are not reflected here.
     */
    private final String loadInfo;

    public AdLoadHandler(final AdConfig2 adConfig2) {
        super(adConfig2);
        String adId = CipherFacade.keyedTransform("");
        String s3;
        // The position type is an int compared against enum ordinals; a type matching none of the
        // four branches leaves the position part of the string empty.
        if (adConfig2.getAdPositionType() == com.talratra.guang.adcore.global.AdSourceType.SPLASH.ordinal()) {
            s3 = CipherFacade.keyedTransform("");
        } else if (adConfig2.getAdPositionType() == com.talratra.guang.adcore.global.AdSourceType.FEED.ordinal()) {
            s3 = CipherFacade.keyedTransform("");
        } else if (adConfig2.getAdPositionType() == com.talratra.guang.adcore.global.AdSourceType.REWARD_VIDEO.ordinal()) {
            s3 = CipherFacade.keyedTransform("");
        } else if (adConfig2.getAdPositionType() == com.talratra.guang.adcore.global.AdSourceType.INTERACTION.ordinal()) {
            s3 = CipherFacade.keyedTransform("");
            // Only the interaction branch also replaces the leading id part of the string.
            adId = CipherFacade.keyedTransform("");
        } else {
            s3 = "";
        }
        // unitId and priority are inherited fields read after super(adConfig2) has run, so they
        // hold whatever the superclass constructor set.
        this.loadInfo = adId + CipherFacade.keyedTransform("") + this.unitId
                + CipherFacade.keyedTransform("") + adConfig2.getSettings()
                + CipherFacade.keyedTransform("") + this.priority
                + CipherFacade.keyedTransform("") + s3 + CipherFacade.keyedTransform("");
    }

    @Override
    public void appendLoader(final AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // A loader that has not finished loading never reaches the superclass waterfall; it is
        // logged and the call ends.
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
        // Returns false whatever state the superclass holds.
        return false;
    }

    @Override
    public void showLoader(final AdLoader adLoader) {
        long start = System.currentTimeMillis();
        AdLogger.log(this.logTag, this.loadInfo + CipherFacade.keyedTransform(""));
        // With no head loader the loader is only recorded. Otherwise it is also marked in the log
        // buffer, reported with false and added. Both paths then reach super.showLoader.
        if (this.headLoader == null) {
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
        // Returns false for any loader, so callers never get a loader from this handler.
        return false;
    }
}
