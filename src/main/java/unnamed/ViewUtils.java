package unnamed;

import android.view.View;

/** View helpers of the banner views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Lays out and redraws a view again. */
    public static void refresh(View view) {
        if (view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }
}
