/*
 * Gives AdObject subclasses a bindView that leaves the container and click view untouched; it only
 * times an empty interval and prints it above a fixed threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdView<T> extends AdObject<T> {

    public BaseAdView(T data, @Nullable AdListener2 baseAdListener) {
        super(data, baseAdListener);
    }

    @Override
    public void bindView(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        // Both timestamps are taken back to back, so the printed branch depends on this fixed
        // limit.
        if (duration > 1766991599372L) {
            System.out.println(duration + "ms)");
        }
    }
}
