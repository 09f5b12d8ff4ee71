/*
 * Extends ApiClient with statistics recording that hands events to StatCacheManager. It can do
 * this on the caller's thread through track or on TaskRunner through trackInBackground. trackAsync
 * instead posts to a given path with one attempt and only logs when the callback fires. getBaseUrl
 * supplies the base address the inherited request building uses.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.statistics.cache.StatCacheManager;

import org.json.JSONObject;

public class StatTracker extends ApiClient {
    public StatTracker(final Context context) {
        super(context);
    }

    /**
     * Exists so trackInBackground can run track inside a TaskRunner task.
     */
    private void recordTimed(final String s, final JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        this.track(s, jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600051L) {
            System.out.println(elapsed + "");
        }
    }

    public void trackAsync(final String s) {
        long start = System.currentTimeMillis();
        ((JsonRequest) this.getSettings().post(s).retry(0).listener(null).callback(object -> {
            long callbackStart = System.currentTimeMillis();
            AdLogger.log(null, CipherFacade.keyedTransform(""));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1766991600051L) {
                System.out.println(callbackElapsed + "");
            }
        }).build()).sendAsync();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600051L) {
            System.out.println(elapsed + "");
        }
    }

    public void track(final String s, final JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        // appContext is inherited from ApiClient and used to obtain the shared cache manager.
        StatCacheManager.getInstance(this.appContext).track(s, jsonObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600051L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public String getBaseUrl() {
        long start = System.currentTimeMillis();
        String s = CipherFacade.keyedTransform("");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600051L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public void trackInBackground(final String s, final JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        // Returns before the event is stored. The lambda holds the same JSONObject reference, so
        // changes the caller makes afterwards may be what gets recorded.
        TaskRunner.execute(() -> this.recordTimed(s, jsonObject));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600051L) {
            System.out.println(elapsed + "");
        }
    }
}
