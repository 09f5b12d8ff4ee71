package unnamed

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity

/** The intent widgets use to open the app: the launcher screen, which then goes to the page in its extras. */
object IntentFactory {
    fun newIntent(context: Context): Intent =
        Intent(context, MyLauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun createLaunchIntent(context: Context): Intent = newIntent(context)
}
