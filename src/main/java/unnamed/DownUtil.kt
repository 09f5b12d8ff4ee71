package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/** The scope wallpaper downloads run in; a VIP page cancels them all when it closes. */
object DownUtil {
    @JvmStatic
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun cancelAllCoroutine() {
        scope.coroutineContext.cancelChildren()
    }
}
