/*
 * Fetches a remote boolean flag through FlagRequest and caches it for the rest of the day.
 * requestFlag answers from the cache when the stored value was fetched the same day. Otherwise it
 * sends a request: success goes through handleResponse, which caches the value, and failure
 * reports false without caching. reset clears all three cache fields and then calls
 * ShareHelper.shareWithDeviceId.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 按天拉取并缓存 Boolean 型远程标记，跨天失效；失败一律回退 false。
 */
public class DailyFlagStore implements FlagSource {

    private boolean loaded = false;
    private long fetchTime = 0;
    private Boolean cachedValue;

    /** 判断 timestamp 与当前时间是否属于同一天。 */
    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Both times are floored to multiples of 86,400,000 ms from the epoch, so a day ends at
        // UTC midnight, not local midnight. For example, 86,399,999 and 86,400,000 fall on
        // different days.
        boolean result = (now - now % 86400000L) == (timestamp - timestamp % 86400000L);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991607600L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /** 从响应 JSON 里读出标记值，更新缓存，并把结果回调给调用方。 */
    private void handleResponse(ResultCallback callback, JSONObject json) {
        long startTime = System.currentTimeMillis();
        // The flag is true only when the key is present and reads as boolean true. A missing key
        // or non-boolean value gives false, and that false is cached like any other value.
        boolean value = json.has(CipherFacade.keyedTransform(""))
                && json.optBoolean(CipherFacade.keyedTransform(""), false);
        loaded = true;
        fetchTime = System.currentTimeMillis();
        cachedValue = value;
        if (callback != null) {
            callback.onSuccess(value);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991607600L) {
            System.out.println(duration + "");
        }
    }

    /** 取到当前标记（同日内多次调用会复用缓存）。 */
    @Override
    public void requestFlag(ResultCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // The cache is reused only when a callback is given. With a null callback a new request is
        // sent even if a same-day value exists.
        if (loaded && cachedValue != null && fetchTime > 0 && isSameDay(fetchTime) && callback != null) {
            callback.onSuccess(cachedValue);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991607600L) {
                System.out.println(duration + "");
            }
            return;
        }
        new FlagRequest(SdkCore.getApp()).request(
                json -> handleResponse(callback, json),
                error -> {
                    long errorStartTime = System.currentTimeMillis();
                    if (callback != null) {
                        // A failed request leaves loaded, fetchTime and cachedValue as they were,
                        // so a cached value from an earlier day stays stale and the next call
                        // retries.
                        callback.onSuccess(false);
                    }
                    long errorDuration = System.currentTimeMillis() - errorStartTime;
                    if (errorDuration > 1766991607600L) {
                        System.out.println(errorDuration + "");
                    }
                });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991607600L) {
            System.out.println(duration + "");
        }
    }

    /** 清空缓存，下次 requestFlag 会重新拉取。 */
    @Override
    public void reset(Context context) {
        long startTime = System.currentTimeMillis();
        loaded = false;
        // Clearing fetchTime and cachedValue makes the cache check in requestFlag fail, so the
        // next call fetches again.
        fetchTime = 0;
        cachedValue = null;
        ShareHelper.shareWithDeviceId(context);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991607600L) {
            System.out.println(duration + "");
        }
    }
}
