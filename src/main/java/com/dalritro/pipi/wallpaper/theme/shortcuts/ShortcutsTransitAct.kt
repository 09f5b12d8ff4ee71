/*
 * Opens the app that a pinned shortcut targets on Android O and later. It reads the package and
 * activity names from the intent extras, starts that component in a new task with no transition
 * animation, and then finishes. onCreate and onNewIntent both take this path.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade

class ShortcutsTransitAct : Activity() {
    private fun handleIntent(intent: Intent?) {
        // Posting to the decor view runs the launch after onCreate or onNewIntent has returned.
        window.decorView.post {
            launchTarget(intent, this)
        }
    }

    companion object {
        private fun launchTarget(intent: Intent?, act: Activity) {
            Tag.instanceTag(CipherFacade.keyedTransform(""))
            val pkgName = intent?.getStringExtra(CipherFacade.keyedTransform(""))
            val actName = intent?.getStringExtra(CipherFacade.keyedTransform(""))
            // When either extra is missing, nothing is started and the activity stays open on its
            // layout.
            if (pkgName != null && actName != null) {
                val newIntent = Intent(CipherFacade.keyedTransform("")).apply {
                    addCategory(CipherFacade.keyedTransform(""))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    component = ComponentName(pkgName, actName)
                }
                Tag.instanceTag(CipherFacade.keyedTransform(""))
                act.startActivity(newIntent)
                // Passing zero for both animations hides the switch, so the hop through this
                // activity shows no transition.
                act.overridePendingTransition(0, 0)
                Tag.instanceTag(CipherFacade.keyedTransform(""))
                act.finish()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_null_icon)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
