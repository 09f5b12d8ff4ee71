/*
 * Receives the download-state callbacks of the CSJ SDK for an app advertised in an ad and writes
 * each one as a single AdLogger line under a tag taken from the loader. It keeps no state beyond
 * that tag, so its lines appear only while AdLogger's logging is switched on.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Logs the progress of an app download started from a CSJ ad, under the loader's log tag. */
public class AdDownloadListener implements TTAppDownloadListener {
    /**
     * Read once in the constructor; the listener keeps no reference to the loader itself.
     */
    private final String logTag;

    public AdDownloadListener(AdLoader loader) {
        this.logTag = loader.getLogTag();
    }

    @Override
    public void onIdle() {
        AdLogger.log(logTag, CipherFacade.keyedTransform(""));
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress lines read as app name, a fixed label, then current/total bytes, e.g.
        // 1048576/4194304 when a quarter is done.
        AdLogger.log(logTag, appName + CipherFacade.keyedTransform("") + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        AdLogger.log(logTag, appName + CipherFacade.keyedTransform("") + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        AdLogger.log(logTag, appName + CipherFacade.keyedTransform("") + fileName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AdLogger.log(logTag, appName + CipherFacade.keyedTransform("") + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        AdLogger.log(logTag, appName + CipherFacade.keyedTransform("") + fileName);
    }
}
