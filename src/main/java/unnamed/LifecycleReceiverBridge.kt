/*
 * Lifecycle receiver that also accepts new intents, binds ReceiverData and handles intents.
 */
package unnamed

import android.content.Intent
import com.dalritro.pipi.wallpaper.detail.interfaces.BaseLifecycleReceiver

interface LifecycleReceiverBridge : BaseLifecycleReceiver {
    fun onNewIntent(intent: Intent)

    fun bind(data: ReceiverData)

    fun handleIntent(intent: Intent)
}
