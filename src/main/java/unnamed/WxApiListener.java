/*
 * Contract for WeChat Open SDK handling: error info, BaseResp responses, started actions, auth
 * requests and launches each get their own method.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WxApiListener {
	void onErrorInfo(int code, Profile error);

	void onResponse(int code, BaseResp ctx2);

	void startAction(Context context, String action, ActionCallback2 listener);

	void onAuthRequest(UserInfoListener loadingListener);

	void handleLaunch(Context ctx, int voicecall, UserInfoListener result);
}
