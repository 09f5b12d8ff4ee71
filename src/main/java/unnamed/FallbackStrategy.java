package unnamed;

import android.content.Context;

/**
 * Stand-in source for a platform name the app has no source for: it never starts, so every load
 * through it ends as "no ad".
 */
public class FallbackStrategy extends AdRequest2 {
    private final String name;

    public FallbackStrategy(String name) {
        this.name = name;
    }

    @Override
    public String getSourceName() {
        return name;
    }

    @Override
    public void loadAd(Context context, AdConfig adConfig, AdSourceCallback callback) {
        if (callback != null) {
            callback.onStatusChanged(false, "no ad source " + name);
        }
    }
}
