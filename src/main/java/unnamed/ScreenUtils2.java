/*
 * Static helpers for Android screen metrics, view sizing and notch detection. Size and unit
 * conversions read DisplayMetrics, either from the context's resources or from the default
 * display. hasNotch chains several probes and stops at the first that reports true: cutout insets,
 * a reflective integer lookup, two reflective boolean lookups and a package-manager feature check.
 * getAdjustedHeightDp uses that answer to decide whether to subtract the status bar height. Names
 * handed to class loaders, system services and resource lookups come from
 * CipherFacade.keyedTransform calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * UI 工具类
 * 列举一些常用功能
 */
@SuppressWarnings("all")
public class ScreenUtils2 {
    /**
     * Same value as the literal flag checkNotchFlag passes, though that method uses its own local.
     */
    public static final int NOTCH_FLAG_VALUE = 32;
    /**
     * Equals View.GONE, the value setImmersiveMode passes to setSystemUiVisibility on API levels
     * 12 through 18.
     */
    public static final int LOW_API_UI_VISIBILITY = 8;

    /**
     * Detaches the view only when its parent is a ViewGroup. A null view or one with no parent is
     * left alone, so a second call does nothing.
     */
    public static void removeFromParent(View view) {
        long timestamp = System.currentTimeMillis();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        // Elapsed wall-clock milliseconds since entry, printed only when they exceed the fixed
        // threshold; every method in this class repeats this pattern before returning.
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
    }


    /**
     * Multiplies by density and adds 0.5 before truncating, which rounds non-negative input to the
     * nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        long timestamp = System.currentTimeMillis();
        final float scale = context.getResources().getDisplayMetrics().density;
        int i = (int) (dpValue * scale + 0.5f);
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return i;
    }


    public static int getFullScreenHeight(Context context) {
        long timestamp = System.currentTimeMillis();
        // Adds the status bar resource height to the application-resources height, then truncates
        // the float: 2280 + 80.0 gives 2360 px.
        int i = (int) (getScreenHeight(context) + getStatusBarHeight(context));
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return i;
    }


    /**
     * Null or empty input returns "" straight away.
     */
    public static String sanitizeString(String s) {
        long timestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(s)) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return "";
        }
        String oneS = CipherFacade.keyedTransform("");
        String twoS = CipherFacade.keyedTransform("");
        String retString = "";
        // The two patterns are tried in order, and only the first one found is replaced, at every
        // occurrence, by its matching replacement. When neither occurs, retString keeps its
        // initial empty value.
        if (s.contains(CipherFacade.keyedTransform(""))) {
            retString = s.replace(CipherFacade.keyedTransform(""), oneS);
        } else if (s.contains(CipherFacade.keyedTransform(""))) {
            retString = s.replace(CipherFacade.keyedTransform(""), twoS);
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return retString;
    }


    /**
     * Returns {width, height} in pixels, and {0, 0} for a null context.
     */
    public static int[] getScreenSize(final Context context) {
        long timestamp = System.currentTimeMillis();
        int[] size = {0, 0};
        if (context == null) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return size;
        }
        // The service looked up by a transformed name is cast to WindowManager, so a different
        // service would throw ClassCastException.
        Display display = ((WindowManager) context.getSystemService(CipherFacade.keyedTransform(""))).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics on API 17+ reports the full display including system bar areas; older
        // levels fall back to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        size[0] = metrics.widthPixels;
        size[1] = metrics.heightPixels;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return size;
    }


    /**
     * Asks the PackageManager whether a system feature is present, with the name passed through
     * sanitizeString first. A null context throws NullPointerException.
     */
    public static boolean hasFeature(Context context) {
        long timestamp = System.currentTimeMillis();
        String feature = sanitizeString(CipherFacade.keyedTransform(""));
        boolean hasSystemFeature = context.getPackageManager().hasSystemFeature(feature);
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return hasSystemFeature;
    }


    /**
     * A null activity returns at once, and API 11 or below changes nothing. Exceptions are printed
     * and swallowed, so the timing step still runs.
     */
    public static void setImmersiveMode(Activity activity) {
        long timestamp = System.currentTimeMillis();
        if (activity == null) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return;
        }
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = activity.getWindow().getDecorView();
                // Lays content out behind the hidden navigation bar. The non-sticky immersive flag
                // keeps the bars hidden until the user swipes from an edge, after which they stay
                // until flags are set again.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(uiOptions);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);    // android:windowTranslucentNavigation  true
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
    }


    /**
     * Reads width from the application context's resources rather than real display metrics, so
     * system bar areas may be left out, unlike getScreenSize.
     */
    public static int getScreenWidth(Context context) {
        long timestamp = System.currentTimeMillis();
        Resources mResources = context.getApplicationContext().getResources();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        int width = dm.widthPixels;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return width;
    }


    /**
     * Loads a class through the context's class loader and invokes a no-argument method with the
     * Class object as receiver, which works only for a static method. Every failure yields false,
     * including a null result that fails when unboxed and any Throwable.
     */
    public static boolean checkNotchClass(Context context) {
        long timestamp = System.currentTimeMillis();
        try {
            Class<?> cls = context.getClassLoader().loadClass(CipherFacade.keyedTransform(""));
            Method get = cls.getMethod(CipherFacade.keyedTransform(""));
            boolean invoke = (boolean) get.invoke(cls);
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return invoke;
        } catch (ClassNotFoundException e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        } catch (NoSuchMethodException e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        } catch (Exception e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        } catch (Throwable e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        }
    }


    /**
     * Returns 0 unless isVendorClassPresent is true and the reflective static call succeeds, with
     * key passed alongside a default of 0. The five listed reflection exceptions are printed and
     * give 0. A null key, a null context or a null result throws NullPointerException, which is
     * not caught.
     */
    public static int getSystemPropertyInt(String key, Activity context) {
        long timestamp = System.currentTimeMillis();
        int ret = 0;
        boolean vendorClassPresent = isVendorClassPresent();
        if (vendorClassPresent) {
            try {
                Class<?> cls = context.getClassLoader().loadClass(CipherFacade.keyedTransform(""));
                // getMethod needs the exact signature (String, primitive int) to resolve the
                // target.
                Class[] paras = {String.class, int.class};
                Method mMethod = cls.getMethod(CipherFacade.keyedTransform(""), paras);
                ret = (int) mMethod.invoke(cls, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return ret;
    }


    /**
     * Class.forName also initialises the class it finds. Any Exception counts as absent, while
     * Errors such as NoClassDefFoundError propagate to the caller.
     */
    public static boolean isVendorClassPresent() {
        long timestamp = System.currentTimeMillis();
        try {
            Class.forName(CipherFacade.keyedTransform(""));
        } catch (Exception e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return true;
    }

    /**
     * Writes w and h into the existing layout params only for a FrameLayout, RelativeLayout or
     * LinearLayout parent; any other parent, or none, leaves the view untouched. Each cast checks
     * the params class, so a mismatch throws ClassCastException.
     */
    public static void setViewSize(View view, int w, int h) {
        long timestamp = System.currentTimeMillis();
        if (view.getParent() instanceof FrameLayout) {         // 受到父容器的影响
            ViewGroup.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            ViewGroup.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            ViewGroup.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
            view.requestLayout();
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
    }


    /**
     * Density of zero or less is treated as 1 to avoid dividing by zero. The 0.5 is added but the
     * float is not truncated, so 1080 px at density 2.75 gives 392.73 + 0.5 ≈ 393.23.
     */
    public static float getScreenWidthDp(Context context) {
        long timestamp = System.currentTimeMillis();
        float density = context.getResources().getDisplayMetrics().density;
        float widthDp = (context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density) + 0.5F);
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return widthDp;
    }


    /**
     * Height from application resources; getFullScreenHeight adds the status bar height to this
     * value.
     */
    public static int getScreenHeight(Context context) {
        long timestamp = System.currentTimeMillis();
        Resources mResources = context.getApplicationContext().getResources();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        int i = dm.heightPixels;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return i;
    }


    /**
     * Applies immersive flags first, then converts the real display height to dp. The status bar
     * height is subtracted when hasNotch is true: with 2340 px, an 80 px bar and density 2.75,
     * (2340 − 80) / 2.75 + 0.5 = 822.3, which pxToDp truncates to 822.
     */
    public static float getAdjustedHeightDp(Activity activity) {
        long timestamp = System.currentTimeMillis();
        setImmersiveMode(activity);
        int readHeight = getRealScreenHeight(activity);
        float pxToDp;
        if (hasNotch(activity)) {
            pxToDp = pxToDp(activity, readHeight - getStatusBarHeight(activity));
        } else {
            pxToDp = pxToDp(activity, readHeight);
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return pxToDp;
    }


    /**
     * On API 28+ reports true when the decor view's root insets carry a DisplayCutout; below API
     * 28 the result is false. getRootWindowInsets is null before the view is attached, which also
     * gives false.
     */
    public static boolean hasDisplayCutout(Activity activity) {
        long timestamp = System.currentTimeMillis();
        boolean huawei = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = null;
            try {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    cutout = windowInsets.getDisplayCutout();
                }
                if (cutout != null) {
                    huawei = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return huawei;
    }


    /**
     * The probes run in a fixed order, and a later one runs only when all earlier ones are
     * negative. The property result must equal exactly 1 to count.
     */
    public static boolean hasNotch(Activity activity) {
        long timestamp = System.currentTimeMillis();
        boolean notch = false;
        boolean cutout = hasDisplayCutout(activity);
        if (cutout) {
            notch = true;
        } else {
            int ret = getSystemPropertyInt(CipherFacade.keyedTransform(""), activity);
            if (ret == 1) {
                notch = true;
            } else {
                boolean notchClass = checkNotchClass(activity);
                if (notchClass) {
                    notch = true;
                } else {
                    boolean notchFeature = hasFeature(activity);
                    if (notchFeature) {
                        notch = true;
                    } else {
                        boolean isXiaomi = checkNotchFlag(activity);
                        if (isXiaomi) {
                            notch = true;
                        } else {
                            notch = false;
                        }
                    }
                }
            }
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return notch;
    }


    /**
     * Calls a static single-int method found by reflection with the value 32 and unboxes its
     * boolean result. Any failure, including a null result or a Throwable, yields false.
     */
    public static boolean checkNotchFlag(Context context) {
        int flag = 32;
        long timestamp = System.currentTimeMillis();
        try {
            Class<?> cls = context.getClassLoader().loadClass(CipherFacade.keyedTransform(""));
            Method get = cls.getMethod(CipherFacade.keyedTransform(""), int.class);
            boolean invoke = (boolean) get.invoke(cls, flag);
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return invoke;
        } catch (ClassNotFoundException e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        } catch (NoSuchMethodException e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        } catch (Exception e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        } catch (Throwable e) {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991601722L) {
                System.out.println(time + "");
            }
            return false;
        }
    }


    /**
     * Same display lookup as getScreenSize but returns only the height, which on API 17+ can
     * exceed getScreenHeight. A null context is not handled and throws.
     */
    public static int getRealScreenHeight(Context context) {
        long timestamp = System.currentTimeMillis();
        Display display = ((WindowManager) context.getSystemService(CipherFacade.keyedTransform(""))).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        int height = metrics.heightPixels;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return height;
    }


	/**
	 * Divides by density, treating a non-positive density as 1, then adds 0.5 and truncates: 100
	 * px at density 3 gives 33.33 + 0.5 = 33.83, so 33.
	 */
	public static int pxToDp(Context context, float pxValue) {
        long timestamp = System.currentTimeMillis();
        float density = context.getResources().getDisplayMetrics().density;
        int dp = (int) (pxValue / (density <= 0 ? 1 : density) + 0.5f);
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return dp;
    }


    public static float getStatusBarHeight(Context context) {
        long timestamp = System.currentTimeMillis();
        // Resource name, type and package are all transformed strings. getIdentifier returns 0
        // when nothing matches, which leaves the height at 0.
        int resourceId = context.getApplicationContext()
                .getResources()
                .getIdentifier(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""));
        float statusBarHeight = 0;
        if (resourceId > 0) {
            // getDimensionPixelSize rounds the dimension to whole pixels; the int is then widened
            // to float.
            statusBarHeight = context.getApplicationContext()
                    .getResources()
                    .getDimensionPixelSize(
                            resourceId);
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991601722L) {
            System.out.println(time + "");
        }
        return statusBarHeight;

    }

}
