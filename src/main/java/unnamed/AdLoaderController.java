/*
 * Declares the operations a controller of AdLoader instances offers: pending-load checks and
 * cancelling, per-loader readiness, preference and activation, result and error-code reporting,
 * setting AdSlotState sources, logging, event tracking and teardown.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public interface AdLoaderController {
    void cancelPendingLoads();

    void destroy();

    String getLoaderType(AdLoader loader);

    boolean hasPendingLoad();

    boolean isLoaderReady(AdLoader loader);

    boolean isPreferredLoader(AdLoader first, AdLoader second);

    void logStep(String message);

    void reportLoadError(AdLoader loader, int code);

    void reportLoaderResult(AdLoader loader, boolean success);

    void release();

    void resetState();

    void setAdSources(List<AdSlotState> sources);

    void setLoaderActive(AdLoader loader, boolean active);

    void trackEvent(String category, String action, String label);
}
