/*
 * Static helpers that query installed packages (labels, icons, versions, install time, non-system
 * package names) and build or start intents for files, URIs, permission requests and actions whose
 * strings come from CipherFacade.keyedTransform. Every method wraps its body in a try/finally that
 * measures elapsed milliseconds. Four launchers (openFile, openOwnPackageUri, openPackageUri,
 * startActionActivitySafely) go through startActivitySafely, which turns any start failure into
 * false. getProcessName tries Application.getProcessName, then a file read, then ActivityManager,
 * then getProcessNameByReflection. The only shared state is cachedFirstInstallTime, which
 * getFirstInstallTime fills.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    /**
     * Zero means "not loaded yet". Once getFirstInstallTime stores a nonzero value, later calls
     * return it without querying PackageManager.
     */
    private static long cachedFirstInstallTime = 0;

    /**
     * @param file 要打开的文件
     * @return 是否打开成功
     */
    public static boolean openFile(Context context, File file) {
        long clsStart = System.currentTimeMillis();
try {
    Intent intent = createFileIntent(context, file);
    // Starting from the application context works because createFileIntent already sets
    // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs to start an activity.
    boolean visited = startActivitySafely(context.getApplicationContext(), intent);
    return visited;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
// The elapsed time is printed only when it exceeds this fixed constant. The same wrapper repeats
// in every method, and the finally runs on early returns and on thrown exceptions alike.
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 创建打开文件的intent
     */
    public static Intent createFileIntent(Context context, File file) {
        long clsStart = System.currentTimeMillis();
try {
    Intent intent = new Intent(CipherFacade.keyedTransform(""));
    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI set below without
    // holding its own storage permission.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // With no context, or when the path is missing or is a directory, the intent is returned with
    // only its action and flags, with no data or type.
    if (context == null || !file.exists() || !file.isFile()) {
        return intent;
    }
    Uri data;
    if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
        data = FileProvider.getUriForFile(context, context.getPackageName() + CipherFacade.keyedTransform(""), file);
    } else {
        data = Uri.fromFile(file);
    }
    intent.setDataAndType(data, CipherFacade.keyedTransform(""));
    return intent;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 安全打开界面
     *
     * @param context 上下文
     * @param intent  要启动的intent
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long clsStart = System.currentTimeMillis();
try {
    // Any exception from the start, such as no matching activity or a security refusal, is printed
    // and reported as false instead of reaching the caller.
    try {
        context.startActivity(intent);
        return true;
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }


    /**
     * 是否有能处理该uri的应用
     *
     * @return boolean
     */
    public static boolean canResolveUriIntent(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    boolean visited = false;
    Uri uri = Uri.parse(CipherFacade.keyedTransform(""));

    Intent intent = new Intent(CipherFacade.keyedTransform(""), uri);

    // This only asks PackageManager whether some activity would handle the intent; nothing is
    // started.
    if (intent.resolveActivity(context.getPackageManager()) != null) {
        visited = true;

    }
    return visited;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 获取应用名
     *
     * @param context     上下文
     * @param appInfoInfo 应用信息
     * @return String
     */
    public static String getAppLabel(Context context, ApplicationInfo appInfoInfo) {
        long clsStart = System.currentTimeMillis();
try {
    // Null inputs yield an empty string rather than null, and so does a null label.
    if (context == null || appInfoInfo == null) {
        return "";
    }
    String appName = "";
    CharSequence charSequence = appInfoInfo.loadLabel(context.getPackageManager());
    if (charSequence != null) {
        appName = charSequence.toString();
    }
    return appName;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 是否安装了此应用
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        long clsStart = System.currentTimeMillis();
try {
    if (context == null || pkg == null) {
        return false;
    }
    PackageInfo info = null;
    try {
        PackageManager packMan = context.getPackageManager();
        // Flags 0 asks for basic info only. An unknown package throws NameNotFoundException; it is
        // swallowed, so info stays null and the result is false.
        info = packMan.getPackageInfo(pkg, 0);
    } catch (Exception e) {
        // ignore
    }

    return info != null;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 查看组件是否存在, ComponentName为需要判断的Activity的包名路径
     *
     * @return boolean
     */
    public static boolean isComponentAvailable(Context context,
                                               ComponentName componentName) {
        long clsStart = System.currentTimeMillis();
try {
    if (context == null || componentName == null) {
        return false;
    }
    try {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // An explicit intent carrying only a component matches at most that one activity, so a
        // non-empty list means it exists. Every other path, including exceptions, returns false.
        List<ResolveInfo> acts = packageManager.queryIntentActivities(intent, 0);
        if (acts != null && !acts.isEmpty()) {
            return true;
        }
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
    return false;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 根据包名获取图标
     *
     * @return Drawable
     */
    public static Drawable getAppIconByPackage(Context context,
                                               String packageName) {

        long clsStart = System.currentTimeMillis();
try {
    if (context == null || packageName == null) {
        return null;
    }
    try {
        PackageManager manager = context.getPackageManager();
        // getApplicationInfo throws for an unknown package, which leads to null. OutOfMemoryError
        // is an Error, not an Exception, so it needs its own catch to turn a failed icon load into
        // null.
        return manager.getApplicationInfo(packageName, 0).loadIcon(
                manager);

    } catch (Exception e) {
        e.printStackTrace();
        return null;
    } catch (OutOfMemoryError oom) {
        return null;
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}

    }

    /**
     * 得到AppName
     */

    public static String getAppName(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    String name = "";
    try {
        // AppUtils is tried first. If it throws or gives an empty name, the label from this
        // context's ApplicationInfo is used. If both fail, including with a null context, the
        // result is "".
        name = AppUtils.getAppName();
    } catch (Exception e) {
        // ignore
    }
    try {
        if (TextUtils.isEmpty(name))
            name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    } catch (Exception e) {
        // ignore
    }
    return name;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static String getProcessNameByReflection() {
        long clsStart = System.currentTimeMillis();
try {
    String result = null;
    try {
        // The class is looked up without running its static initializer (false) through the
        // framework's class loader. The method is then invoked with a null receiver, so it must be
        // static. Any Throwable along the way, or a non-String result, leaves the result null.
        Class<?> clazz = Class.forName(CipherFacade.keyedTransform(""),
                false, Application.class.getClassLoader());
        Method getProcName = clazz.getDeclaredMethod(CipherFacade.keyedTransform(""));
        getProcName.setAccessible(true);
        Object returnProcName = getProcName.invoke(null);
        if (returnProcName instanceof String) {
            result = (String) returnProcName;
        }
    } catch (Throwable e) {
        // ignore
    }
    return result;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static long getFirstInstallTime(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    // A stored 0 is treated as "not cached", so after a failed lookup every call queries again.
    if (cachedFirstInstallTime != 0) {
        return cachedFirstInstallTime;
    }
    PackageManager packageManager = context.getPackageManager();
    try {
        PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
        {
            // This block only logs both timestamps through AdLogger using keyed tag and label
            // strings. Only firstInstallTime is cached below.
            final long firstInstallTime = info.firstInstallTime;
            final long lastUpdateTime = info.lastUpdateTime;
            final String tag = CipherFacade.keyedTransform("");
            final String first = CipherFacade.keyedTransform("");
            final String last = CipherFacade.keyedTransform("");
            final String message = first + firstInstallTime + last + lastUpdateTime;
            AdLogger.log(tag, message);
        }
        // Example: if firstInstallTime is 5000, the first call logs and caches 5000, and later
        // calls return 5000 at once with no logging. If getPackageInfo throws, the field stays 0
        // and 0 is returned.
        cachedFirstInstallTime = info.firstInstallTime;
    } catch (Exception e) {
        e.printStackTrace();
    }
    return cachedFirstInstallTime;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * @param context context
     * @param pkg     软件的pkg
     * @return 软件的版本名
     */
    public static String getVersionName(Context context, String pkg) {
        long clsStart = System.currentTimeMillis();
try {
    try {
        // A null or unknown pkg throws inside the try and yields "". versionName may still be null
        // for a package that declares none.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
        return packageInfo.versionName;
    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static String getProcessName(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    // On API 28 and above the framework gives the name directly. An empty value falls through to
    // the other sources.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        String processName = Application.getProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
    }

    try {
        //通过文件解析进程
        File file = new File(CipherFacade.keyedTransform("") + android.os.Process.myPid() + CipherFacade.keyedTransform(""));
        BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
        // On an empty file readLine returns null and trim throws. That exception, like any I/O
        // failure, is caught below and the next source is tried.
        String processName = mBufferedReader.readLine().trim();
        mBufferedReader.close();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

    //通过ActivityManager遍历进程
    int pid = android.os.Process.myPid();
    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(CipherFacade.keyedTransform(""));
    List<ActivityManager.RunningAppProcessInfo> mProcessList = mActivityManager.getRunningAppProcesses();
    // A non-null list with no entry for this pid returns null here. The reflection fallback is
    // reached only when getRunningAppProcesses itself returns null.
    if (mProcessList != null) {
        for (ActivityManager.RunningAppProcessInfo it : mProcessList) {
            if (it.pid == pid) {
                return it.processName;
            }
        }
        return null;
    }

    //通过反射去获取
    String processName = getProcessNameByReflection();
    return processName;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 获取应用程序图标
     *
     * @param context     上下文
     * @param appInfoInfo 应用信息
     * @return Drawable
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo appInfoInfo) {
        long clsStart = System.currentTimeMillis();
try {
    if (context == null || appInfoInfo == null) {
        return null;
    }
    return appInfoInfo.loadIcon(context.getPackageManager());
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }


    /**
     * 已有权限时打开界面，否则在Activity中申请权限
     */
    public static void requestPermission(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    int permissionCheck = ContextCompat.checkSelfPermission(context,
            CipherFacade.keyedTransform(""));

    // With the permission already granted, the activity for the keyed action starts at once and no
    // request is made.
    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
        Intent intent = new Intent(CipherFacade.keyedTransform(""));
        intent.addFlags(268435456);
        context.startActivity(intent);
        return;
    }

    // A request can only be shown from an Activity. Its result arrives in that Activity's
    // onRequestPermissionsResult with request code 1001. A non-Activity context without the
    // permission does nothing.
    if (context instanceof Activity) {
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{CipherFacade.keyedTransform("")},
                1001);
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }


    public static void openOwnPackageUri(Context activity) {
        long clsStart = System.currentTimeMillis();
try {
    Uri packageURI = Uri.parse(CipherFacade.keyedTransform("") + activity.getPackageName());
    Intent intent = new Intent(CipherFacade.keyedTransform(""));
    intent.setData(packageURI);
    intent.setFlags(268435456);
    // The intent is started only after a handler resolves, so a missing handler never reaches
    // startActivitySafely.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
        PackageUtils.startActivitySafely(activity, intent);
    } else {
        // 没有找到activity,换用备用地址
        intent.setData(Uri.parse(CipherFacade.keyedTransform("") + activity.getPackageName()));
        intent.setFlags(268435456);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            PackageUtils.startActivitySafely(activity, intent);
        }
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * @param context    context
     * @param packageNam 包名
     * @return 软件的版本号
     */
    public static int getVersionCode(Context context, String packageNam) {
        long clsStart = System.currentTimeMillis();
try {
    try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageNam, 0);
        // This reads the int versionCode field. The 0 returned on failure looks the same to
        // callers as a real version code of 0.
        return packageInfo.versionCode;
    } catch (Exception e) {
        e.printStackTrace();
        return 0;
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static void startActionActivity(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    Intent mActionIntent = new Intent(CipherFacade.keyedTransform(""));
    mActionIntent
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Unlike startActionActivitySafely, any failure to start, such as no matching activity,
    // propagates to the caller.
    context.startActivity(mActionIntent);
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}

    }

    /**
     * @param context     上下文
     * @param packageName 包名
     * @return 软件名称
     */
    public static String getAppLabelByPackage(Context context, String packageName) {
        long clsStart = System.currentTimeMillis();
try {
    try {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
        // An unknown or null package name throws inside the try and yields "".
        return pm.getApplicationLabel(applicationInfo).toString();
    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }


    public static boolean launchApp(Context context, String packageName) {
        long clsStart = System.currentTimeMillis();
try {
    try {
        // getLaunchIntentForPackage gives null for a package that is not installed or has no
        // launcher activity. Any exception from the start is caught and reported as false.
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        return true;
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static List<String> getUserPackageNames(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    if (context == null) {
        return null;
    }
    PackageManager packageManager = context.getPackageManager();
    List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
    List<String> userPackages = new ArrayList<>();
    for (PackageInfo packageInfo : packageInfoList) {
        // Only packages whose ApplicationInfo lacks the FLAG_SYSTEM bit are kept. Example: flags
        // 0x1 & FLAG_SYSTEM (1) is nonzero, so the package is skipped, while flags 0x0 is added.
        // Updated system apps keep FLAG_SYSTEM and are also excluded.
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            userPackages.add(packageInfo.packageName);
        }
    }
    return userPackages;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static void startActionActivitySafely(Context context) {
        long clsStart = System.currentTimeMillis();
try {
    Intent selector = new Intent(CipherFacade.keyedTransform(""));
    selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Failures are swallowed inside startActivitySafely, and the caller gets no result.
    PackageUtils.startActivitySafely(context, selector);
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * @param context     上下文
     * @param packageName 包名
     * @return 图标资源id
     */
    public static int getIconResId(Context context, String packageName) {
        long clsStart = System.currentTimeMillis();
try {
    if (context == null || packageName == null) {
        return 0;
    }
    try {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
        // This is a resource id inside that package's own resources, valid only with its
        // Resources. It is 0 when the app declares no icon or the lookup fails.
        return applicationInfo.icon;
    } catch (Exception e) {
        e.printStackTrace();
        return 0;
    } catch (OutOfMemoryError oom) {
        return 0;
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static void openPackageUri(Context activity, String packageName) {
        long clsStart = System.currentTimeMillis();
try {
    // A null packageName is concatenated as the text "null" and simply fails to resolve below.
    Uri packageURI = Uri.parse(CipherFacade.keyedTransform("") + packageName);
    Intent intent = new Intent(CipherFacade.keyedTransform(""));
    intent.setData(packageURI);
    intent.setFlags(268435456);
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
        PackageUtils.startActivitySafely(activity, intent);
    } else {
        // 没有找到activity,换用备用地址
        intent.setData(Uri.parse(CipherFacade.keyedTransform("") + packageName));
        intent.setFlags(268435456);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            PackageUtils.startActivitySafely(activity, intent);
        }
    }
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static boolean openUri(Context activity, String uri) {
        long clsStart = System.currentTimeMillis();
try {
    // A null string is rejected before parsing. The result is true only when startActivity returns
    // without throwing.
    if (uri == null) {
        return false;
    }
    boolean visit = false;
    Uri uriPackage = Uri.parse(uri);
    if (uriPackage != null) {
        Intent intent = new Intent(CipherFacade.keyedTransform(""), uriPackage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The start is made directly with the same catch-and-false handling that
            // startActivitySafely uses.
            activity.startActivity(intent);
            visit = true;
        } catch (Exception e) {
            e.printStackTrace();
            visit = false;
        }
    }
    return visit;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 获取外部存储路径
     *
     * @return 外部存储路径
     */
    public static String getExternalStoragePath() {
        long clsStart = System.currentTimeMillis();
try {
    // 判断外部存储状态
    boolean stateMatched = Environment.getExternalStorageState()
            .equalsIgnoreCase(CipherFacade.keyedTransform(""));
    // 状态符合时返回外部存储路径
    if (stateMatched) {
        return Environment.getExternalStorageDirectory().toString();
    }
    return null;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    public static Intent getLaunchIntent(String packageName, Context context) {
        long clsStart = System.currentTimeMillis();
try {
    if (packageName == null || context == null) {
        return null;
    }
    PackageManager packageManager = context.getPackageManager();
    // Null when the package is not installed or exposes no launcher activity.
    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
    return launchIntent;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }

    /**
     * 根据组件获取图标
     *
     * @return Drawable
     */
    public static Drawable getActivityIcon2(Context context, ComponentName activity) {
        long clsStart = System.currentTimeMillis();
try {
    if (context == null || activity == null) {
        return null;
    }
    Drawable drawable = null;
    try {
        PackageManager manager = context.getPackageManager();
        // getActivityIcon throws for a component that does not exist. That and OutOfMemoryError
        // both leave drawable null.
        drawable = manager.getActivityIcon(activity);
    } catch (Exception e) {
        e.printStackTrace();
    } catch (OutOfMemoryError oom) {
        // ignore;
    }
    return drawable;
} finally {
    long cost = System.currentTimeMillis() - clsStart;
if (cost > 1766991605159L) {
    System.out.println(cost + "");
}
}
    }
}
