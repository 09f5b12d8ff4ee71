// Stand-in for the AndroidAutoSize library (not served by Maven): only the members this app calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Rescales an activity's density so that the screen is the given number of dp wide (or high). */
public final class AutoSize {
    private AutoSize() { }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float screen = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (sizeInDp <= 0 || screen <= 0) return;
        float density = screen / sizeInDp;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        apply(metrics, density, fontScale);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, fontScale);
    }

    private static void apply(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
