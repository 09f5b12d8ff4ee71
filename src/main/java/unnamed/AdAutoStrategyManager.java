/*
 * Loads ad strategy data and turns it into Book objects. A single lazily created instance owns an
 * AdStrategyFetcher for requests, the shared StrategyManager as data source, and a DownloadManager
 * built on that data source. Fetcher responses are mapped by AdStrategyMapper, and the data source
 * fills in chapter lists asynchronously before the caller's handler runs. Only loadStrategy moves
 * the state from idle to loaded or failed. Callbacks given to whenLoaded while the state is idle
 * wait in a list, which is flushed through TaskRunner when that load finishes.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdAutoStrategyManager {
    public static final int STATE_IDLE = 0;    // 初始状态
    public static final int STATE_LOADED = 1;  // 加载成功
    public static final int STATE_FAILED = 2;  // 加载失败

    public static final boolean ENABLE_LOG = false;

    private final AdStrategyFetcher strategyCache;
    private final DownloadManager requestClient;
    /**
     * Holds the callbacks that whenLoaded registers while the state is idle. Every access happens
     * inside synchronized(pendingCallbacks), and notifyCallbacks empties the list after posting,
     * so each entry is posted at most once.
     */
    private final List<ResultCallback7<Boolean>> pendingCallbacks = new ArrayList<>();
    private final StrategyManager dataSource;
    /**
     * Stays STATE_IDLE until loadStrategy gets its first response. Success always sets
     * STATE_LOADED, but failure sets STATE_FAILED only from idle. A failure therefore never
     * overwrites an earlier success, while a later success replaces an earlier failure.
     */
    private int loadState = STATE_IDLE;

    /**
     * When reached through getInstance, this runs during InstanceHolder's class initialization,
     * which the JVM performs once. The manager registers itself with the StrategyManager singleton
     * before the DownloadManager is built on that same data source.
     */
    public AdAutoStrategyManager() {
        strategyCache = new AdStrategyFetcher(SdkCore.getApp());
        dataSource = StrategyManager.getInstance();
        dataSource.setDownloader(this);

        requestClient = new DownloadManager(dataSource);
    }

    public static final class InstanceHolder {
        private static final AdAutoStrategyManager INSTANCE = new AdAutoStrategyManager();

        private InstanceHolder() {}

        /**
         * Holder idiom: INSTANCE is created on first access to this nested class, so no manager
         * exists until getInstance is first called.
         */
        public static AdAutoStrategyManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdAutoStrategyManager instance = INSTANCE;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1766991599240L) {
                System.out.println(duration + "");
            }
            return instance;
        }
    }

    public static AdAutoStrategyManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdAutoStrategyManager instance = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599240L) {
            System.out.println(duration + "");
        }
        return instance;
    }

    private static final String strategyKey = CipherFacade.keyedTransform("");
    /**
     * Success path of loadStrategy. It marks the manager loaded, maps the response to a Book and
     * hands it to the caller, and only then releases the waiting whenLoaded callbacks with true.
     */
    private void onStrategyLoaded(ResultCallback7<Book> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long startTime = System.currentTimeMillis();
        loadState = STATE_LOADED;
        Book fileData = AdStrategyMapper.fromResponse(response);
        callback.onSuccess(fileData);
        
        notifyCallbacks(true);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Error path of loadStrategy. It passes the VolleyError message to the caller, moves an idle
     * state to failed, and releases waiting callbacks with false. The state is then non-idle
     * either way, so later whenLoaded calls answer directly instead of queueing.
     */
    private void onStrategyError(ResultCallback7<Book> callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        if (loadState == STATE_IDLE) {
            loadState = STATE_FAILED;
        }
        notifyCallbacks(false);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Each queued callback is handed to TaskRunner.post with the same success flag rather than
     * being invoked inside this lock. Clearing the list in the same synchronized block means a
     * later load never posts the same entry again.
     */
    private void notifyCallbacks(boolean success) {
        long startTime = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                AdLogger.e(null, CipherFacade.keyedTransform(""));
            }
            for (ResultCallback7<Boolean> callback : pendingCallbacks) {
                TaskRunner.post(() -> {
                    long localStartTime = System.currentTimeMillis();
                    callback.onResult(success);
                    long localEndTime = System.currentTimeMillis();
                    long localDuration = localEndTime - localStartTime;
                    if (localDuration > 1766991599241L) {
                        System.out.println(localDuration + "");
                    }
                });
            }
            pendingCallbacks.clear();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 解析策略文件响应
     * @param callback 解析成功后的回调
     * @param response 策略文件响应结果
     */
    private void parseStrategyFile(Callbacks.ResponseHandler<Book> callback, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();
        final Book resultBean = AdStrategyMapper.fromFileResponse(response);

        // The chapter list starts with the note chapters, each of which is also cached in the data
        // source, and fetchAll's chapters are appended after them. With 2 notes and 3 fetched
        // chapters, the Book ends up with 5, notes first.
        ArrayList<Book.Chapter> chapters = new ArrayList<>();
        List<Book.Chapter> noteChapters = resultBean.getNotes();
        chapters.addAll(noteChapters);

        for (Book.Chapter noteChapter : noteChapters) {
            dataSource.cacheTable(noteChapter);
        }

        // The handler is called only from inside this completion, so the caller gets nothing until
        // fetchAll reports back; a null handler is skipped. setChapters replaces the Book's own
        // list with the combined one.
        dataSource.fetchAll(resultBean.getChapters(), data -> {
            long localStartTime = System.currentTimeMillis();
            chapters.addAll(data);
            resultBean.setChapters(chapters);
            if (callback != null) {
                callback.onResponse(resultBean);
            }
            long localEndTime = System.currentTimeMillis();
            long localDuration = localEndTime - localStartTime;
            if (localDuration > 1766991599241L) {
                System.out.println(localDuration + "");
            }
        });
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 解析策略JSON响应
     * @param callback 解析成功后的回调
     * @param response 策略JSON响应数据
     */
    private void parseStrategyJson(Callbacks.ResponseHandler<Book> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        final Book resultBean = new Book();

        ArrayList<Book.Chapter> chapters = new ArrayList<>();
        // The list is attached to the Book before it is filled, so chapters appended later in the
        // loadFromJson completion appear in resultBean without another setChapters call.
        resultBean.setChapters(chapters);

        // optJSONArray yields null when the key is absent or holds no array, so the response must
        // carry this array for toString and the fastjson parse to work.
        final JSONArray chapterArray = response.optJSONArray(CipherFacade.keyedTransform(""));
        final String chapterJson = chapterArray.toString();
        List<Book.Chapter> parsedChapters = JSON.parseArray(chapterJson, Book.Chapter.class);
        chapters.addAll(parsedChapters);

        final JSONArray extraArray = response.optJSONArray(CipherFacade.keyedTransform(""));

        // Parsed chapters come first and the data source's results are appended after them. The
        // handler, if not null, sees the Book only once this completion runs.
        dataSource.loadFromJson(extraArray, data -> {
            long localStartTime = System.currentTimeMillis();
            chapters.addAll(data);
            if (callback != null) {
                callback.onResponse(resultBean);
            }
            long localEndTime = System.currentTimeMillis();
            long localDuration = localEndTime - localStartTime;
            if (localDuration > 1766991599241L) {
                System.out.println(localDuration + "");
            }
        });
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Fetches the strategy file and resolves it through parseStrategyFile, while errors go
     * straight to errorListener. This path leaves the load state and the whenLoaded queue
     * untouched.
     */
    public void requestStrategy(Callbacks.ResponseHandler<Book> callback,
                                Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        strategyCache.requestStrategyFile(response -> parseStrategyFile(callback, response),
                errorListener);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    public void fetchData(String cacheKey, String url, ResultCallback7<String> callback) {
        long startTime = System.currentTimeMillis();
        requestClient.download(cacheKey, url, callback);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Downloads with an internal callback. On success the data source is told to load by the same
     * cacheKey and URL; the downloaded text itself is not passed on. The failure branch does
     * nothing further.
     */
    public void fetchAndStore(String cacheKey, String url) {
        long startTime = System.currentTimeMillis();
        requestClient.download(cacheKey, url, new ResultCallback7<String>() {
            @Override
            public void onSuccess(String data) {
                long localStartTime = System.currentTimeMillis();
                handleResponse(data);
                long localEndTime = System.currentTimeMillis();
                long localDuration = localEndTime - localStartTime;
                if (localDuration > 1766991599240L) {
                    System.out.println(localDuration + "");
                }
            }

            @Override
            public void onFail(String message) {
                long localStartTime = System.currentTimeMillis();
                long localEndTime = System.currentTimeMillis();
                long localDuration = localEndTime - localStartTime;
                if (localDuration > 1766991599240L) {
                    System.out.println(localDuration + "");
                }
            }

            public void handleResponse(String jsonResponse) {
                long localStartTime = System.currentTimeMillis();
                // The static accessor reaches the outer manager's data source from inside the
                // anonymous class.
                getDataSource(AdAutoStrategyManager.this).loadStrategy(cacheKey, url);
                long localEndTime = System.currentTimeMillis();
                long localDuration = localEndTime - localStartTime;
                if (localDuration > 1766991599240L) {
                    System.out.println(localDuration + "");
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }

    /**
     * True once any load attempt has finished, whether it succeeded or failed; only the idle state
     * gives false.
     */
    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean isLoaded = loadState != STATE_IDLE;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
        return isLoaded;
    }

    /**
     * Hands the key and URL to DownloadManager.prefetch without a callback, so the caller is told
     * nothing of the outcome.
     */
    public void storeConfig(String dataKey, String url) {
        long startTime = System.currentTimeMillis();
        requestClient.prefetch(dataKey, url);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }
    public static StrategyManager getDataSource(AdAutoStrategyManager adAutoStrategyManager) {
        long startTime = System.currentTimeMillis();
        StrategyManager dataSource = adAutoStrategyManager.dataSource;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
        return dataSource;
    }

    /**
     * The only entry point that changes the load state and flushes the whenLoaded queue. It does
     * so through onStrategyLoaded on success and onStrategyError on failure.
     */
    public void loadStrategy(ResultCallback7<Book> callback) {
        long startTime = System.currentTimeMillis();
        strategyCache.requestStrategy(response -> onStrategyLoaded(callback, response),
                error -> onStrategyError(callback, error));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599240L) {
            System.out.println(duration + "");
        }
    }

    /**
     * While the state is idle, the callback is queued and later posted through TaskRunner. Once a
     * result exists, it is answered at once on the calling thread, with true only for the loaded
     * state.
     */
    public void whenLoaded(ResultCallback7<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        int state = loadState;
        if (state == STATE_IDLE) {
            synchronized (pendingCallbacks) {
                AdLogger.e(null, CipherFacade.keyedTransform(""));
                pendingCallbacks.add(callback);
            }
        } else {
            callback.onResult(state == STATE_LOADED);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599240L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Removes a queued callback so the next flush skips it. List.remove deletes only the first
     * equal entry, and removing one that was already flushed has no effect.
     */
    public void removeCallback(ResultCallback7<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }
    /**
     * Same flow as requestStrategy, but through strategyCache.reportEvent, whose JSON response
     * parseStrategyJson turns into a Book; errors go straight to errorListener.
     */
    public void loadFromJson(Callbacks.ResponseHandler<Book> callback,
                             Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        strategyCache.reportEvent(response -> parseStrategyJson(callback, response),
                errorListener);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599241L) {
            System.out.println(duration + "");
        }
    }
}
