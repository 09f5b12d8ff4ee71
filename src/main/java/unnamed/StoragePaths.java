/*
 * Holds string constants and external-storage directory paths built by joining segments with
 * PathConstants.SEPARATOR. The nested key interfaces only expose decoded strings. StorageDirs
 * computes its paths once, at class load, from the shared external storage root, and refreshPaths
 * may rebuild them all under the app's documents directory. Because these paths are reassignable
 * statics, code that reads them before refreshPaths runs gets the shared-storage versions.
 * refreshPaths therefore needs to run early, with a Context, before any path is used.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface StoragePaths {
    /**
     * Interface fields are implicitly public, static and final, so each key is fixed once the
     * interface is initialised.
     */
    static String key01 = CipherFacade.decode("");
    static String key02 = CipherFacade.decode("");
    static String key03 = CipherFacade.decode("");
    static String key04 = CipherFacade.decode("");
    /**
     * Every path join in StorageDirs uses this separator.
     */
    String separator = PathConstants.SEPARATOR;
    interface StringKeysA {
        static String keyA01 = CipherFacade.decode("");
        static String keyA02 = CipherFacade.decode("");
        static String keyA03 = CipherFacade.decode("");
        static String keyA04 = CipherFacade.decode("");
        static String keyA05 = CipherFacade.decode("");
        static String keyA06 = CipherFacade.decode("");
        static String keyA07 = CipherFacade.decode("");
        static String keyA08 = CipherFacade.decode("");
        static String keyA09 = CipherFacade.decode("");
        static String keyA10 = CipherFacade.decode("");
        static String keyA11 = CipherFacade.decode("");
        static String keyA12 = CipherFacade.decode("");
        static String keyA13 = CipherFacade.decode("");
        static String keyA14 = CipherFacade.decode("");
        static String keyA15 = CipherFacade.decode("");
        static String keyA16 = CipherFacade.decode("");
        static String keyA17 = CipherFacade.decode("");
        static String keyA18 = CipherFacade.decode("");
        static String keyA19 = CipherFacade.decode("");
        static String keyA20 = CipherFacade.decode("");
        static String keyA21 = CipherFacade.decode("");
        static String keyA22 = CipherFacade.decode("");
        static String keyA23 = CipherFacade.decode("");
        static String keyA24 = CipherFacade.decode("");
        static String keyA25 = CipherFacade.decode("");
        static String keyA26 = CipherFacade.decode("");
        static String keyA27 = CipherFacade.decode("");
        static String keyA28 = CipherFacade.decode("");
    }
    interface StringKeysB {
        static String keyB01 = CipherFacade.decode("");
        static String keyB02 = CipherFacade.decode("");
        static String keyB03 = CipherFacade.decode("");
        static String keyB04 = CipherFacade.decode("");
        static String keyB05 = CipherFacade.decode("");
        static String keyB06 = CipherFacade.decode("");
        static String keyB07 = CipherFacade.decode("");
        static String keyB08 = CipherFacade.decode("");
        static String keyB09 = CipherFacade.decode("");
        static String keyB10 = CipherFacade.decode("");
        static String keyB11 = CipherFacade.decode("");
    }
    /**
     * Unlike the interface constants, these are plain public static fields, so refreshPaths can
     * reassign them.
     */
    class StorageDirs {
        /**
         * These are evaluated in order at class load. Each later path builds on baseDir, which
         * builds on externalRoot, so reordering these lines would join segments onto a null root.
         */
        public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
        public static String baseDir = externalRoot + separator + CipherFacade.decode("");
        public static String subDir = baseDir + separator + CipherFacade.decode("");
        /**
         * Places the package name between baseDir and a decoded suffix, giving each app its own
         * folder.
         */
        public static String appDir = baseDir + separator + AppUtils.getAppPackageName() + CipherFacade.decode("");
        public static String otherSubDir = baseDir + separator + CipherFacade.decode("");

        // Without all-files access on Android 11+, the paths move into the app's documents directory
        @TargetApi(Build.VERSION_CODES.R)
        public static void refreshPaths(Context context) {
            long start = System.currentTimeMillis();
            // Both conditions must hold: the app targets R or later and the device runs R or
            // later. Otherwise the paths stay on shared storage.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // An app that holds all-files access keeps the shared-storage paths.
                if (!Environment.isExternalStorageManager()) {
                    // The four derived paths are rebuilt in the same order as at class load, so
                    // each one follows the new root.
                    externalRoot = FileUtils2.getExternalDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                    baseDir = externalRoot + separator + CipherFacade.decode("");
                    subDir = baseDir + separator + CipherFacade.decode("");
                    appDir = baseDir + separator + AppUtils.getAppPackageName() + CipherFacade.decode("");
                    otherSubDir = baseDir + separator + CipherFacade.decode("");
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1766991605123L) {System.out.println(elapsed + "");}}
    }
}
