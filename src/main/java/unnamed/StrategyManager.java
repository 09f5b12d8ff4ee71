/*
 * Resolves ad strategy chapters against cached show tables, and downloads and parses any chapter
 * that has no table yet. loadFromJson and fetchAll look up each chapter's summary in the
 * show-count store through findMatchingTable, attach the sections they find, and hand the whole
 * list to the callback at once. Chapters left without sections then go to downloadAndWait, which
 * starts one fetch each through the downloader set by setDownloader. A successful fetch calls
 * loadStrategy, which reads the protobuf file at getCacheFile's path and saves a converted show
 * record, or hands the summary back to the downloader on failure. setDownloader must be called
 * before any download path runs.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class StrategyManager {
    //getExternalDir 的二级目录
    private static final String tableName = CipherFacade.decode("");
    private final Context context;
    private static final String NULL_KEY = null;
    /**
     * Created lazily by getInstance with the application context from SdkCore, then reused on
     * every later call.
     */
    private static StrategyManager instance;
    /**
     * Null until setDownloader is called; downloadAndWait and loadStrategy both call it directly.
     */
    private AdAutoStrategyManager downloader;

    private StrategyManager(Context context) {
        this.context = context;
    }

    public static StrategyManager getInstance() {
        if (instance == null) {
            instance = new StrategyManager(SdkCore.getApp());
        }
        return instance;
    }

    /**
     * 在展示页面表中查找
     */
    private ArrayList<Book.Section> findMatchingTable(Book showCountStore, String summary) {
        if (showCountStore == null) {
            return null;
        }

        // Chapters are searched before notes, so when both hold the same summary the chapter's
        // sections win. A null result means neither list matched, while a match can still return
        // an empty or null section list.
        if (showCountStore.getChapters() != null && showCountStore.getChapters().size() > 0) {
            for (Book.Chapter chapter : showCountStore.getChapters()) {
                if (summary.equals(chapter.getSummary())) {
                    return chapter.getSections();
                }
            }
        }

        if (showCountStore.getNotes() != null && showCountStore.getNotes().size() > 0) {
            for (Book.Chapter chapter : showCountStore.getNotes()) {
                if (summary.equals(chapter.getSummary())) {
                    return chapter.getSections();
                }
            }
        }

        return null;
    }

    /**
     * 加载完成后解析
     */
    private void downloadAndWait(List<Book.Chapter> allStrategies, List<Book.Chapter> needLoad) {
        // The latch starts at needLoad's size and each chapter counts it down once: at once if it
        // already has sections, on fetch failure, or on load. With three chapters where one
        // already has sections, the latch starts at 3 and drops to 2 before any fetch returns.
        if (needLoad.size() == 0) {
            return;
        }

        CountDownLatch latch = new CountDownLatch(needLoad.size());
        long startTime = System.currentTimeMillis();

        for (Book.Chapter chapter : needLoad) {
            String title = chapter.getTitle();
            String summary = chapter.getSummary();
            allStrategies.add(chapter);

            if (chapter.getSections() != null && chapter.getSections().size() > 0) {
                latch.countDown();
                continue;
            }

            downloader.fetchData(summary, title, new ResultCallback7() {
                @Override
                public void onFail(String msg) {
                    latch.countDown();
                }

                @Override
                public void onSuccess(Object data) {
                    onLoaded((String) data);
                }

                public void onLoaded(String path) {
                    // The count drops before parsing, so the latch tracks fetch completion only
                    // and not the loadStrategy work that follows.
                    latch.countDown();
                    // 加载完解析
                    loadStrategy(summary, title);
                }
            });
        }

        // 在新线程中等待
        TaskRunner.runInBackground(() -> {
            try {
                // The wait runs in a background task so the caller is not blocked; its only effect
                // is a log of whether every fetch finished within 30 seconds, how many are still
                // outstanding and the elapsed milliseconds.
                boolean completed = latch.await(30, TimeUnit.SECONDS);
                String msg = CipherFacade.decode(completed ? "" : "");
                AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + msg
                        + CipherFacade.decode("") + latch.getCount()
                        + CipherFacade.decode("") + (System.currentTimeMillis() - startTime)
                        + CipherFacade.decode(""));
            } catch (InterruptedException e) {
            }
        });
    }

    /**
     * Returns true only when the file existed and delete succeeded; a null or missing file gives
     * false, and an exception is logged and also gives false.
     */
    public boolean deleteFile(File strategyFile) {
        if (strategyFile != null && strategyFile.exists()) {
            try {
                return strategyFile.delete();
            } catch (Exception e) {
                AdLogger.error(null, CipherFacade.decode("") + strategyFile.getAbsoluteFile());
            }
        }
        return false;
    }

    public void cacheTable(Book.Chapter data) {
        AdPositionCache.updatePositionShowRecord(data);
    }

    public void setDownloader(AdAutoStrategyManager adAutoStrategyManager) {
        this.downloader = adAutoStrategyManager;
    }

    @WorkerThread
    public void loadFromJson(JSONArray array, AdCallback2<List<Book.Chapter>> callback) {
        // An empty or null array reports null to the callback, whereas fetchAll reports an empty
        // list for empty input.
        if (array == null || array.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        // 待加载的章节 + 所有章节
        List<Book.Chapter> needLoad = new ArrayList<>();
        List<Book.Chapter> allStrategies = new ArrayList<>();

        Book showCountStore = AdPositionCache.getShowCountStore();
        for (int i = 0; i < array.length(); i++) {
            // 直接解析为本地表章节
            Book.Chapter chapter = JSON.parseObject(array.optJSONObject(i).toString(), Book.Chapter.class);

            String summary = chapter.getSummary();
            ArrayList<Book.Section> sections = findMatchingTable(showCountStore, summary);

            // Only a non-empty match is reused; a null result and an empty list both send the
            // chapter to download, and each case is logged with its own message.
            if (sections != null && sections.size() > 0) {
                // 已有表，直接使用（拼接入allStrategies）
                chapter.setSections(sections);
                allStrategies.add(chapter);
            } else {
                if (sections == null) {
                    AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + chapter.getSummary() + CipherFacade.decode(""));
                } else {
                    AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + chapter.getSummary() + CipherFacade.decode(""));
                }
                // 没有表，需要加载并解析
                needLoad.add(chapter);
                allStrategies.add(chapter);
            }
        }

        // 两种情况：1. 需要下载的，2. 不需要下载的
        callback.onResult(allStrategies);

        // 需要下载的，异步加载完
        if (needLoad.size() > 0) {
            // Downloads start after the callback has returned, so the caller first sees chapters
            // whose sections may still be missing and are filled in later through the show cache.
            downloadAndWait(allStrategies, needLoad);
        }
    }

    /**
     * 读取缓存的策略
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategy(String summary) throws Exception {
        // Missing or unreadable files give null, while protobuf parse errors propagate to the
        // caller as exceptions.
        File strategyFile = getCacheFile(summary);
        if (!strategyFile.exists() || !strategyFile.canRead()) {
            return null;
        }

        return parseStrategy(strategyFile);
    }

    public File getCacheFile(String summary) {
        // 指定缓存目录
        File strategyFile = FileUtils2.getExternalDir(context, NULL_KEY);
        strategyFile = new File(strategyFile, tableName);
        if (!strategyFile.exists()) {
            strategyFile.mkdirs();
        }
        strategyFile = new File(strategyFile, summary);
        return strategyFile;
    }

    @WorkerThread
    public void fetchAll(ArrayList<Book.Chapter> chapterList, AdCallback2<List<Book.Chapter>> callback) {
        if (chapterList == null || chapterList.size() == 0) {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
            return;
        }

        // 待加载的章节（本地无表）
        List<Book.Chapter> needLoad = new ArrayList<>();
        List<Book.Chapter> allStrategies = new ArrayList<>();

        Book showCountStore = AdPositionCache.getShowCountStore();
        for (int i = 0; i < chapterList.size(); i++) {
            Book.Chapter chapter = chapterList.get(i);
            String summary = chapter.getSummary();

            ArrayList<Book.Section> sections = findMatchingTable(showCountStore, summary);
            if (sections != null && sections.size() > 0) {
                // 已有表，直接使用（直接拼接入allStrategies）
                chapter.setSections(sections);
                allStrategies.add(chapter);
            } else {
                if (sections == null) {
                    AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + chapter.getSummary() + CipherFacade.decode(""));
                } else {
                    AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + chapter.getSummary() + CipherFacade.decode(""));
                }
                // 需要加载
                needLoad.add(chapter);
                allStrategies.add(chapter);
            }
        }

        // 两种情况：1. 需要下载的，2. 不需要下载的
        callback.onResult(allStrategies);

        // 需要下载的，异步加载完
        if (needLoad.size() > 0) {
            downloadAndWait(allStrategies, needLoad);
        }
    }

    /**
     * 加载完成后，解析并缓存
     *
     * @param summary 策略名
     * @param title   策略标题
     */
    public void loadStrategy(String summary, String title) {
        // 加载完成，重新读取策略表并解析
        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        try {
            // Read or parse errors are only printed, leaving strategy null so they take the same
            // fallback path as a missing file.
            strategy = readStrategy(summary);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a strategy with at least one table is converted; the title is set afterwards
        // because the saved record must carry the title passed in with the download.
        if (strategy != null && strategy.getAdAutoStrategyTablesList() != null && strategy.getAdAutoStrategyTablesList().size() > 0) {
            Book.Chapter table = AdStrategyMapper.convertStrategy(strategy);
            table.setTitle(title);
            // 保存为展示表
            AdPositionCache.savePositionShowRecords(table);
        } else {
            // 解析失败，交给下载器重新处理
            AdLogger.error(CipherFacade.decode(""), CipherFacade.decode("") + summary);
            // The downloader receives the summary and title again so it can deal with the cached
            // file that could not be used.
            downloader.storeConfig(summary, title);
        }
    }

    public File findCachedFile(String summary) {
        File strategyFile = getCacheFile(summary);
        // Uses the same existence and readability check as readStrategy but returns the file
        // without parsing it.
        if (!strategyFile.exists() || !strategyFile.canRead()) {
            return null;
        }
        return strategyFile;
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategy(File strategyFile) throws Exception {
        // 获取Protobuf实例，从缓存文件读取并解析
        try (FileInputStream input = new FileInputStream(strategyFile)) {
            // parseFrom consumes the whole stream, and try-with-resources closes the stream even
            // when parsing throws.
            AdAutoStrategyProto.AdAutoStrategy strategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(input);
            return strategy;
        }
    }
}
