/*
 * Draws a home-screen air-conditioner remote and turns its button taps into state changes.
 * onUpdate stores the Context and draws from the state loaded by AirConditionerWidgetManager.
 * refreshWidget renders the control view to a bitmap and attaches one broadcast click intent per
 * button. handleIntent keeps only broadcasts carrying this widget's id and applies the named
 * command through the manager. Any AirConditionerWidgetState event posted on the EventBus repaints
 * through the subscriber, but refreshWidget does nothing until onUpdate has supplied a Context.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetTransitAct
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AirConditionerWidget(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config) {

    /**
     * Set in onUpdate and null before that, so refreshWidget returns early for events that arrive
     * before the first update.
     */
    private var context: Context? = null

    /**
     * Shared by the click intents built in bindCommandClick and the dispatch in handleIntent, so a
     * tap is acted on only if both sides use the same constants.
     */
    companion object {
        @JvmField
        val ACTION_COMMAND = CipherFacade.decode("")
        @JvmField
        val EXTRA_COMMAND = CipherFacade.decode("")
        @JvmField
        val CMD_STATE = CipherFacade.decode("")
        @JvmField
        val CMD_MODE = CipherFacade.decode("")
        @JvmField
        val CMD_SPEED = CipherFacade.decode("")
        @JvmField
        val CMD_ADD = CipherFacade.decode("")
        @JvmField
        val CMD_REDUCE = CipherFacade.decode("")
        @JvmField
        val CMD_SWEEP = CipherFacade.decode("")
    }

    /**
     * Shows an effect only if the freshly loaded state reports power on and at least one widget of
     * this type has effect enabled in its config.
     */
    private fun playSpecialEffect(context: Context) {
        val state = AirConditionerWidgetManager.instance.loadState()
        if (!state.state) return

        val allWidget =
            AppWidgetDatabase.instance.widgetRecordDao.getWidgetsByCode(WidgetType.Creativity_AirConditioner_42.code)
        // Only whether some record matches is used; a config that fails to parse counts as effect
        // off.
        val targetConfig: WidgetConfig? = allWidget.firstOrNull {
            val config = it.parseConfig(AirConditionerConfig::class.java)
            config?.effect ?: false
        }
        targetConfig ?: return
        // Mode 1 picks the cold effect; any other mode, for example 0 or 2, picks the hot one.
        val effect = if (state.mode == 1) SpecialEffects.Cold.effectName else SpecialEffects.Hot.effectName
        DesktopWidgetOverlay.showSpecialEffectWithPermission(context, effect)
    }


    /**
     * The view id is also the PendingIntent request code, because PendingIntent matching ignores
     * extras and equal codes would make every button carry the last command.
     */
    private fun bindCommandClick(views: RemoteViews, id: Int, command: String) {
        val context = this.context
        val intent = Intent(this.context, AppWidget22Provider::class.java).apply {
            // Lets handleIntent drop broadcasts meant for other instances of this widget.
            putExtra(CipherFacade.decode(""), appWidgetId)
            putExtra(EXTRA_COMMAND, command)
            action = ACTION_COMMAND
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context, id, intent, WidgetHelper2.immutableUpdateFlags
        )
        views.setOnClickPendingIntent(id, pendingIntent)
    }

    /**
     * Inflates the control preview off-screen, applies state, colour and opacity, renders it as
     * the background bitmap, then sends RemoteViews with all click intents.
     */
    private fun refreshWidget(state: AirConditionerWidgetState) {
        val context = this.context ?: return
        val inputView = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_creativity_air_conditioner_control_preview, null)
        // This local config shadows the property, so this.config below is the widget's
        // WidgetConfig; a failed parse falls back to a default built from its code.
        val config = config.parseConfig(CreativityConfig::class.java)
            ?: CreativityConfig.createDefault(config.code)
        val controlView = inputView.findViewById<AirConditionerControlView>(R.id.controlView)
        controlView.updateState(state)
        controlView.applyBackgroundColor(config.backgroundColor)
        controlView.applyBackgroundOpacity(config.alpha)

        val views = createRemoteViews(context, R.layout.view_widget_creativity_air_conditioner_control_input)
        val bitmap = WidgetHelper2.createBackgroundBitmap(inputView, this.config)
        views.setImageViewBitmap(R.id.bg, bitmap)
        bindCommandClick(views, R.id.ivState, CMD_STATE)
        bindCommandClick(views, R.id.ivMode, CMD_MODE)
        bindCommandClick(views, R.id.ivAdd, CMD_ADD)
        bindCommandClick(views, R.id.ivReduce, CMD_REDUCE)
        bindCommandClick(views, R.id.ivSpeed, CMD_SPEED)
        bindCommandClick(views, R.id.ivSweep, CMD_SWEEP)
        // Tapping elsewhere on the widget opens WidgetTransitAct, using the widget id plus 1000 as
        // request code.
        views.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context,
                appWidgetId + 1000,
                WidgetTransitAct.createIntent(context, appWidgetId, this.config),
                WidgetHelper2.immutableUpdateFlags
            )
        )
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }

    /**
     * Delivered on the main thread, where refreshWidget inflates and renders the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirConditionerWidgetStateChange(state: AirConditionerWidgetState) {
        refreshWidget(state)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        this.context = context
        refreshWidget(AirConditionerWidgetManager.instance.loadState())
    }

    override fun handleIntent(context: Context, intent: Intent) {
        super.handleIntent(context, intent)
        // Intents without the id extra read as -1 and are ignored here after the base class has
        // handled them.
        if (intent.getIntExtra(CipherFacade.decode(""), -1) != appWidgetId) return
        when (intent.action) {
            ACTION_COMMAND -> {
                // A missing command ends handling; an unknown command matches no branch and
                // changes nothing.
                val command = intent.getStringExtra(EXTRA_COMMAND) ?: return
                when (command) {
                    CMD_STATE -> {
                        // playSpecialEffect loads the state again, so it shows an effect only if
                        // that state reports power on.
                        AirConditionerWidgetManager.instance.applyTogglePower()
                        playSpecialEffect(context)
                    }

                    CMD_MODE -> AirConditionerWidgetManager.instance.applyNextMode()
                    CMD_ADD -> AirConditionerWidgetManager.instance.applyRaiseTemperature()
                    CMD_REDUCE -> AirConditionerWidgetManager.instance.applyLowerTemperature()
                    CMD_SPEED -> AirConditionerWidgetManager.instance.applyNextWindSpeed()
                    CMD_SWEEP -> AirConditionerWidgetManager.instance.applyNextWindDirection()
                }
            }
        }
    }
}
