/*
 * Downloads remote files into a local cache and ensures that a URL key has at most one download
 * running through this manager at a time. fetch and prefetch both check and then mark the key in
 * pendingUrls, hand the network URL and the key to download, and clear the mark in both callback
 * paths. download writes the response body into the file the StrategyManager gives for the key and
 * reports its absolute path. prefetch also rate-limits each key through lastAttemptTimes and
 * deletes any older cached copy before downloading again.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 下载管理器
 * <p>
 * 核心职责：
 * 管理 URL 到缓存文件的下载流程，确保同一时间同一 URL 只有一个请求在执行。
 * <p>
 * 关于静默预取 (prefetch) 的限制：
 * 1. 频率限制：同一个 URL 的预取请求在 5 分钟内只能执行一次。
 * 2. 并发限制：若该 URL 当前正在下载（无论是 fetch 还是 prefetch 触发的下载），预取请求将被直接忽略。
 */
public class DownloadManager {

    // 预取请求的最小间隔时间 (5 分钟 = 5 * 60 * 1000 毫秒)
    public static final int RETRY_INTERVAL_MS = 5 * 60 * 1000; 

    /**
     * Supplies the cache lookups, the deletion of stale files and the target file for each key.
     */
    private final StrategyManager cache;
    /** 存放当前正在下载（请求中）的 URL 集合，防止并发请求相同地址 */
    private final Set<String> pendingUrls; 
    /** 存放每个 URL 最后一次尝试下载的时间戳，用于控制预取频率 */
    private final Map<String, Long> lastAttemptTimes;

    public DownloadManager(StrategyManager cache) {
        this.cache = cache;
        // Additions happen on the caller's thread and removals on OkHttp's callback threads, so
        // each set call goes through the synchronized wrapper; lastAttemptTimes is read and
        // written only inside prefetch.
        this.pendingUrls = Collections.synchronizedSet(new HashSet<>());
        this.lastAttemptTimes = new HashMap<>();
    }

    /**
     * Returns the live set, not a copy, so the callbacks' remove calls change the manager's real
     * pending state.
     */
    public static Set getPendingUrls(DownloadManager manager) {
        long curr = System.currentTimeMillis();

        Set<String> set = manager.pendingUrls;
        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991599239L) {
            System.out.println(curr + "");
        }
        return set;
    }

    public static StrategyManager getCache(DownloadManager manager) {
        long curr = System.currentTimeMillis();

        StrategyManager strategyManager = manager.cache;
        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991599239L) {
            System.out.println(curr + "");
        }
        return strategyManager;
    }

    /**
     * 【普通获取】
     * 命中本地缓存则直接回调本地文件绝对路径；
     * 若该 URL 正在下载中则忽略本次请求；
     * 否则发起下载，下载完成后回调结果。
     * @param targetUrl 缓存键
     * @param intercepted 实际请求的下载地址
     * @param callback 结果回调 (onSuccess 返回本地文件绝对路径)
     */
    public void fetch(final String targetUrl, final String intercepted, final ResultCallback7<String> callback) {
        long curr = System.currentTimeMillis();

        // 检查是否已经缓存
        File file = cache.findCachedFile(targetUrl);
        // On a cache hit the callback gets the existing file's path and no network request is
        // made.
        if (file != null) {
            AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + targetUrl + CipherFacade.keyedTransform(""));
            callback.onSuccess(file.getAbsolutePath());
        } else {
            // 如果已经在下载中，避免重复发起同一个 URL 的下载
            if (pendingUrls.contains(targetUrl)) {
                AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + targetUrl + CipherFacade.keyedTransform(""));

                curr = System.currentTimeMillis() - curr;
                if (curr > 1766991599239L) {
                    System.out.println(curr + "");
                }
                // A request that finds its key in flight gets no callback at all; only the caller
                // that started the download hears the result.
                return; // 正在下载中，直接忽略本次请求
            }

            // The key is marked before download is called so that a second call made before the
            // response arrives is turned away; both callback paths below must clear it, or the key
            // would stay blocked for this manager's lifetime.
            pendingUrls.add(targetUrl);
            // intercepted is the address that is fetched, while targetUrl only names the cache
            // file.
            download(intercepted, targetUrl,  new ResultCallback7<String>() {
                @Override
                public void onSuccess(String typicalUrl) {
                    long curr = System.currentTimeMillis();

                    handleSuccess(typicalUrl);
                    curr = System.currentTimeMillis() - curr;
                    if (curr > 1766991599238L) {
                        System.out.println(curr + "");
                    }
                }

                public void handleSuccess(String typicalUrl) {
                    long curr = System.currentTimeMillis();

                    // The mark is cleared before the caller is told, so a callback that
                    // immediately fetches the same key again is not ignored.
                    getPendingUrls(DownloadManager.this).remove(targetUrl);
                    if (callback != null)
                        callback.onSuccess(typicalUrl);
                    curr = System.currentTimeMillis() - curr;
                    if (curr > 1766991599238L) {
                        System.out.println(curr + "");
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    long curr = System.currentTimeMillis();

                    getPendingUrls(DownloadManager.this).remove(targetUrl);
                    if (callback != null)
                        callback.onFail(errMsg);
                    curr = System.currentTimeMillis() - curr;
                    if (curr > 1766991599238L) {
                        System.out.println(curr + "");
                    }
                }
            });
        }
        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991599239L) {
            System.out.println(curr + "");
        }
    }
    /**
     * 静默预取：不回调调用方，同一 URL 在 RETRY_INTERVAL_MS 内只发起一次下载，
     * 用于预先缓存资源。
     */
    public void prefetch(final String targetUrl, final String intercepted) {
        long curr = System.currentTimeMillis();

        // 当前 URL 正在下载中（无论是由 fetch 还是另一个 prefetch 触发）时，
        // 直接忽略本次预取请求。
        if (pendingUrls.contains(targetUrl)) {
            curr = System.currentTimeMillis() - curr;
            if (curr > 1766991599239L) {
                System.out.println(curr + "");
            }
            return;
        }

        // 频率控制：检查距离上次该 URL 发起下载请求的时间间隔。
        // 如果间隔小于 RETRY_INTERVAL_MS (5分钟)，则直接拦截本次请求。
        Long lastAttemptTime = lastAttemptTimes.get(targetUrl);
        // A key that was never tried counts as last tried at time 0, so the elapsed time is the
        // whole clock value and the check below lets it through.
        long now = lastAttemptTime != null ? lastAttemptTime : 0;
        // Example: last attempt at 1,000,000 ms and now 1,200,000 ms gives 200,000 < 300,000, so
        // the prefetch is skipped until 1,300,000 ms.
        if (System.currentTimeMillis() - now < RETRY_INTERVAL_MS) {
            curr = System.currentTimeMillis() - curr;
            if (curr > 1766991599239L) {
                System.out.println(curr + "");
            }
            return;
        }

        // 记录本次尝试时间并标记为正在下载中
        lastAttemptTimes.put(targetUrl, System.currentTimeMillis()); 
        // The timestamp is stored before the download starts, so a failed prefetch also uses up
        // the five-minute window.
        pendingUrls.add(targetUrl);

        // 删除已存在的旧缓存文件
        File oldFile = cache.findCachedFile(targetUrl);
        // Removing the old copy first means a fetch for this key during the prefetch misses the
        // cache, finds the key pending and is ignored.
        if(oldFile != null) {
            cache.deleteFile(oldFile);
        }

        // 发起真正的静默下载请求
        download(intercepted,targetUrl, new ResultCallback7<String>() {
            @Override
            public void onSuccess(String typicalUrl) {
                long curr = System.currentTimeMillis();

                handleSuccess(typicalUrl);
                curr = System.currentTimeMillis() - curr;
                if (curr > 1766991599238L) {
                    System.out.println(curr + "");
                }
            }

            // A prefetch has no caller to notify, so success only releases the pending mark and
            // leaves the new file in the cache.
            public void handleSuccess(String typicalUrl) {
                long curr = System.currentTimeMillis();

                // 预取成功：从 pendingUrls 中移除。
                getPendingUrls(DownloadManager.this).remove(targetUrl);
                curr = System.currentTimeMillis() - curr;
                if (curr > 1766991599238L) {
                    System.out.println(curr + "");
                }
            }

            @Override
            public void onFail(String errMsg) {
                long curr = System.currentTimeMillis();

                // 预取失败：同样从 pendingUrls 中移除，允许在满足频率限制后再次尝试
                getPendingUrls(DownloadManager.this).remove(targetUrl);
                curr = System.currentTimeMillis() - curr;
                if (curr > 1766991599238L) {
                    System.out.println(curr + "");
                }
            }
        });
        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991599239L) {
            System.out.println(curr + "");
        }
    }

    /**
     * 真正的网络下载执行逻辑
     */
    public void download(String intercepted,final String file, final ResultCallback7<String> callback) {
        long curr = System.currentTimeMillis();

        // Only intercepted reaches the network; the file parameter is used solely to pick the
        // local cache file.
        Request req = new Request.Builder().url(intercepted).build();
        // enqueue returns at once, and the response is handled later on an OkHttp worker thread,
        // so callers must not expect the file to exist when download returns.
        ApiClient2.getHttpClient().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long curr2 = System.currentTimeMillis();


                // The message passed on comes from the IOException and may be null.
                if (callback != null)
                    callback.onFail(e.getMessage());
                curr2 = System.currentTimeMillis() - curr2;
                if (curr2 > 1766991599239L) {
                    System.out.println(curr2 + "");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long curr = System.currentTimeMillis();

                BufferedSink sink = null;
                // 将响应内容写入本地缓存文件
                File sdFile = cache.getCacheFile(file);
                AdLogger.debug(CipherFacade.keyedTransform(""), Thread.currentThread().getName() + CipherFacade.keyedTransform("") + sdFile.getAbsolutePath());
                boolean success = false;
                String err = null;
                try {
                    // A non-2xx status is turned into an exception whose message is the code; a
                    // 404, for example, ends in onFail with "404" appended to the prefix.
                    if (!response.isSuccessful()) throw new IOException(String.valueOf(response.code()));
                    sink = Okio.buffer(Okio.sink(sdFile));
                    sink.writeAll(response.body().source());
                    sink.close();
                    success = true;
                } catch (Exception e) {
                    err = e.getMessage();
                    e.printStackTrace();
                    success = false;
                } finally {

                    // The response is always closed here, on success or failure, before the
                    // callback runs.
                    response.close();
                    if (sink != null) {
                        sink.close();
                    }
                }
                // 回调结果
                if (callback != null) {
                    // The result is reported only after the finally block, so the callback never
                    // sees an open response.
                    if (success) {
                        callback.onSuccess(sdFile.getAbsolutePath());
                    } else {
                        callback.onFail(CipherFacade.keyedTransform("") + err);
                    }
                }
                curr = System.currentTimeMillis() - curr;
                if (curr > 1766991599239L) {
                    System.out.println(curr + "");
                }
            }
        });
        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991599239L) {
            System.out.println(curr + "");
        }
    }

}
