package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/** The host app's side of the SDK, looked up through ServiceLocator: its context, ids, switches and event sink. */
public interface AppContextSource {
    Application getApplication();

    Context getContext();

    boolean isDebug();

    int getEnvironment();

    String getChannel();

    int getSDKVersionCode();

    String getPreferredUserAgent();

    String getUserAgentKey();

    boolean isIdCollectionDisabled();

    boolean isImeiCollectionDisabled();

    boolean isReportEnabled();

    void report(String eventName, JSONObject params);

    /** Share texts and ids (ShareHelper builds share links and texts from them). */
    String getReferrer();

    String getOrigin();

    String getDeviceId();

    String getCustomText();

    String getAltText();
}
