/*
 * Collects analytics and ad events for the app through one process-wide instance and routes each
 * event to one of several sinks. Many report methods build a JSONObject whose keys come from
 * CipherFacade.keyedTransform and pass it to dispatchEvent. dispatchEvent either queues the event
 * in pendingEvents when AppContextSource says reporting is enabled, or hands it straight to the
 * StatTracker. flushPending later drains that queue into the same StatTracker and flushes
 * StatCacheManager. Ad-specific calls are forwarded unchanged to EventReporter, some events also
 * go to EventTracker, and reportStartup skips the queue by calling AppContextSource.report
 * directly.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.statistics.cache.StatCacheManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared in-memory queue and the one-shot pending value, so callers must go through
 * getInstance rather than build their own instance. The queue is only emptied by
 * flushPending(false).
 */
public class AdTracker {

    /**
     * Created lazily by getInstance. Once it is set, the context passed to later getInstance calls
     * is ignored.
     */
    private static AdTracker instance;
    /**
     * Application context taken in the constructor, so the long-lived singleton keeps no reference
     * to an Activity passed in by the first caller.
     */
    private Context context;
    /**
     * Receives events when reporting is not enabled, and every queued event once flushPending
     * runs. It also receives the click URLs built by reportUrlWithTimestamp.
     */
    private StatTracker localStore;
    /**
     * One-shot value written by setPendingValue. It is attached to the next reportWithPendingValue
     * event that finds it non-empty, then reset to null. It is volatile so a write on one thread
     * is seen by the reporting thread.
     */
    private static volatile String pendingValue;

    /**
     * Stays null until the first queued event creates it, which is why flushPending checks for
     * null before iterating. Events keep their arrival order.
     */
    private List<PendingEvent> pendingEvents;

    // Writes two values into a nested object of the given JSON; returns the input unchanged on failure.
    public static String mergeExtras(String existingJson, String newKey, String newValue) {
        // The timing around the body prints only when the elapsed milliseconds exceed a fixed
        // threshold, and it never changes the return value. The same pattern wraps every method
        // below.
        long startTime = System.currentTimeMillis();
        try {
            JSONObject root = new JSONObject(existingJson);
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object. In either case a fresh nested object takes its place under that key.
            JSONObject extras = root.optJSONObject(CipherFacade.keyedTransform(""));

            if (extras == null) {
                extras = new JSONObject();
                root.put(CipherFacade.keyedTransform(""), extras);
            }

            // Both values land in the nested object, not in the root. The root is serialized
            // afterwards, so the returned string includes them; input with no nested object comes
            // back with one holding newKey and newValue.
            extras.put(CipherFacade.keyedTransform(""), newKey);
            extras.put(CipherFacade.keyedTransform(""), newValue);

            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return existingJson;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1766991600050L) {
                System.out.println(duration + "");
            }
        }
    }

    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        // Both calendars use the default time zone, so the comparison follows the device's local
        // day.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();

        // The day-of-year fields are compared. For example, a timestamp at 00:05 checked at 23:50
        // on the same local date gives equal fields, so the result is true.
        boolean result = (cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991600050L) {
            System.out.println(duration + "");
        }
        return result;
    }

    private AdTracker(Context context) {
        // Taking the application context keeps the singleton from holding the caller's Activity.
        // The context passed in must be non-null, or this line throws.
        this.context = context.getApplicationContext();
        this.localStore = new StatTracker(this.context);
    }

    public static AdTracker getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // The outer test skips locking once the instance exists. The inner test, run under the
            // class lock, stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized (AdTracker.class) {
                    if (instance == null) {
                        instance = new AdTracker(context);
                    }
                }
            }
            return instance;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1766991600050L) {
                System.out.println(duration + "");
            }
        }
    }

    public static void setPendingValue(String value) {
        long startTime = System.currentTimeMillis();
        // Overwrites any earlier value that has not been consumed yet, so only the latest value
        // reaches reportWithPendingValue.
        pendingValue = value;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991600050L) {
            System.out.println(duration + "");
        }
    }

    // Either keeps the event in memory until flushPending, or hands it to the local store.
    public void dispatchEvent(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();

        // The config is looked up on every call, so changing the enabled flag reroutes later
        // events without touching those already queued.
        AppContextSource appConfig = ServiceLocator.get(AppContextSource.class);
        // When reporting is enabled, the event waits in memory until flushPending(false);
        // otherwise the StatTracker gets it at once. params may be null, as it is from reportPing
        // or from reportMap with a null map.
        if (appConfig.isReportEnabled()) {
            addPendingEvent(eventName, params);
        } else {
            localStore.trackInBackground(eventName, params);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991600050L) {
            System.out.println(duration + "");
        }
    }

    public void reportStartup() {
        long startTime0 = System.currentTimeMillis();
        // Unlike most report methods, this sends its params through AppContextSource.report
        // directly, so the event is never queued or handed to the StatTracker.
        JSONObject params = new JSONObject();
        try {
            params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppContextSource appConfig = ServiceLocator.get(AppContextSource.class);
        appConfig.report(CipherFacade.keyedTransform(""), params);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportTimed(String mode, long l) {
        long startTime0 = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(CipherFacade.keyedTransform(""), mode);
            // The long is stored as a JSON number, not as a string.
            params.put(CipherFacade.keyedTransform(""), l);
            dispatchEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportDual(String s, String s1) {
        long startTime0 = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(CipherFacade.keyedTransform(""), s);
            // s1 is added only when it is non-empty, so a null or empty second value gives an
            // event with one key.
            if (!TextUtils.isEmpty(s1)) {
                params.put(CipherFacade.keyedTransform(""), s1);
            }
            // The same params object goes to dispatchEvent and then to EventTracker. If
            // dispatchEvent queued it, the queued event and EventTracker share that one instance.
            dispatchEvent(CipherFacade.keyedTransform(""), params);
            EventTracker.INSTANCE.trackEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportSingle(String s) {
        long startTime0 = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(CipherFacade.keyedTransform(""), s);
            dispatchEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportMap(String stageName, Map<?, ?> stageAdIds) {
        long st = System.currentTimeMillis();
        try {
            // 转换为 JSONObject 类型，再传给 dispatchEvent
            JSONObject eventParams = stageAdIds == null ? null : new JSONObject(stageAdIds);
            // The map's entries become top-level keys, and a null map is passed on as null params
            // rather than an empty object. stageName is used as the event name exactly as given.
            dispatchEvent(stageName, eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - st;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportWithParams(String mode, JSONObject params) {
        long startTime0 = System.currentTimeMillis();
        try {
            // A null params is replaced with a new object. A non-null one is changed in place, so
            // the caller's object gains the mode key and may be the same instance that sits in the
            // queue.
            if (params == null) {
                params = new JSONObject();
            }
            params.put(CipherFacade.keyedTransform(""), mode);
            dispatchEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportPing() {
        long startTime0 = System.currentTimeMillis();
        // Sends no params, so the queued event or the StatTracker call receives null.
        dispatchEvent(CipherFacade.keyedTransform(""), null);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportOptional(String adType, String adId, String mode) {
        long startTime0 = System.currentTimeMillis();
        // A null or empty adId skips the event entirely. mode and adType are optional and are
        // added only when non-empty.
        if (TextUtils.isEmpty(adId)) {
            long endTime0 = System.currentTimeMillis();
            long duration0 = endTime0 - startTime0;
            if (duration0 > 1766991600050L) {
                System.out.println(duration0 + "");
            }
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put(CipherFacade.keyedTransform(""), adId);
            if (!TextUtils.isEmpty(mode)) {
                params.put(CipherFacade.keyedTransform(""), mode);
            }
            if (!TextUtils.isEmpty(adType)) {
                params.put(CipherFacade.keyedTransform(""), adType);
            }

            dispatchEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportUserAction(String actionType, String reason) {
        long startTime0 = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(CipherFacade.keyedTransform(""), actionType);
            params.put(CipherFacade.keyedTransform(""), reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A put failure is caught before this line, so the event is still sent with any keys set
        // before the failure.
        dispatchEvent(CipherFacade.keyedTransform(""), params);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportEventWithObject(String scene, JSONObject data) {
        long startTime0 = System.currentTimeMillis();
        try {
            // Follows the same in-place rule as reportWithParams: the scene key is added to the
            // caller's own object.
            if (data == null) {
                data = new JSONObject();
            }
            data.put(CipherFacade.keyedTransform(""), scene);
            dispatchEvent(CipherFacade.keyedTransform(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportAdEvent(int adEnum, String adId, String ext1, String ext2, String ext3) {
        long startTime0 = System.currentTimeMillis();
        // Forwards the arguments unchanged to EventReporter's instance for this tracker's
        // application context. No queueing happens here, and the same holds for the other
        // EventReporter delegates below.
        EventReporter.getInstance(context).uploadEvent(adEnum, adId, ext1, ext2, ext3);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportAdWithExtras(AdInfo callback, String channel, String adKey, int adEnum, @Nullable Map<String, Object> extra) {
        long startTime0 = System.currentTimeMillis();
        // Delegates to EventReporter.reportPageView with the arguments as given.
        EventReporter.getInstance(context).reportPageView(callback, channel, adKey, adEnum, extra);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportAdClick(AdInfo callback, String channel, String adKey, int adEnum, @Nullable Map<String, Object> extra) {
        long startTime0 = System.currentTimeMillis();
        // Delegates to EventReporter.reportPageEnter; what gets recorded is decided by that
        // method.
        EventReporter.getInstance(context).reportPageEnter(callback, channel, adKey, adEnum, extra);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void  reportAdWithMaps(AdInfo callback, String channel, String adKey, int adEnum, @Nullable Map<String, Object> extra, Map<String, Object> extra1) {
        long startTime0 = System.currentTimeMillis();
        // Passes both maps through to EventReporter; extra may be null, as its annotation allows.
        EventReporter.getInstance(context).reportPageEnterWithExtras(callback, channel, adKey, adEnum, extra, extra1);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportAdVariant(String channel, String adKey, String channel1,  int adEnum,  @Nullable Map<String, Object> extra) {
        long startTime0 = System.currentTimeMillis();
        // The arguments are passed to reportDuration positionally in the same order: channel,
        // adKey, channel1, adEnum, extra.
        EventReporter.getInstance(context).reportDuration(channel, adKey, channel1, adEnum, extra);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportAdDetail(int adEnum, AdInfo callback, String channel, String adKey, long l,  Map<String, Object> extra) {
        long startTime0 = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(CipherFacade.keyedTransform(""), adEnum);
            // callback must be non-null. Only JSONException is caught, so a null callback throws
            // out of this method.
            params.put(CipherFacade.keyedTransform(""), callback.getAdId());
            params.put(CipherFacade.keyedTransform(""), channel);
            params.put(CipherFacade.keyedTransform(""), adKey);
            UserInfo userInfo = ServiceLocator.get(UserService.class).getUserInfo();
            // With no user info the city is null, and org.json's put with a null value removes the
            // key, so the event carries no city entry.
            String city = userInfo != null ? userInfo.getCurrentCity() : null;
            params.put(CipherFacade.keyedTransform(""), city);
            // The long is added only when positive, so 0 or a negative value leaves the key out.
            if (l > 0) {
                params.put(CipherFacade.keyedTransform(""), l);
            }
            if (extra != null) {
                // Extra entries are copied after the fixed keys, so an extra key equal to one of
                // them overwrites that value.
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            dispatchEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportAdFull(AdInfo callback, String channel, String adKey, int adEnum, @Nullable Map<String, Object> extra, Map<String, Object> extra1) {
        long startTime0 = System.currentTimeMillis();
        // Delegates to EventReporter.reportPageWithParams with both maps.
        EventReporter.getInstance(context).reportPageWithParams(callback, channel, adKey, adEnum, extra, extra1);
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportCodeEvent(int code, String channel, String adKey, String channel1) {
        long startTime0 = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            // code is stored as a JSON number. channel1 is added only when it is non-empty.
            params.put(CipherFacade.keyedTransform(""), code);
            params.put(CipherFacade.keyedTransform(""), channel);
            params.put(CipherFacade.keyedTransform(""), adKey);
            if (!TextUtils.isEmpty(channel1)) {
                params.put(CipherFacade.keyedTransform(""), channel1);
            }
            dispatchEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportKeyEvent(String mode) {
        long startTime0 = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            // Builds a one-key event from mode and routes it like any other event through
            // dispatchEvent.
            params.put(CipherFacade.keyedTransform(""), mode);
            dispatchEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportWithPendingValue(String timeline) {
        long startTime0 = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(CipherFacade.keyedTransform(""), timeline);
            // Consumes pendingValue. After setPendingValue("x"), a call with "t" sends both "t"
            // and "x" and sets pendingValue to null, so the next call sends only its timeline.
            if (!TextUtils.isEmpty(pendingValue)) {
                params.put(CipherFacade.keyedTransform(""), pendingValue);
                pendingValue = null;
            }
            dispatchEvent(CipherFacade.keyedTransform(""), params);
            // The same params instance goes to both sinks, as in reportDual.
            EventTracker.INSTANCE.trackEvent(CipherFacade.keyedTransform(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportUrlWithTimestamp(String clickUrl, long lastClickTime) {
        long startTime0 = System.currentTimeMillis();
        // Rejects a missing URL or a non-positive click time before any date check, logging an
        // error and returning.
        if (TextUtils.isEmpty(clickUrl) || lastClickTime <= 0) {
            AdLogger.e(null, CipherFacade.keyedTransform(""));
            long endTime0 = System.currentTimeMillis();
            long duration0 = endTime0 - startTime0;
            if (duration0 > 1766991600050L) {
                System.out.println(duration0 + "");
            }
            return;
        }

        // 校验时间戳是否为当天
        if (!isSameDay(lastClickTime)) {
            AdLogger.e(null, CipherFacade.keyedTransform(""));
            long endTime0 = System.currentTimeMillis();
            long duration0 = endTime0 - startTime0;
            if (duration0 > 1766991600050L) {
                System.out.println(duration0 + "");
            }
            return;
        }

        // Uri.Builder keeps the URL's existing query parameters and appends the two new ones after
        // them.
        Uri.Builder builder = Uri.parse(clickUrl).buildUpon();

        builder.appendQueryParameter(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

        // This parameter holds the current time in milliseconds when the URL is built, not
        // lastClickTime, which is used only for the day check.
        builder.appendQueryParameter(CipherFacade.keyedTransform(""), String.valueOf(System.currentTimeMillis()));

        // 生成最终的URL字符串
        String finalUrl = builder.build().toString();

        AdLogger.d(null, CipherFacade.keyedTransform("") + finalUrl);
        // The finished URL goes to the StatTracker asynchronously. It is never queued, whatever
        // the reporting flag says.
        localStore.trackAsync(finalUrl);

        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void saveSnapshot() {
        long st = System.currentTimeMillis();
        // Builds a fresh payload on each call and stores it in StatCacheManager. That cache is
        // flushed by flushPending(false).
        StatsPayloadBuilder builder = new StatsPayloadBuilder();
        StatCacheManager.getInstance(context).cacheStats(builder.build());
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - st;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    // Hands the events held in memory to the local store and flushes the stat cache.
    public void flushPending(boolean isInit) {
        long startTime0 = System.currentTimeMillis();
        // With isInit true nothing is drained or flushed, and queued events stay in memory.
        if (!isInit) {
            if (pendingEvents != null) {
                // Events are replayed in the order they were queued. The list is then cleared but
                // kept for reuse.
                for (PendingEvent event : pendingEvents) {
                    localStore.trackInBackground(event.eventName, event.params);
                }
                pendingEvents.clear();
            }
            // The stat cache is flushed even when no events were queued.
            StatCacheManager.getInstance(context).flush();
        }
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    public void reportNoop() {
        long startTime0 = System.currentTimeMillis();
        // Does nothing beyond the timing check.
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
    }

    private void addPendingEvent(String eventName, JSONObject params) {
        long st = System.currentTimeMillis();
        // Lazily creates the queue on the first event, which is why pendingEvents may still be
        // null elsewhere.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        // Stores the params reference as given, so later changes the caller makes to that object
        // show up when the event is flushed.
        pendingEvents.add(new PendingEvent(eventName, params));
        long endTime = System.currentTimeMillis();
        long duration = endTime - st;
        if (duration > 1766991600050L) {
            System.out.println(duration + "");
        }
    }

    private UROIAdEnum.ADN parseAdNetwork(String channel) {
        long startTime0 = System.currentTimeMillis();
        // Channels are tested in order and the first match wins. Any channel that matches none of
        // the three maps to ADN.other.
        if (CipherFacade.keyedTransform("").equals(channel)) {
            UROIAdEnum.ADN adn0 = UROIAdEnum.ADN.bytedance_pangle;
            long endTime0 = System.currentTimeMillis();
            long duration0 = endTime0 - startTime0;
            if (duration0 > 1766991600050L) {
                System.out.println(duration0 + "");
            }
            return adn0;
        } else if (CipherFacade.keyedTransform("").equals(channel)) {
            UROIAdEnum.ADN adn0 = UROIAdEnum.ADN.gdt;
            long endTime0 = System.currentTimeMillis();
            long duration0 = endTime0 - startTime0;
            if (duration0 > 1766991600050L) {
                System.out.println(duration0 + "");
            }
            return adn0;
        } else if (CipherFacade.keyedTransform("").equals(channel)) {
            UROIAdEnum.ADN adn0 = UROIAdEnum.ADN.baidu;
            long endTime0 = System.currentTimeMillis();
            long duration0 = endTime0 - startTime0;
            if (duration0 > 1766991600050L) {
                System.out.println(duration0 + "");
            }
            return adn0;
        }
        UROIAdEnum.ADN adn0 = UROIAdEnum.ADN.other;
        long endTime0 = System.currentTimeMillis();
        long duration0 = endTime0 - startTime0;
        if (duration0 > 1766991600050L) {
            System.out.println(duration0 + "");
        }
        return adn0;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing AdTracker. Its
     * fields are public and can be changed after queueing.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject params;

        public PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }
}
