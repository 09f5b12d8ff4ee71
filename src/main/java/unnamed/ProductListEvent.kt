package unnamed

/**
 * EventBus event after login or logout: the logged-in profile, and whether the user is now logged in.
 */
class ProductListEvent(val profile: Profile? = null, isLogin: Boolean) {
    val isSuccess: Boolean = isLogin
    fun isLoginSuccess(): Boolean = isSuccess
    fun getUserAccount(): Profile? = profile
}
