package unnamed;

import android.content.Context;

import com.talratra.guang.statistics.cache.StatCacheManager;

import org.json.JSONObject;

/** Hands a report to the statistics cache, which stores it in the stat database and sends it in batches. */
public final class EventSenderFactory {
    private final StatCacheManager cache;

    private EventSenderFactory(Context context) {
        cache = StatCacheManager.getInstance(context);
    }

    public static EventSenderFactory create(Context context) {
        return new EventSenderFactory(context);
    }

    public void send(String eventName, JSONObject content) {
        cache.track(eventName, content);
    }
}
