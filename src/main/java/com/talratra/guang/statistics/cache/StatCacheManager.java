package com.talratra.guang.statistics.cache;

import android.content.Context;
import android.os.Handler;

import com.talratra.guang.statistics.cache.repository.Stat;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ApiEndpoints;
import unnamed.StatDatabaseHolder;
import unnamed.StatEventDao;
import unnamed.StatHelper;
import unnamed.TimeProvider;

/**
 * Statistics cache: events are stored in the stat database (track) and uploaded in batches of up
 * to 200 (flush) on the cache's own thread. A batch is marked uploading while it is sent; a
 * failed send clears the mark, so the batch goes again with the next flush.
 */
public class StatCacheManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile StatCacheManager instance;
    private static Context context;

    private final Handler handler;
    private final String uploadUrl;
    private final OkHttpClient client = new OkHttpClient();

    StatCacheManager(Context appContext, String uploadUrl) {
        context = appContext.getApplicationContext();
        this.uploadUrl = uploadUrl;
        handler = StatHelper.newHandler("stat-cache");
        handler.post(() -> getDao().resetStaleUploads());
    }

    public static StatCacheManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    instance = new StatCacheManager(ctx, new ApiEndpoints().getBaseUrl()); // its path is unnamed: the base host
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    private StatEventDao getDao() {
        return StatDatabaseHolder.getStatDao();
    }

    /** Stores one event for the next upload. */
    public void track(String eventName, JSONObject content) {
        Stat stat = StatHelper.createStat(eventName, content);
        handler.post(() -> getDao().insert(stat));
    }

    /** Stores a statistics snapshot (AdTracker.saveSnapshot) as one event for the next upload. */
    public void cacheStats(JSONObject payload) {
        track("stats_snapshot", payload);
    }

    /** Uploads the stored events. */
    public void flush() {
        handler.post(this::upload);
    }

    private void upload() {
        StatEventDao dao = getDao();
        List<Stat> stats = dao.getPendingStats();
        if (stats == null || stats.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>(stats.size());
        for (Stat stat : stats) {
            ids.add(stat.sessionId);
        }
        dao.markUploading(ids);
        JSONObject body = StatHelper.buildUploadJson(stats, TimeProvider.now());
        boolean sent = false;
        if (body != null) {
            try {
                Request request = new Request.Builder().url(uploadUrl)
                        .post(RequestBody.create(body.toString(), JSON)).build();
                try (Response response = client.newCall(request).execute()) {
                    sent = response.isSuccessful();
                }
            } catch (Exception e) {
                sent = false;
            }
        }
        if (sent) {
            dao.markSessionsUploaded(ids);
            dao.deleteUploaded();
        } else {
            dao.resetUploadFlags(ids);
        }
    }
}
