// Stand-in for the WeChat sign-in service (sign-in is not rebuilt): every sign-in answers "not signed in".
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SignedOutWxApi implements WxApiListener {

    private static Profile notSignedIn() {
        Profile profile = new Profile();
        profile.setCount(-1);
        profile.setDescription("not signed in");
        return profile;
    }

    @Override
    public void onErrorInfo(int code, Profile error) {
    }

    @Override
    public void onResponse(int code, BaseResp resp) {
    }

    /** An action through the WeChat client: fails, as no one is signed in. */
    @Override
    public void startAction(Context context, String action, ActionCallback2 listener) {
        listener.onFailure(-1, "not signed in");
    }

    /** The login dialog's sign-in: not signed in. */
    @Override
    public void onAuthRequest(UserInfoListener listener) {
        listener.onResultReceived(notSignedIn());
    }

    /** The sign-in at launch: not signed in. */
    @Override
    public void handleLaunch(Context context, int code, UserInfoListener listener) {
        listener.onResultReceived(notSignedIn());
    }
}
