/*
 * Opens a VIP screen chosen from the app style setting and the AppConfig2.FlagSwitch value, after
 * handing the event helper to BaseVipActivity.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.nature.FingerTipVipActivity
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

object VipRouter {

    fun navigateToVip(context: Context, helper: EventHelper) {
        // Stored in a shared static field before any screen is opened, on every branch.
        BaseVipActivity.eventHelper = helper
        if (AppManager.isAppStyleEnabled()) {
            // The switch value is matched against decoded strings in branch order; the first equal
            // one wins.
            when (AppConfig2.FlagSwitch.getSwitchValue()) {
                CipherFacade.decode("") -> {
                    FingerTipVipActivity.start(context)
                }
                // All of these values lead to the same route path, opened through ARouter without
                // using the context.
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("") -> {
                    ARouter.getInstance().build(CipherFacade.decode(""))
                        .navigation()
                }
                else -> {
                    // Unmatched switch values fall back to this screen.
                    NatureGrantVipAct.startVip(context)
                }
            }
        } else {
            // Used whenever app style is disabled, regardless of the switch value.
            GrantVipAct.start2(context)
        }
    }
}
