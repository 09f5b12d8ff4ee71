/*
 * Shows a preview of one home-screen widget picked by an integer type from 1 to 9, with its title
 * and two styled hint lines, and logs a view event each time the screen is built. The type and
 * title come from the launching intent in onInitData and again in onNewIntent, and initViews reads
 * those fields, so they must be set before it runs. A broadcast receiver is registered in
 * onInitData and released in onDestroy, and it listens for the pin-success broadcast that
 * requestPinWidget attaches to its request. Every back action goes through goBack instead of the
 * default stack pop.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetHelper2

class WidgetDetailActivity : BaseActivity() {
    /**
     * One receiver instance per activity, kept in a field so onDestroy unregisters the same object
     * that onInitData registered.
     */
    private val receiver = AppWidgetBroadcastReceiver()

    companion object {
        @JvmField
        val EXTRA_WIDGET_TYPE = CipherFacade.keyedTransform("")
        @JvmField
        val EXTRA_WIDGET_TITLE = CipherFacade.keyedTransform("")
        private val ACTION_WIDGET_PINNED = CipherFacade.keyedTransform("")
    }

    /**
     * 0 is the default when the extra is missing; it matches no preview in updatePreviewImage and
     * falls back to AppWidget1 in requestPinWidget.
     */
    var widgetType = 0
    var widgetTitle = ""
    /**
     * A new intent rereads both fields with the same defaults as onInitData and rebuilds the
     * views, which also logs the view event again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        widgetType = intent?.getIntExtra(EXTRA_WIDGET_TYPE, 0) ?: 0
        widgetTitle =
            intent?.getStringExtra(EXTRA_WIDGET_TITLE) ?: CipherFacade.keyedTransform("")
        initViews()
    }

    override fun onInitData() {
        super.onInitData()
        widgetType = intent.getIntExtra(EXTRA_WIDGET_TYPE, 0)
        widgetTitle =
            intent.getStringExtra(EXTRA_WIDGET_TITLE) ?: CipherFacade.keyedTransform("")

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_WIDGET_PINNED)
        // The ACTION_WIDGET_PINNED broadcast is received only while this registration lasts, that
        // is until onDestroy, so a pin that completes after the activity is gone is not reported
        // here.
        registerReceiver(receiver, intentFilter)
    }

    override fun initViews() {
        super.initViews()


        // Logged on every initViews call, so each new intent produces another event carrying the
        // new title.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                widgetTitle
            )
        )


        findViewById<TextView>(R.id.tvTitle).text = widgetTitle
        updatePreviewImage()
        updateSpanTexts()
    }

    private fun updatePreviewImage() {
        // Types 1 to 9 each pick one preview image; any other value, such as the default 0, leaves
        // whatever image the layout already shows.
        when (widgetType) {
            1 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_sim)
            }
            2 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_simple)
            }
            3 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_tech)
            }
            4 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_tech)
            }
            5 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_two_2)
            }
            6 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_two_1)
            }
            7 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_clock_1)
            }
            8 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_calander)
            }
            9 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_scan)
            }
        }
    }

    private fun updateSpanTexts() {
        // SpanUtils applies a style to the segment appended just before it, so only the middle of
        // the three segments in tv2 is gray and in tv4 only the app name is white.
        SpanUtils.with(findViewById<TextView>(R.id.tv2))
            .append(CipherFacade.keyedTransform(""))
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.GRAY)
            .append(CipherFacade.keyedTransform(""))
            .create()
        SpanUtils.with(findViewById<TextView>(R.id.tv4))
            .append(CipherFacade.keyedTransform(""))
            .append(resources.getString(R.string.app_name))
            .setForegroundColor(Color.WHITE)
            .create()
    }

    override fun bindViewClicks() {
        super.bindViewClicks()
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener {
            goBack()
        }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener {
            onWidgetSetup()
        }
    }

    /**
     * Does not call super; goBack finishes the activity itself after opening MainActivity.
     */
    override fun onBackPressed() {
        goBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    /**
     * Starts MainActivity before finishing, so leaving this screen always lands on the main
     * screen, even when it was not underneath in the stack.
     */
    private fun goBack() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun onWidgetSetup() {
    }

    // Only some ROMs get the in-app pin request; the rest are sent to the course screen.
    private fun setupWidget() {
        // requestPinAppWidget exists only from API 26, so older devices always get the course
        // screen.
        if (Build.VERSION.SDK_INT >= 26) {
            if (RomUtils.isHuawei() || RomUtils.isOppo() || CipherFacade.keyedTransform("") == RomUtils.getRomInfo().name) {
                requestPinWidget()
            } else {
                openCourse()
            }
        } else {
            openCourse()
        }
    }

    private fun openCourse() {
        startActivity(Intent(this@WidgetDetailActivity, WidgetCourseAct::class.java))
    }

    private fun requestPinWidget() {
        // Repeats the API 26 check so the method stays guarded when called without going through
        // setupWidget.
        if (Build.VERSION.SDK_INT >= 26) {
            val widgetManager = getSystemService(AppWidgetManager::class.java)
            val widget: Class<*>
            // Example: widgetType 6 pins AppWidget6, while 0 or any value outside 1 to 9 falls
            // back to AppWidget1.
            when (widgetType) {
                1 -> widget = AppWidget1::class.java
                2 -> widget = AppWidget2::class.java
                3 -> widget = AppWidget3::class.java
                4 -> widget = AppWidget4::class.java
                5 -> widget = AppWidget5::class.java
                6 -> widget = AppWidget6::class.java
                7 -> widget = AppWidget7::class.java
                8 -> widget = AppWidget8::class.java
                9 -> widget = AppWidget9::class.java
                else -> widget = AppWidget1::class.java
            }

            val provider = ComponentName(this, widget)
            var successCallback: PendingIntent? = null
            // The callback is built only when the current launcher supports pinning; otherwise
            // successCallback stays null and no pin request is made at all.
            if (widgetManager.isRequestPinAppWidgetSupported) {
                // No component is set, so the broadcast reaches receivers registered for
                // ACTION_WIDGET_PINNED, such as the one this activity registers in onInitData.
                val pinnedWidgetCallbackIntent = Intent()
                pinnedWidgetCallbackIntent.action = ACTION_WIDGET_PINNED
                pinnedWidgetCallbackIntent.putExtra(CipherFacade.keyedTransform(""), widgetTitle)
                // The fixed request code 20001 and the fixed action mean repeated requests resolve
                // to the same PendingIntent identity, because extras are not part of that match.
                successCallback = PendingIntent.getBroadcast(
                    this@WidgetDetailActivity,
                    20001,
                    pinnedWidgetCallbackIntent,
                    WidgetHelper2.immutableUpdateFlags
                )
            }
            if (null != successCallback) {
                widgetManager.requestPinAppWidget(provider, null, successCallback)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_widget_detail
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity; the widget title reaches
     * it only through the broadcast intent's extra.
     */
    class AppWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            // A missing extra becomes an empty title instead of null before it is logged.
            val title = intent.getStringExtra(CipherFacade.keyedTransform("")) ?: ""

            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    title)
            )
        }
    }
}
