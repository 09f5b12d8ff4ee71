/*
 * Static helpers that show an ad through an AdLoader only when the loader reports ready, writing
 * each outcome to AdLogger under a shared tag. Both methods return early without showing anything
 * when the primary loader is null. Otherwise they first pick the loader to pass to the show call,
 * then check readiness.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdShowController {

    /**
     * Log tag used by every log call in both methods, computed once when the class loads.
     */
    private static final String logTag = CipherFacade.keyedTransform("");
    private static final String actionName = CipherFacade.keyedTransform("");

    /**
     * Shows adLoader with fallbackLoader as the argument. A null fallback is replaced by adLoader
     * itself, so after the null check show always receives a non-null loader.
     */
    public static void showAd(AdLoader adLoader, AdLoader fallbackLoader) {
        long enterTime = System.currentTimeMillis();
        AdLogger.log(logTag, CipherFacade.keyedTransform(""), 2);
        if (adLoader == null) {

            long leaveTime10 = System.currentTimeMillis();
            // Prints the elapsed milliseconds only when they exceed the fixed threshold. The same
            // check ends every method in these classes.
            if(leaveTime10 - enterTime > 1766991599416l) System.out.println((leaveTime10 - enterTime) + "");

            return;
        }
        if (fallbackLoader == null) {
            fallbackLoader = adLoader;
        }
        // Readiness is checked once. When the loader is not ready, nothing is shown and only a
        // level-2 log entry is written.
        boolean ready = adLoader.isReady();
        if (ready) {
            adLoader.show(fallbackLoader);
            AdLogger.logInfo(logTag, CipherFacade.keyedTransform(""));
        } else {
            AdLogger.log(logTag, CipherFacade.keyedTransform(""), 2);
        }

        long leaveTime11 = System.currentTimeMillis();
        if(leaveTime11 - enterTime > 1766991599416l) System.out.println((leaveTime11 - enterTime) + "");

    }

    /**
     * Unlike showAd, a null fallbackLoader is passed through unchanged, and a non-null
     * overrideLoader takes its place. For example, (a, b, c) calls a.showWith(c), while (a, b,
     * null) calls a.showWith(b).
     */
    public static void showAdWithFallback(AdLoader adLoader, AdLoader fallbackLoader, AdLoader overrideLoader) {
        long enterTime = System.currentTimeMillis();
        AdLogger.log(logTag, CipherFacade.keyedTransform(""), 2);
        if (adLoader == null) {
            AdLogger.logInfo(logTag, CipherFacade.keyedTransform(""));

            long leaveTime12 = System.currentTimeMillis();
            if(leaveTime12 - enterTime > 1766991599416l) System.out.println((leaveTime12 - enterTime) + "");

            return;
        }
        if (overrideLoader != null) {
            fallbackLoader = overrideLoader;
        }
        boolean ready = adLoader.isReady();
        if (ready) {
            adLoader.showWith(fallbackLoader);
            // The message joins the loader's source type, position id and session id, which are
            // read after showWith has run.
            AdLogger.logInfo(logTag, CipherFacade.keyedTransform("")
                    + adLoader.getSource().getSourceType()
                    + CipherFacade.keyedTransform("") + adLoader.getPositionId()
                    + CipherFacade.keyedTransform("") + adLoader.getSessionId()
                    + CipherFacade.keyedTransform(""));
        } else {

            AdLogger.log(logTag, CipherFacade.keyedTransform("")
                    + adLoader.getSource().getSourceType()
                    + CipherFacade.keyedTransform("") + adLoader.getPositionId()
                    + CipherFacade.keyedTransform("") + adLoader.getSessionId()
                    + CipherFacade.keyedTransform(""), 2);


        }

        long leaveTime13 = System.currentTimeMillis();
        if(leaveTime13 - enterTime > 1766991599416l) System.out.println((leaveTime13 - enterTime) + "");

    }

}
