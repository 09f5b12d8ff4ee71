package unnamed;

import android.content.Context;

/** Opens the page a JSON payload names; the work is WebPageLauncher's (the one payload handler the app has). */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static boolean launchFromPayload(Context context, String payload) {
        return new WebPageLauncher().launchFromPayload(context, payload);
    }

    public static boolean open(Context context, String payload) {
        return launchFromPayload(context, payload);
    }
}
