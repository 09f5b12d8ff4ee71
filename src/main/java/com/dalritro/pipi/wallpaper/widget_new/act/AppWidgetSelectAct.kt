/*
 * Hosts the page where a widget is picked for one widget id, launched through createIntent with
 * the id and a title. handleIntent runs on the first intent and on every new intent: it reads both
 * extras, sets the mapped title and swaps in either a category list or a widget list fragment.
 * EventBus is registered in onStartEvents and released in onDestroy. A WidgetSelectEvent for the
 * same id launches a new task and closes the page. Views are looked up once and then served from a
 * cache.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.WidgetSelectEvent
import unnamed.WidgetSizeHelper

class AppWidgetSelectAct : BaseActivity() {

    companion object {
        @JvmField
        val EXTRA_TITLE: String = CipherFacade.decrypt("")

        fun createIntent(context: Context, widgetId: Int, title: String): Intent {
            return Intent(context, AppWidgetSelectAct::class.java).apply {
                putExtra(CipherFacade.decrypt(""), widgetId)
                putExtra(CipherFacade.decrypt(""), title)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Stays -1 until handleIntent runs; after that, a missing id extra gives 0, not -1.
     */
    private var widgetId: Int = -1
    /**
     * Kept so a later intent can remove the old fragment in the same transaction that adds its
     * replacement.
     */
    private var currentFragment : BaseFragment? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onStartEvents so the bus stops holding this finished
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetSelectEvent) {
        // Events for any other widget id are ignored. A match starts the activity and then
        // finishes this page so it does not stay on the back stack.
        if (event.value == widgetId) {
            val intent = Intent(CipherFacade.decrypt("")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(CipherFacade.decrypt(""))
            }
            startActivity(intent)
            finish()
        }
    }


    /**
     * A repeated launch that reaches this instance rebuilds the title and fragment from the new
     * extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handleIntent(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_widget_select
    }

    override fun onStartEvents() {
        super.onStartEvents()
        EventBus.getDefault().register(this)
    }

    private fun handleIntent(intent: Intent) {
        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
        this.widgetId = intent.getIntExtra(CipherFacade.decrypt(""), 0)
        val title = intent.getStringExtra(EXTRA_TITLE) ?: CipherFacade.decrypt("")
        // The title is mapped through WidgetSizeHelper before display, while the raw title still
        // picks the fragment below.
        findCachedView<TextView>(R.id.tvTitle)!!.text = WidgetSizeHelper.getMappedKey(title)
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.also {
            transaction.remove(it)
        }
        // One title opens the category list, any other title opens the matching widget list
        currentFragment = if (title == CipherFacade.decrypt("")) {
            WidgetCategoryFragment().apply {
                setCategoryCode(CipherFacade.decrypt(""))
                setSuperWidgetMode(true)
                setSelectedPosition(this@AppWidgetSelectAct.widgetId)
            }
        } else {
            MyWidgetFragment().apply {
                setWidgetKey(title)
                setWidgetId(this@AppWidgetSelectAct.widgetId)
                loadData()
            }
        }
        if (currentFragment != null) {
            transaction.add(R.id.flContainer,currentFragment!!)
        }
        // commit schedules the remove and add together, so the old and new fragments are never
        // both added.
        transaction.commit()
    }

    override fun onInitIntent() {
        super.onInitIntent()
        // Without a launch intent, nothing is set up and widgetId stays -1.
        handleIntent(intent ?: return)
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * On the first lookup of an id, findViewById runs and its result is stored. A null result
     * returns before anything is stored, so that id is looked up again next time. The cast is
     * unchecked, so asking for the wrong view type fails at the caller.
     */
    override fun <T : View> findCachedView(viewId: Int): T? {
        return  viewCache.getOrPut(viewId) {
            this@AppWidgetSelectAct.findViewById(viewId) ?: return null
        } as T
    }

    override fun onBindListeners() {
        super.onBindListeners()
        // The close tap sends a tracking event and then finishes without choosing a widget.
        findCachedView<ImageView>(R.id.close)!!.setOnClickListener {
            EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
            finish()
        }
        // The guide link sends its own tracking event and then shows the accessibility help
        // dialog.
        findCachedView<TextView>(R.id.tvGuide)!!.setOnClickListener {
            EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
            CourseDialogHelper.showAccessible(this)
        }
    }

}
