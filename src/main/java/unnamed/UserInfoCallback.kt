/*
 * Callback contract that delivers the new UserInfoBean whenever user info changes.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean

interface UserInfoCallback : BaseCallback {
    fun onUserInfoChanged(userInfo: UserInfoBean)
}
