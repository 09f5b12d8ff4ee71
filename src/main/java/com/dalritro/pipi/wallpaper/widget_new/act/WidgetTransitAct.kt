/*
 * A pass-through activity that createIntent starts with a record id and a widget type as extras.
 * It shows a bare layout, then posts the routing step to run after creation. If MainActivity is
 * running, it opens WidgetDetailAct with those extras. Otherwise it restarts MyLauncherActivity in
 * a cleared task. Either way it finishes itself without a transition animation, and onNewIntent
 * routes re-delivered intents the same way.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.CipherFacade
import unnamed.WidgetConfig

class WidgetTransitAct : Activity() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
         */
        fun createIntent(context: Context, widgetType: Int, cfg: WidgetConfig) =
            Intent(context, WidgetTransitAct::class.java).apply {
                putExtra(CipherFacade.decrypt(""), cfg.recordId)
                putExtra(CipherFacade.decrypt(""), widgetType)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null_icon)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // Posting to the decor view delays routing until the window's message queue runs, after
        // onCreate has returned.
        window.decorView.post { routeToDetail(intent, this) }
    }

    // Opens the widget detail page when the main screen is running, otherwise restarts from the launcher.
    private fun routeToDetail(intent: Intent, act: WidgetTransitAct) {
        if (MainActivity.isRunning()) {
            // Each value falls back to -1 when its extra is absent.
            val intExtra = intent.getIntExtra(CipherFacade.decrypt(""), -1)
            val intExtra1 = intent.getIntExtra(CipherFacade.decrypt(""), -1)
            val detailIntent = Intent(act, WidgetDetailAct::class.java)
            detailIntent.putExtra(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
            detailIntent.putExtra(CipherFacade.decrypt(""), intExtra)
            detailIntent.putExtra(CipherFacade.decrypt(""), intExtra1)
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Closes any open WidgetDetailAct without an animation, so only the one carrying these
            // extras remains.
            ActivityUtils.finishActivity(WidgetDetailAct::class.java, false)
            act.startActivity(detailIntent)
            // Passing 0 and 0 suppresses the transition animation, so this pass-through screen is
            // not seen switching.
            act.overridePendingTransition(0, 0)
            act.finish()
        } else {
            val launcherIntent = Intent(act, MyLauncherActivity::class.java)
            // CLEAR_TASK only works together with NEW_TASK; the task is emptied before the
            // launcher starts fresh.
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            act.startActivity(launcherIntent)
            act.overridePendingTransition(0, 0)
            act.finish()
        }
    }
}
