package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.route.service.INatureTabHelper

/**
 * Looks up the app-style ARouter service; null when no route is registered.
 */
object TabHelperProvider {
    fun helper(): INatureTabHelper? = ARouter.getInstance().navigation(INatureTabHelper::class.java)
}
