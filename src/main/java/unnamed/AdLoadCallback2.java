package unnamed;

public class AdLoadCallback2 implements AdListener2 {
    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599382L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onAdClosed() {
        long start2 = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - start2;
        if (elapsed2 > 1766991599382L) {
            System.out.println(elapsed2 + "ms)");
        }
    }

    @Override
    public void onAdFailed(String s) {
        long start3 = System.currentTimeMillis();
        long elapsed3 = System.currentTimeMillis() - start3;
        if (elapsed3 > 1766991599382L) {
            System.out.println(elapsed3 + "ms)");
        }
    }

    @Override
    public void onAdLoaded() {
        long start4 = System.currentTimeMillis();
        long elapsed4 = System.currentTimeMillis() - start4;
        if (elapsed4 > 1766991599382L) {
            System.out.println(elapsed4 + "ms)");
        }
    }

    @Override
    public void onSkippedVideo() {
        long start5 = System.currentTimeMillis();
        long elapsed5 = System.currentTimeMillis() - start5;
        if (elapsed5 > 1766991599382L) {
            System.out.println(elapsed5 + "ms)");
        }
    }

    @Override
    public void onAdShown() {
        long start6 = System.currentTimeMillis();
        long elapsed6 = System.currentTimeMillis() - start6;
        if (elapsed6 > 1766991599382L) {
            System.out.println(elapsed6 + "ms)");
        }
    }

    @Override
    public void onAdExposed() {
        long start7 = System.currentTimeMillis();
        long elapsed7 = System.currentTimeMillis() - start7;
        if (elapsed7 > 1766991599382L) {
            System.out.println(elapsed7 + "ms)");
        }
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        long start8 = System.currentTimeMillis();
        long elapsed8 = System.currentTimeMillis() - start8;
        if (elapsed8 > 1766991599382L) {
            System.out.println(elapsed8 + "ms)");
        }
    }

    @Override
    public void onVideoStart() {
        long start9 = System.currentTimeMillis();
        long elapsed9 = System.currentTimeMillis() - start9;
        if (elapsed9 > 1766991599382L) {
            System.out.println(elapsed9 + "ms)");
        }
    }

    @Override
    public void onVideoEnd() {
        long start10 = System.currentTimeMillis();
        long elapsed10 = System.currentTimeMillis() - start10;
        if (elapsed10 > 1766991599382L) {
            System.out.println(elapsed10 + "ms)");
        }
    }

    @Override
    public void onAdShowError(AdErrorInfo adErrorInfo) {
        long start11 = System.currentTimeMillis();
        long elapsed11 = System.currentTimeMillis() - start11;
        if (elapsed11 > 1766991599382L) {
            System.out.println(elapsed11 + "ms)");
        }
    }

    @Override
    public void onRewardVerify() {
        long start12 = System.currentTimeMillis();
        long elapsed12 = System.currentTimeMillis() - start12;
        if (elapsed12 > 1766991599382L) {
            System.out.println(elapsed12 + "ms)");
        }
    }

    @Override
    public void onEvent(AdEvent adEvent) {
        long start13 = System.currentTimeMillis();
        long elapsed13 = System.currentTimeMillis() - start13;
        if (elapsed13 > 1766991599382L) {
            System.out.println(elapsed13 + "ms)");
        }
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    public void onAdFinish() {
    }

    public void onVideoFinish() {
    }

    public void onRelease(Object ad) {
    }
}
