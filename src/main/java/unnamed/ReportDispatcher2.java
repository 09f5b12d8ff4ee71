package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Passes chosen reports on to the host app's own event sink (AppContextSource.report), when the host has one. */
public final class ReportDispatcher2 {
    private static final ReportDispatcher2 INSTANCE = new ReportDispatcher2();

    private ReportDispatcher2() {
    }

    public static ReportDispatcher2 getInstance() {
        return INSTANCE;
    }

    public void dispatch(Context context, String eventName, JSONObject content) {
        AppContextSource host = ServiceLocator.get(AppContextSource.class);
        if (host != null && host.isReportEnabled()) {
            host.report(eventName, content);
        }
    }
}
