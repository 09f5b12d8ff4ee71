package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * The host app's side of the SDK (ServiceRegistrar registers it as AppContextSource): the Application, channel,
 * debug flag and server environment of AppConfig2, the SDK version of the ad config, and the app's own event
 * tracker. The app sets no user agent, collection limits or share texts: those are empty / off.
 */
public class AppContextSourceImpl implements AppContextSource {

    @Override
    public Application getApplication() {
        return AppConfig2.application();
    }

    @Override
    public Context getContext() {
        return AppConfig2.application();
    }

    @Override
    public boolean isDebug() {
        return AppConfig2.isDebug();
    }

    @Override
    public int getEnvironment() {
        return AppConfig2.FlagSwitch.getEnvironment();
    }

    @Override
    public String getChannel() {
        return AppConfig2.channel();
    }

    @Override
    public int getSDKVersionCode() {
        return SdkCore.getSdkVersionCode();
    }

    @Override
    public String getPreferredUserAgent() {
        return null;
    }

    @Override
    public String getUserAgentKey() {
        return null;
    }

    @Override
    public boolean isIdCollectionDisabled() {
        return false;
    }

    @Override
    public boolean isImeiCollectionDisabled() {
        return false;
    }

    /** The SDK keeps its own reports in its statistics store (AdTracker); the app takes none into its tracker. */
    @Override
    public boolean isReportEnabled() {
        return false;
    }

    @Override
    public void report(String eventName, JSONObject params) {
        EventTracker.INSTANCE.trackEvent(eventName, params);
    }

    @Override
    public String getReferrer() {
        return "";
    }

    @Override
    public String getOrigin() {
        return "";
    }

    /** The device id the app's server gave at registration (AppBootstrap). */
    @Override
    public String getDeviceId() {
        return AppConfig2.getUserId();
    }

    @Override
    public String getCustomText() {
        return null;
    }

    @Override
    public String getAltText() {
        return null;
    }
}
