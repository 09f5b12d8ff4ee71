/*
 * Callback contract for results. Implementers supply onResultReceived and onUserInfo, while onResp
 * has a default body, so overriding it is optional.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public interface UserInfoListener {
    /**
     * 收到结果时回调
     */
    void onResultReceived(Profile profile);

    /**
     * 收到用户信息时回调
     */
    void onUserInfo(UserInfo info);
    default void onResp(BaseResp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991605121L) {
            System.out.println(l + "ms)");
        }
    }
}
