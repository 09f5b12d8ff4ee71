package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface StoragePaths {
    static String key01 = StringDecoder.decode("");
    static String key02 = StringDecoder.decode("");
    static String key03 = StringDecoder.decode("");
    static String key04 = StringDecoder.decode("");
    String separator = PathConstants.SEPARATOR;
    interface StringKeysA {
        static String keyA01 = StringDecoder.decode("");
        static String keyA02 = StringDecoder.decode("");
        static String keyA03 = StringDecoder.decode("");
        static String keyA04 = StringDecoder.decode("");
        static String keyA05 = StringDecoder.decode("");
        static String keyA06 = StringDecoder.decode("");
        static String keyA07 = StringDecoder.decode("");
        static String keyA08 = StringDecoder.decode("");
        static String keyA09 = StringDecoder.decode("");
        static String keyA10 = StringDecoder.decode("");
        static String keyA11 = StringDecoder.decode("");
        static String keyA12 = StringDecoder.decode("");
        static String keyA13 = StringDecoder.decode("");
        static String keyA14 = StringDecoder.decode("");
        static String keyA15 = StringDecoder.decode("");
        static String keyA16 = StringDecoder.decode("");
        static String keyA17 = StringDecoder.decode("");
        static String keyA18 = StringDecoder.decode("");
        static String keyA19 = StringDecoder.decode("");
        static String keyA20 = StringDecoder.decode("");
        static String keyA21 = StringDecoder.decode("");
        static String keyA22 = StringDecoder.decode("");
        static String keyA23 = StringDecoder.decode("");
        static String keyA24 = StringDecoder.decode("");
        static String keyA25 = StringDecoder.decode("");
        static String keyA26 = StringDecoder.decode("");
        static String keyA27 = StringDecoder.decode("");
        static String keyA28 = StringDecoder.decode("");
    }
    interface StringKeysB {
        static String keyB01 = StringDecoder.decode("");
        static String keyB02 = StringDecoder.decode("");
        static String keyB03 = StringDecoder.decode("");
        static String keyB04 = StringDecoder.decode("");
        static String keyB05 = StringDecoder.decode("");
        static String keyB06 = StringDecoder.decode("");
        static String keyB07 = StringDecoder.decode("");
        static String keyB08 = StringDecoder.decode("");
        static String keyB09 = StringDecoder.decode("");
        static String keyB10 = StringDecoder.decode("");
        static String keyB11 = StringDecoder.decode("");
    }
    class StorageDirs {
        public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
        public static String baseDir = externalRoot + separator + StringDecoder.decode("");
        public static String subDir = baseDir + separator + StringDecoder.decode("");
        public static String appDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode("");
        public static String otherSubDir = baseDir + separator + StringDecoder.decode("");

        // Without all-files access on Android 11+, the paths move into the app's documents directory
        @TargetApi(Build.VERSION_CODES.R)
        public static void refreshPaths(Context context) {
            long start = System.currentTimeMillis();
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    externalRoot = FileUtils2.getExternalDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                    baseDir = externalRoot + separator + StringDecoder.decode("");
                    subDir = baseDir + separator + StringDecoder.decode("");
                    appDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode("");
                    otherSubDir = baseDir + separator + StringDecoder.decode("");
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1766991605123L) {System.out.println(elapsed + "");}}
    }
}
