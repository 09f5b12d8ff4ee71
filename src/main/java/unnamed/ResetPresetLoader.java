/*
 * Loads preset ad-position strategies from a protobuf blob whose name is the app key plus a fixed
 * suffix, read from the app's assets or, in test mode only, from the external cache directory.
 * Each parsed entry becomes a PositionItem inside the returned AdPositionConfig, and one of three
 * outcomes is logged. In test mode a background task then writes the items as JSON into the
 * external cache directory, or deletes that file when there are no items. Most methods time their
 * bodies and print the elapsed milliseconds only when verbose is set or the time exceeds a very
 * large threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto.PersetStrategy;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto.PresetStrategyData;

import unnamed.AdPositionConfig.PositionItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so one instance can serve repeated loadStrategies calls; each call
 * builds a fresh AdPositionConfig.
 */
public class ResetPresetLoader {

    /**
     * While false, the timing prints in every method stay silent unless the elapsed time passes
     * the threshold in that method's check.
     */
    private static final boolean verbose = false;

    /**
     * Suffix appended to SdkCore.getAppKey() to form the asset name read by loadStrategies.
     */
    public static final String presetFileName = CipherFacade.keyedTransform("");

    private static final String logTag = CipherFacade.keyedTransform("");

    /**
     * Picks the message and severity from two flags. When preloadValid is true, the message goes
     * to AdLogger.info whatever hasCacheFile is. When only hasCacheFile is true, it goes to
     * AdLogger.log at level 1 with an extra result message. When both are false, it goes at level
     * 2, also with a result message.
     */
    public static void logLoadResult(boolean hasCacheFile, boolean preloadValid) {
        long startL = System.currentTimeMillis();
        String printResultInfo = null;
        String printInfo;
        boolean isLogInfo;
        int level;
        if (preloadValid) {
            printInfo = CipherFacade.keyedTransform("");
            isLogInfo = true;
            level = 1;
        } else if (hasCacheFile) {
            printInfo = CipherFacade.keyedTransform("");
            isLogInfo = false;
            level = 1;
            printResultInfo = CipherFacade.keyedTransform("");
        } else {
            printInfo = CipherFacade.keyedTransform("");
            isLogInfo = false;
            level = 2;
            printResultInfo = CipherFacade.keyedTransform("");
        }
        // Every message gets the same prefix, whichever branch chose it.
        printInfo = CipherFacade.keyedTransform("") + printInfo;

        if (isLogInfo) {
            AdLogger.info(logTag, printInfo);
        } else {
            AdLogger.log(logTag, printInfo, level);
        }
        // The result message is printed only in test mode. The preloadValid branch never sets it,
        // so nothing is printed on success.
        if (SdkCore.isTestMode() && ! TextUtils.isEmpty(printResultInfo)) {
            AdLogger.print(null, printResultInfo);
        }
        long endL = System.currentTimeMillis();
        // Elapsed time is printed only when verbose is true or the measured time exceeds this
        // constant; the same check recurs throughout the class.
        if (verbose || (endL - startL) > 1766991599255L) {
            System.out.println((endL - startL) + "");
        }
    }

    /**
     * Passes the config's items to cacheStrategyList; a null list there clears the cache instead
     * of writing it.
     */
    private void cacheAllStrategies(AdPositionConfig cacheConfig) {
        long startL = System.currentTimeMillis();
        cacheStrategyList(cacheConfig.items);
        long endL = System.currentTimeMillis();
        if (verbose || (endL - startL) > 1766991599255L) {
            System.out.println((endL - startL) + "");
        }
    }

    /**
     * Runs from the background task scheduled by loadStrategies, because writing the file is disk
     * I/O.
     */
    @WorkerThread
    private void cacheStrategyList(List<PositionItem> list) {
        long startL = System.currentTimeMillis();
        // A null or empty list deletes any earlier JSON file, so the file on disk never keeps
        // strategies from an older load.
        if (list != null && list.size() > 0) {
            // The callback receives the written file and only logs whether it exists.
            StrategyCache.writeStrategies(list, (AdLoadResultCallback<File>) file -> {
                long startL1 = System.currentTimeMillis();
                if (!file.exists()) {
                    AdLogger.debug(logTag, CipherFacade.keyedTransform(""));
                } else {
                    AdLogger.debug(logTag, CipherFacade.keyedTransform("") + file.getAbsoluteFile());
                }

                long endL1 = System.currentTimeMillis();
                if (verbose || (endL1 - startL1) > 1766991599255L) {
                    System.out.println((endL1 - startL1) + "");
                }
            });
        } else {
            StrategyCache.clearCache();
        }
        long endL = System.currentTimeMillis();
        if (verbose || (endL - startL) > 1766991599255L) {
            System.out.println((endL - startL) + "");
        }
    }


    /**
     * Returns null, not an empty list, on a parse error or zero entries, so callers can treat both
     * the same way as "no usable preset".
     */
    private List<PositionItem> parseStrategies(byte[] readBuf) {
        long startL = System.currentTimeMillis();
        List<PositionItem> readCacheList = new ArrayList<>();
        PresetStrategyData strategyData = null;

        // Any parse failure is printed and swallowed, leaving strategyData null.
        try {
            strategyData = PresetStrategyData.parseFrom(readBuf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (strategyData == null || strategyData.getDataCount() == 0) {
            long endL = System.currentTimeMillis();
            if (verbose || (endL - startL) > 1766991599255L) {
                System.out.println((endL - startL) + "");
            }
            return null;
        }

        // Entries keep the order of the protobuf list, one PositionItem for each.
        for (int i = 0; i < strategyData.getDataCount(); i++) {
            PositionItem item = new PositionItem();
            PersetStrategy itemData = strategyData.getData(i);
            item.config = AdConfigConverter.convert(itemData.getAdConfig());
            item.adIds = itemData.getAdPositionIdListList_2();
            item.type = itemData.getAdPositionType();
            // AdConfigConverter.convert may give null, and the item is still added with a null
            // config, so the type name is set only when a config exists.
            if (item.config != null) {
                item.config.setAdPositionTypeName(itemData.getAdPositionTypeName());
            }

            readCacheList.add(item);
        }
        long endL = System.currentTimeMillis();
        if (verbose || (endL - startL) > 1766991599255L) {
            System.out.println((endL - startL) + "");
        }

        return readCacheList;
    }

    private static void logStrategy(PositionItem item) {
        long startL = System.currentTimeMillis();

        AdLogger.debug(logTag, CipherFacade.keyedTransform("") + item);
        long endL = System.currentTimeMillis();
        if (verbose || (endL - startL) > 1766991599255L) {
            System.out.println((endL - startL) + "");
        }
    }

    /**
     * Returns null when neither source can be opened, and the asset is always tried first.
     */
    private byte[] readPresetBytes(final String fileName) {
        long startL = System.currentTimeMillis();
        InputStream isp = null;
        try {
            isp = Utils.getApp().getAssets().open(fileName);
        } catch (IOException ignore) {
        }

        // The file fallback runs only in test mode and only when the asset is missing. It reads
        // the external cache directory joined with a separator string and the same file name.
        if (SdkCore.isTestMode() && isp == null) {
            try {
                String filePath = SdkCore.getApp().getExternalCacheDir() + CipherFacade.keyedTransform("") + fileName;
                AdLogger.printWithLevel(logTag, CipherFacade.keyedTransform("") + filePath, Log.VERBOSE);
                isp = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        byte[] readBuf = null;
        if (isp != null) {
            readBuf = ConvertUtils.input2OutputStream(isp).toByteArray();
        }

        long endL = System.currentTimeMillis();
        if (verbose || (endL - startL) > 1766991599255L) {
            System.out.println((endL - startL) + "");
        }
        return readBuf;
    }

    /**
     * Never returns null. For example, an empty or missing blob gives preload=false, enabled=false
     * and items=null, logged as (false,false). Bytes that fail to parse give preload=true and
     * enabled=false, logged as (true,false). A parsed list gives enabled=true, logged as
     * (true,true).
     */
    @NonNull
    public AdPositionConfig loadStrategies(Context context) {
        long startL = System.currentTimeMillis();
        List<PositionItem> readCacheList;
        boolean preloadFile;
        AdPositionConfig cacheConfig = new AdPositionConfig();
        byte[] readBuf = readPresetBytes(SdkCore.getAppKey() + presetFileName);
        // A zero-length read counts the same as no file, so parseStrategies is never handed an
        // empty buffer.
        preloadFile = readBuf != null && readBuf.length > 0;
        if (preloadFile) {
            readCacheList = parseStrategies(readBuf);
        } else {
            readCacheList = null;
        }
        cacheConfig.items = readCacheList;
        cacheConfig.preload = preloadFile;
        cacheConfig.enabled = readCacheList != null;
        if (readCacheList == null) {
            if (!preloadFile) {
                logLoadResult(false, false);
            } else {
                logLoadResult(true, false);
            }
        } else {
            logLoadResult(true, true);
        }
        // The cache write is started only in test mode and runs after the config is returned. It
        // reads cacheConfig.items at that later time.
        if (SdkCore.isTestMode()) {
            TaskRunner.runInBackground(() -> cacheAllStrategies(cacheConfig));
        }
        long endL = System.currentTimeMillis();
        if (verbose || (endL - startL) > 1766991599254L) {
            System.out.println((endL - startL) + "");
        }
        return cacheConfig;
    }

    /**
     * Static helpers for the JSON copy of the strategies, kept in the external cache directory
     * under a file name built from the app key when the class is initialized.
     */
    public static final class StrategyCache {

        private static final String cacheDirName = CipherFacade.keyedTransform("");

        public static final String cacheFileName = SdkCore.getAppKey() + CipherFacade.keyedTransform("");

        private StrategyCache() {
        }

        /**
         * Takes raw types so the caller's lambda can be passed straight on to writeCacheFile.
         */
        public static void writeStrategies(List list, AdLoadResultCallback callback) {
            long startL = System.currentTimeMillis();

            writeCacheFile(list, callback);

            long endL = System.currentTimeMillis();
            if (verbose || (endL - startL) > 1766991599254L) {
                System.out.println((endL - startL) + "");
            }
        }

        /**
         * Creates the cache directory if needed, then overwrites the file with the list's fastjson
         * form. The callback is called afterwards whatever the write's result.
         */
        private static void writeCacheFile(List<PositionItem> list, AdLoadResultCallback<File> callback) {
            long startL = System.currentTimeMillis();
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file = resolveFile(cacheDir, cacheFileName);
            FileIOUtils.writeFileFromString(file, JSON.toJSONString(list));
            callback.onResult(file);
            long endL = System.currentTimeMillis();
            if (verbose || (endL - startL) > 1766991599254L) {
                System.out.println((endL - startL) + "");
            }
        }

        private static File getCacheDir() {
            long startL = System.currentTimeMillis();
            File file = SdkCore.getApp().getExternalCacheDir();
            long endL = System.currentTimeMillis();
            if (verbose || (endL - startL) > 1766991599254L) {
                System.out.println((endL - startL) + "");
            }
            return file;
        }

        /**
         * Deletes only a file that exists and is writable. Otherwise it does nothing and raises no
         * error.
         */
        private static void deleteCacheFile() {
            long startL = System.currentTimeMillis();
            File file = resolveFile(getCacheDir(), cacheFileName);
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
            long endL = System.currentTimeMillis();
            if (verbose || (endL - startL) > 1766991599254L) {
                System.out.println((endL - startL) + "");
            }
        }

        public static void clearCache() {
            long startL = System.currentTimeMillis();
            deleteCacheFile();
            long endL = System.currentTimeMillis();
            if (verbose || (endL - startL) > 1766991599254L) {
                System.out.println((endL - startL) + "");
            }
        }

        /**
         * Only combines the directory and the name into a File; nothing on disk is touched.
         */
        private static File resolveFile(File dir, String fileName) {
            long startL = System.currentTimeMillis();
            File file = new File(dir, fileName);
            long endL = System.currentTimeMillis();
            if (verbose || (endL - startL) > 1766991599254L) {
                System.out.println((endL - startL) + "");
            }
            return file;
        }
    }
}
