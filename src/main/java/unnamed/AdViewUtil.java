package unnamed;

import android.view.View;

/** Ties an ad view's life to the layout that holds it. */
public final class AdViewUtil {
    private AdViewUtil() {
    }

    /** Runs onDetach once the holder leaves the window (the ad view is then released). */
    public static void observeDetach(View holder, View adView, Runnable onDetach) {
        holder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }
}
