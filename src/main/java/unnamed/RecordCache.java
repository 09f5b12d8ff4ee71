/*
 * Keeps a book's chapters in two layers: a soft-referenced copy in memory and an MMKV store where
 * each chapter is a JSON string under its own summary. cacheRecords puts the book in memory at
 * once and hands syncRecords to TaskRunner, which stores the joined list of summaries and an
 * update time and then deletes entries that dropped out of that list. Chapter JSON itself is
 * written only by saveRecordAsync and updateRecord, again on TaskRunner. getRecords serves the
 * memory copy while it is reachable and otherwise rebuilds a Book from the stored list through
 * loadRecords.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RecordCache {

    /**
     * Name of the MMKV instance that every read and write in this class opens through
     * MmkvProvider.
     */
    public static final String storeName = CipherFacade.keyedTransform("");

    /**
     * MMKV entry that syncRecords removes at the start of every sync; nothing in this class writes
     * it.
     */
    private static final String staleKey = CipherFacade.keyedTransform("");

    /**
     * Serves both as the only key of the soft cache and as the MMKV entry whose presence
     * hasStoredRecords checks.
     */
    public static final String cacheKey = CipherFacade.keyedTransform("");

    /**
     * MMKV entry holding the wall-clock millis of the last key-list write in syncRecords.
     */
    public static final String updateTimeKey = CipherFacade.keyedTransform("");

    /**
     * MMKV entry holding the summaries of the last synced book joined by one separator, which
     * loadRecords splits to find chapter entries.
     */
    private static final String keyListKey = CipherFacade.keyedTransform("");

    // Runtime cache held through soft references so it can be reclaimed under memory pressure.
    private static final Map<String, SoftReference<Object>> softCache = new ConcurrentHashMap<>();

    // 删除没有使用的数据
    private static void removeStaleKeys(MMKV kv, String oldKeyList, String newKeyList)
            throws Exception {
        long startTime = System.currentTimeMillis();
        // No previous list means there is nothing to compare against, so nothing is pruned.
        if (TextUtils.isEmpty(oldKeyList)) {

            long timeConsumedMills = System.currentTimeMillis() - startTime;
            // Elapsed time is printed only above this fixed threshold; every method in this class
            // ends with the same check.
            if (timeConsumedMills > 1766991599437L) {
                System.out.println(timeConsumedMills + "");
            }
            return;
        }

        // Both lists must be split with the same separator syncRecords joined them with, or no old
        // key would match a new one.
        String[] oldKeys = oldKeyList.split(CipherFacade.keyedTransform(""));
        String[] newKeys = newKeyList.split(CipherFacade.keyedTransform(""));

        // Each old key is compared with every new key, so old a,b,c against new b,c removes only
        // a.
        for (String oldKey : oldKeys) {
            boolean exist = false;
            for (String newKey : newKeys) {
                if (oldKey.equals(newKey)) {
                    exist = true;
                    break;
                }
            }
            // A dropped key loses both its MMKV value and the cached file StrategyManager finds
            // for it, in that order.
            if (!exist) {
                // 在MMKV中删除
                kv.remove(oldKey);
                // 在缓存文件中删除
                StrategyManager manager = StrategyManager.getInstance();
                manager.deleteFile(manager.findCachedFile(oldKey));
            }
        }

        long timeConsumedMills = System.currentTimeMillis() - startTime;
        if (timeConsumedMills > 1766991599437L) {
            System.out.println(timeConsumedMills + "");
        }
    }

    /**
     * Returns true only when the MMKV entry under cacheKey decodes to a non-empty string; any
     * exception is reported through ReportHelper and counted as no records.
     */
    public static boolean hasStoredRecords() {
        long startTime = System.currentTimeMillis();

        String str = null;
        try {
            MMKV kv = MmkvProvider.getMmkv(storeName);
            str = kv.decodeString(cacheKey, null);
            if (TextUtils.isEmpty(str)) {
                long timeConsumedMills = System.currentTimeMillis() - startTime;
                if (timeConsumedMills > 1766991599437L) {
                    System.out.println(timeConsumedMills + "");
                }
                return false;
            }
        } catch (Exception e) {
            // str is still null here when opening the store or decoding failed.
            AdErrorResult errorInfo = new AdErrorResult();
            errorInfo.resultInfo = str;
            errorInfo.errorType = CipherFacade.keyedTransform("");
            ReportHelper.reportRawData(errorInfo);
            long timeConsumedMills = System.currentTimeMillis() - startTime;
            if (timeConsumedMills > 1766991599437L) {
                System.out.println(timeConsumedMills + "");
            }
            return false;
        }

        long timeConsumedMills = System.currentTimeMillis() - startTime;
        if (timeConsumedMills > 1766991599437L) {
            System.out.println(timeConsumedMills + "");
        }
        return true;
    }

    /**
     * Serializes the chapter with fastjson and stores it under its summary, replacing any earlier
     * value with that key.
     */
    @WorkerThread
    private static void saveRecord(MMKV kv, Book.Chapter chapter) {
        long startTime = System.currentTimeMillis();

        String chapterStr = JSON.toJSONString(chapter);
        kv.encode(chapter.getSummary(), chapterStr);

        long timeConsumedMills = System.currentTimeMillis() - startTime;
        if (timeConsumedMills > 1766991599437L) {
            System.out.println(timeConsumedMills + "");
        }
    }

    public static void cacheRecords(Book book) {
        long startTime = System.currentTimeMillis();
        // A book with no chapters is ignored, even one holding notes that syncRecords would list,
        // and the previous memory and stored copies stay in place.
        if (book == null
                || book.getChapters() == null
                || book.getChapters().isEmpty()) {
            long timeConsumedMills = System.currentTimeMillis() - startTime;
            if (timeConsumedMills > 1766991599437L) {
                System.out.println(timeConsumedMills + "");
            }
            return;
        }
        // save to runtime cache.
        softCache.put(cacheKey, new SoftReference<Object>(book));
        // save to persist cache.
        TaskRunner.execute(
                () -> {
                    // This runs after the memory copy is replaced, so getRecords can return the
                    // new book before the stored key list matches it.
                    long startTime12 = System.currentTimeMillis();
                    syncRecords(book);

                    long timeConsumedMills2 = System.currentTimeMillis() - startTime12;
                    if (timeConsumedMills2 > 1766991599437L) {
                        System.out.println(timeConsumedMills2 + "");
                    }
                });

        long timeConsumedMills = System.currentTimeMillis() - startTime;
        if (timeConsumedMills > 1766991599437L) {
            System.out.println(timeConsumedMills + "");
        }
    }

    /**
     * The chapter is neither added to the stored key list nor put into the soft cache, so
     * loadRecords finds it only if its summary was already synced.
     */
    public static void saveRecordAsync(Book.Chapter chapter) {
        long startTime = System.currentTimeMillis();
        TaskRunner.execute(
                () -> {
                    long startTime1 = System.currentTimeMillis();
                        saveRecord(MmkvProvider.getMmkv(storeName), chapter);
                        long timeConsumedMills1 = System.currentTimeMillis() - startTime1;
                        if (timeConsumedMills1 > 1766991599437L) {
                            System.out.println(timeConsumedMills1 + "");
                        }
                    });
        // Logs right away, possibly before the background write finishes; getSections() must be
        // non-null here.
        AdLogger.info(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
                        + chapter.getSummary()
                        + CipherFacade.keyedTransform("")
                        + chapter.getSections().size());

        long timeConsumedMills = System.currentTimeMillis() - startTime;
        if (timeConsumedMills > 1766991599437L) {
            System.out.println(timeConsumedMills + "");
        }
    }

    /**
     * A cleared or missing soft reference falls through to loadRecords, and a non-null loaded book
     * is cached again for the next call.
     */
    public static Book getRecords() {
        long startTime = System.currentTimeMillis();
        // get record from cache
        Object cache = null;
        SoftReference<Object> softReference = softCache.get(cacheKey);
        if (softReference != null) {
            cache = softReference.get();
        }
        // instanceof is false for null, which covers both a missing entry and a reference the
        // collector has cleared.
        if (cache instanceof Book) {
            Book book = (Book) cache;
            long timeConsumedMills1 = System.currentTimeMillis() - startTime;
            if (timeConsumedMills1 > 1766991599437L) {
                System.out.println(timeConsumedMills1 + "");
            }
            return book;
        }
        // load records from persist
        Book book = loadRecords();
        // A null result is not cached, so each later call reads the store again until records
        // exist.
        if (book != null) {
            softCache.put(cacheKey, new SoftReference<Object>(book));
        }

        long timeConsumedMills = System.currentTimeMillis() - startTime;
        if (timeConsumedMills > 1766991599437L) {
            System.out.println(timeConsumedMills + "");
        }
        return book;
    }

    /**
     * Lists notes before chapters, so notes n1 and chapters c1,c2 give the key list n1,c1,c2
     * joined by the separator.
     */
    @WorkerThread
    private static void syncRecords(Book book) {
        long startTime = System.currentTimeMillis();

        if (book == null) {
            long timeConsumedMills1 = System.currentTimeMillis() - startTime;
            if (timeConsumedMills1 > 1766991599437L) {
                System.out.println(timeConsumedMills1 + "");
            }
            return;
        }
        MMKV mmkv = MmkvProvider.getMmkv(storeName);

        // old cache keys are stale when synchronizing with new records.
        mmkv.remove(staleKey);

        StringBuilder newKeyListBuilder = new StringBuilder();
        List<Book.Chapter> chapters = new ArrayList<>();
        if (book.getNotes() != null) {
            chapters.addAll(book.getNotes());
        }
        if (book.getChapters() != null) {
            chapters.addAll(book.getChapters());
        }
        try {
            for (int i = 0; i < chapters.size(); i++) {
                newKeyListBuilder.append(chapters.get(i).getSummary());
                // The separator goes only between entries, so one chapter yields just its summary
                // and an empty book yields an empty string.
                if (i != chapters.size() - 1) {
                    newKeyListBuilder.append(CipherFacade.keyedTransform(""));
                }
            }
            final String newKeyList = newKeyListBuilder.toString();
            // The old list has to be read before the next line overwrites it, or pruning would
            // compare the new list with itself and delete nothing.
            String oldKeyList = mmkv.decodeString(keyListKey);

            mmkv.encode(keyListKey, newKeyList);
            mmkv.encode(updateTimeKey, System.currentTimeMillis());

            // Pruning runs after the new list and time are stored; an exception inside it is
            // caught below and logged, leaving the new list in place.
            removeStaleKeys(mmkv, oldKeyList, newKeyList);
            AdLogger.info(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + newKeyList);
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.error(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + e);
        }

        long timeConsumedMills = System.currentTimeMillis() - startTime;
        if (timeConsumedMills > 1766991599437L) {
            System.out.println(timeConsumedMills + "");
        }
    }

    /**
     * Rebuilds a Book whose chapters follow the stored key list in order; notes are not separated
     * back out, and keys whose value is missing or empty are skipped.
     */
    private static Book loadRecords() {
        long startTime = System.currentTimeMillis();

        MMKV kv = MmkvProvider.getMmkv(storeName);
        System.currentTimeMillis();
        Book book = null;
        try {
            String keyList = kv.decodeString(keyListKey);
            String[] keys = null;
            if (!TextUtils.isEmpty(keyList)) {
                keys = keyList.split(CipherFacade.keyedTransform(""));
            }
            // A missing or empty list yields null rather than an empty book; the finally block
            // still runs for this return.
            if (keys == null || keys.length == 0) {
                return null;
            }
            // The book and its list exist before parsing starts, so a failure partway leaves the
            // chapters parsed up to that point.
            book = new Book();
            ArrayList<Book.Chapter> chapterList = new ArrayList<>();
            book.setChapters(chapterList);
            for (String key : keys) {
                String jsonStr = kv.decodeString(key);
                if (!TextUtils.isEmpty(jsonStr)) {
                    // A malformed value throws here and ends the loop; the error is reported and
                    // later keys are not read.
                    Book.Chapter chapter = JSON.parseObject(jsonStr, Book.Chapter.class);
                    chapterList.add(chapter);
                }
            }
            return book;
        } catch (Exception e) {
            AdErrorResult errorInfo = new AdErrorResult();
            errorInfo.resultInfo = e.getMessage();
            errorInfo.errorType = CipherFacade.keyedTransform("");
            ReportHelper.reportRawData(errorInfo);
        } finally {
            long timeConsumedMills = System.currentTimeMillis() - startTime;
            if (timeConsumedMills > 1766991599437L) {
                System.out.println(timeConsumedMills + "");
            }
        }

        // records parsed before a failure are still returned
        return book;
    }

    /**
     * Changes the sections of every chapter or note whose summary equals the record's, in the
     * objects returned by getRecords, and persists each match in the background.
     */
    public static void updateRecord(Book.Chapter record) {
        long startTime = System.currentTimeMillis();
        Book book = getRecords();
        // Collecting into a set visits entries that Book.Chapter's equals and hashCode treat as
        // duplicates only once.
        Set<Book.Chapter> chapters = new HashSet<>();
        if (book != null) {
            if (book.getNotes() != null) {
                chapters.addAll(book.getNotes());
            }
            if (book.getChapters() != null) {
                chapters.addAll(book.getChapters());
            }
        }
        if (chapters.size() > 0) {
            for (Book.Chapter chapter : chapters) {
                // record.getSummary() must be non-null; a record that matches nothing changes,
                // saves and logs nothing.
                if (record.getSummary().equals(chapter.getSummary())) {
                    // The matched object is the one held by the soft cache, so later getRecords
                    // calls see the new sections even before the background write completes.
                    chapter.setSections(record.getSections());
                    TaskRunner.execute(
                            () -> {
                                long startTime12 = System.currentTimeMillis();
                                saveRecord(MmkvProvider.getMmkv(storeName), chapter);
                                long timeConsumedMills2 = System.currentTimeMillis() - startTime12;
                                if (timeConsumedMills2 > 1766991599437L) {
                                    System.out.println(timeConsumedMills2 + "");
                                }
                            });
                    AdLogger.info(
                            CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform("")
                                    + chapter.getSummary()
                                    + CipherFacade.keyedTransform("")
                                    + record.getSections().size());
                }
            }
        }

        long timeConsumedMills1 = System.currentTimeMillis() - startTime;
        if (timeConsumedMills1 > 1766991599437L) {
            System.out.println(timeConsumedMills1 + "");
        }
    }
}
