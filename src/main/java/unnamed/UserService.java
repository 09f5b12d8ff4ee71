package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** The signed-in user service (registered in ServiceLocator). */
public interface UserService {
    UserInfo getUserInfo();

    long getLastSyncTime();

    void loadUser(Callbacks.JsonCallback<UserInfo> onSuccess, Callbacks.ErrorListener onError);

    void setUserId(String userId);
}
