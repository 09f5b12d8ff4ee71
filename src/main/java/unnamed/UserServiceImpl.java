package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

/**
 * The SDK's user service (ServiceRegistrar registers it as UserService). The app keeps no SDK user record
 * (UserInfoManager, which loads one from the SDK's user API, is not in this build): there is no user info,
 * no sync time, no record to set a user id on, and a load ends in an error.
 */
public class UserServiceImpl implements UserService {

    @Override
    public UserInfo getUserInfo() {
        return null;
    }

    @Override
    public long getLastSyncTime() {
        return 0;
    }

    @Override
    public void loadUser(Callbacks.JsonCallback<UserInfo> onSuccess, Callbacks.ErrorListener onError) {
        if (onError != null) {
            onError.onError(new VolleyError());
        }
    }

    @Override
    public void setUserId(String userId) {
    }
}
