package unnamed;

import android.content.res.Resources;

/** dp to pixel conversion with the system display density. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
