package unnamed

import com.blankj.utilcode.util.SPUtils

/** Values of the remote config, kept by type. */
object RemoteConfig {
    @JvmStatic
    fun getValue(type: Int): String = SPUtils.getInstance().getString(CipherFacade.decode("") + type, "")
}
