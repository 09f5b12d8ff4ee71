package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the banner views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes a view out of its parent so it can be added to another container. */
    public static void prepare(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Lays out and redraws a view again. */
    public static void refresh(View view) {
        if (view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }
}
