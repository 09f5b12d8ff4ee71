/*
 * Runs a search screen where typed text, a tapped history chip and a tapped recommendation all
 * lead to performSearch. That method saves the term to a JSON history list in SPUtils, hides the
 * keyboard and preview, resets tabState and passes the term to each WallpaperList4SearchFragment.
 * The two result fragments report back through EventBus SearchEvent messages. Once both tabs have
 * reported, onMessageEvent picks the page to show and hides the progress bar that performSearch
 * opened. SearchRepository returns recommendation data through showGuessData, and initContent must
 * run before initData because it creates presenter and registers EventBus, which onDestroy
 * unregisters.
 */
package com.dalritro.pipi.wallpaper.search

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchGuessListAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryBean
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryListAdapter
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import kotlinx.android.synthetic.main.activity_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.SearchEvent
import unnamed.SearchGuessCallback
import unnamed.SearchRepository
import unnamed.SearchTabState
import unnamed.SlotState

class SearchActivity : BaseActivity(), SearchGuessCallback {


    /**
     * Receives the fragment list in initContent and is attached to vpSearch in initViews.
     */
    val pagerAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewPagerFragmentAdapter(this)
    }

    /**
     * Assigned only in initContent, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SearchRepository

    private val guessAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SearchGuessListAdapter()
    }
    private val historyAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SearchHistoryListAdapter()
    }

    /**
     * Holds the two result fragments in page order: index 0 has fromType 0 and index 1 has
     * fromType 1. The pager shows them in this order, and performSearch iterates this list to send
     * each one the term.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Indexed by tab position in configureTab, so its two entries line up with the two fragments.
     */
    private val tabTitles = arrayOf(CipherFacade.decode(""), CipherFacade.decode(""))

    lateinit var tabMediator: TabLayoutMediator

    /**
     * Records which of the two result tabs have reported for the current search; performSearch
     * resets it and onMessageEvent fills it.
     */
    var tabState = SearchTabState()

    /**
     * @Description 获取透明壁纸跳转
     */
    private fun onTransparentClick(act: SearchActivity, view: View) {
        act.startActivity(Intent(act, TransparentActivity::class.java))
    }

    /**
     * @Description 发现推荐和搜索历史初始化
     */
    private fun setupRecyclerViews() {
        // Recommendations use a two-column vertical grid, while history chips use a wrapping
        // flexbox row so chips of different widths flow onto new lines.
        val manager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        rcvGuessList.layoutManager = manager
        rcvGuessList.adapter = guessAdapter

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW//主轴为水平方向，起点在左端
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP//按正常方向换行
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START//沿主轴起点对齐
        rcvSearchHistoryList.layoutManager = flexboxLayoutManager
        rcvSearchHistoryList.adapter = historyAdapter
    }

    /**
     * @Description 搜索历史的点击事件，开始搜索
     */
    private fun onHistoryItemClick(
        act: SearchActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast assumes the history adapter holds SearchHistoryBean items; a blank name is
        // ignored so no empty search starts.
        val name = (adapter.data[position] as SearchHistoryBean).name
        if (!TextUtils.isEmpty(name)) {
            act.edtSearch.setText(name)
            // Puts the caret after the filled term so the user can keep typing from there.
            act.edtSearch.setSelection(name.length)
            act.performSearch(name)
        }
    }

    /**
     * @Description 搜索逻辑
     */
    private fun performSearch(searchText: String) {
        // Empty text shows a toast and returns before the progress bar opens, so no bar is left
        // waiting for tab events.
        if (TextUtils.isEmpty(searchText)) {
            ToastUtils.showShort(CipherFacade.decode(""))
            return
        }
        // This bar stays up until onMessageEvent has heard from both tabs.
        AppManager.showProgressBar(CipherFacade.decode(""), activity = this)
        //按关键词和权限判断是否显示透明壁纸入口
        if (searchText.contains(CipherFacade.decode("")) && !AppManager.hasAccessPermission()) {
            clTransparent.visibility = View.VISIBLE
        }else{
            clTransparent.visibility = View.GONE
        }
        // Reset happens before the fragments are told to search, so events from this search are
        // counted from a fresh state.
        tabState.reset()
        includeSearchPreView.visibility = View.GONE
        KeyboardUtils.hideSoftInput(edtSearch)
        edtSearch.isCursorVisible = false
        saveSearchHistory(searchText)
        // Only WallpaperList4SearchFragment entries receive the term; any other fragment type in
        // the list is skipped.
        fragments.forEach {
            if (it is WallpaperList4SearchFragment) {
                it.search(searchText)
            }
        }
    }

    /**
     * @Description 保存搜索历史
     */
    private fun saveSearchHistory(searchText: String) {
        // Keeps a most-recent-first list of at most ten distinct terms. For example, stored [cat,
        // dog, sky] plus a search for dog gives [dog, cat, sky]. A new term on a full list of ten
        // goes to the front, making eleven, and subList(0, 10) drops the oldest.
        val bean = SearchHistoryBean()
        bean.name = searchText
        //获取缓存数据
        val history = SPUtils.getInstance().getString(CipherFacade.decode(""))
        // A missing or empty stored string takes the else branch, which starts a one-entry list.
        if (!TextUtils.isEmpty(history)) {
            val listO: MutableList<SearchHistoryBean> = GsonUtils.fromJson(
                history,
                GsonUtils.getListType(SearchHistoryBean::class.java)
            )
            val list = listO.toMutableList()
            var removeIndex = -1
            // Matching is exact and case-sensitive, and the loop stops at the first hit; lists
            // written here never hold a term twice, so one removal is enough.
            for (index in 0 until list.size) {
                if (searchText == list[index].name) {
                    removeIndex = index
                    break
                }
            }
            if (removeIndex != -1) {
                list.removeAt(removeIndex)
            }
            // The new bean always goes to index 0, so a repeated term moves to the front instead
            // of keeping its old place.
            list.add(0, bean)
            val save = GsonUtils.toJson(
                if (list.size > 10) {
                    list.subList(0, 10)
                } else {
                    list
                }
            )
            SPUtils.getInstance().put(CipherFacade.decode(""), save)
        } else {
            val list = mutableListOf<SearchHistoryBean>()
            list.add(bean)
            val save = GsonUtils.toJson(list)
            SPUtils.getInstance().put(CipherFacade.decode(""), save)
        }
    }

    /**
     * @Description 初始化tab view
     */
    private fun configureTab(act: SearchActivity, tab: TabLayout.Tab, position: Int) {
        // Inflated without a parent and tagged with its position so the tab view can be matched to
        // its page.
        val tabView: View =
            LayoutInflater.from(act).inflate(R.layout.layout_mine_tab_item, null)
        val title = act.tabTitles[position]
        tabView.findViewById<TextView>(R.id.tvTabItem).text = title
        tabView.tag = position
        //默认选中第一个
        if (position == 0) {
            // Position 0 starts with the indicator shown and black bold text so the first tab
            // looks selected from the start. Other tabs start grey, matching the styling in
            // onTabUnselected.
            tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            val color = Color.BLACK
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
            tabView.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            val color = Color.GRAY
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
        }
        tab.customView = tabView
    }

    override fun onSearchStateChanged(state: Int) {
    }

    /**
    * @Description 加载banner广告
    */
    private fun loadBannerAd(){
        // Builds an auto-showing banner for slot AdTag.AD_55002, places it in flAd through a
        // SlotState, and shows it with this activity.
        val slotId = AdTag.AD_55002
        val slot =AdShower.AdShowerBuilder(slotId).autoShow()
        val adParams = SlotState()
        adParams.setContainer(flAd)
        slot.setContainer(adParams)
            .build().show(this)
    }

    /**
     * @Description 清空搜索内容
     */
    private fun clearSearchInput(act: SearchActivity, view: View) {
        // Restores the cursor that performSearch hid and reopens the keyboard; the empty text then
        // makes the text watcher hide this clear button.
        act.edtSearch.isCursorVisible = true
        act.edtSearch.setText("")
        KeyboardUtils.showSoftInput(act.edtSearch)
    }

    /**
     * @Description 清空搜索记录
     */
    private fun clearHistory(act: SearchActivity, view: View) {
        // Stores an empty string instead of removing the key, and both loadHistory and
        // saveSearchHistory treat an empty string as no history. Only the group is hidden; the
        // adapter's items stay in place.
        SPUtils.getInstance().put(CipherFacade.decode(""), "")
        act.groupHistory.visibility = View.GONE
    }

    /**
     * @Description 加载搜索记录
     */
    private fun loadHistory() {
        // When nothing is stored, groupHistory keeps whatever visibility the layout gives it and
        // the adapter is left empty.
        val history = SPUtils.getInstance().getString(CipherFacade.decode(""))
        if (!TextUtils.isEmpty(history)) {
            groupHistory.visibility = View.VISIBLE
            val save: MutableList<SearchHistoryBean> = GsonUtils.fromJson(
                history,
                GsonUtils.getListType(SearchHistoryBean::class.java)
            )
            historyAdapter.setList(save.toMutableList())
        }
    }

    /**
     * @Description 搜索输入框获取焦点
     */
    private fun onSearchFocus(act: SearchActivity, view: View) {
        act.edtSearch.isCursorVisible = true
    }

    /**
     * @Description 发现推荐的点击事件，开始搜索
     */
    private fun onGuessItemClick(
        act: SearchActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Type 0 is a plain search word. Without access permission, any other type opens a feature
        // page and returns without searching: 1 opens TransparentActivity, 2 opens the touch
        // wallpaper list, and other values do nothing. With permission, every type falls through
        // to a search by guessName.
        val item = adapter.data[position] as SearchGuessItem
        val itemType = item.type
        if (itemType != 0 && !AppManager.hasAccessPermission()) {
            when (itemType) {
                //透明壁纸设置
                1 -> {
                    act.startActivity(
                        Intent(
                            act,
                            TransparentActivity::class.java
                        )
                    )
                }
                //触摸壁纸列表
                2 -> {
                    TouchWallpaperListAct.start(act, PageTag.SEARCH)
                }
                else -> {
                }
            }
            return
        }
        val guessName = item.guessName
        if (!TextUtils.isEmpty(guessName)) {
            act.edtSearch.setText(guessName)
            // The non-null assertion is backed by the isEmpty check above, which rules out null.
            act.edtSearch.setSelection(guessName!!.length)
            // Logs the tapped word before the search starts.
            EventTracker.track(
                CipherFacade.decode(""),
                EventTracker.buildParams(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    guessName
                )
            )
            act.performSearch(guessName)
        }

    }

    private fun onCancelClick(act: SearchActivity, view: View) {
        act.onBackPressed()
    }

    /**
     * Calls overridePendingTransition after super.finish so the custom animations replace the
     * default exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.activity_enter, R.anim.activity_exit
        )
    }

    /**
     * Unregistering here pairs with the registration in initContent, so no SearchEvent reaches a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //反注册evenBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * @Description 接收evenbus消息，两个tab的结果状态都返回后再决定跳转哪个tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchEvent) {
        // A type 0 event sets the first tab's state and a type 1 event sets the second; isEnabled
        // maps to 1, otherwise 0. Events of any other type change nothing but still run the
        // completion check below.
        if (event.type == 0) {
            if (event.isEnabled) {
                tabState.setFirstState(1)
                Tag.log(CipherFacade.decode(""))
            } else {
                tabState.setFirstState(0)
                Tag.log(CipherFacade.decode(""))
            }
        }
        if (event.type == 1) {
            if (event.isEnabled) {
                tabState.setSecondState(1)
                Tag.log(CipherFacade.decode(""))
            } else {
                tabState.setSecondState(0)
                Tag.log(CipherFacade.decode(""))
            }
        }
        // -1 表示该tab的状态尚未返回
        if (tabState.getFirstState() != -1 && tabState.getSecondState() != -1) {
            // The pager switches to page 1 only when the first tab reported 0 and the second
            // reported 1. For example, (0,1) shows page 1, while (1,1), (1,0) and (0,0) show page
            // 0. Passing false jumps without a scroll animation. Until both states are set, the
            // bar opened by performSearch stays up.
            if (tabState.getFirstState() == 0
                && tabState.getSecondState() == 1
            ) {
                vpSearch.setCurrentItem(1, false)
                Tag.log(CipherFacade.decode(""))
            } else {
                vpSearch.setCurrentItem(0, false)
                Tag.log(CipherFacade.decode(""))
            }
            AppManager.hideProgressBar(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the activity leaves the foreground.
        KeyboardUtils.hideSoftInput(edtSearch)
    }

    /**
     * Starts the recommendation request, whose reply arrives in showGuessData, then shows stored
     * history and loads the banner. It depends on presenter having been created in initContent.
     */
    override fun initData()
    {
        super.initData()//初始化数据
        presenter.requestSearchGuess()//请求搜索推荐数据
        loadHistory()//获取历史
        reserveHook()
        loadBannerAd()
    }

    override fun initContent()
    {
        super.initContent()//初始化内容
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
        //注册evenBus
        EventBus.getDefault().register(this)
        // Registering this activity as the callback lets SearchRepository deliver results through
        // showGuessData.
        presenter=SearchRepository()
        presenter.setSearchGuessCallback(this)
        // The order in which fragments are added fixes their page index, which onMessageEvent
        // relies on when it picks page 0 or 1.
        fragments.add(WallpaperList4SearchFragment().withFromType(0))
        fragments.add(WallpaperList4SearchFragment().withFromType(1))
        pagerAdapter.setFragments(fragments)
    }

    override fun initViews()
    {
        super.initViews()
        setupRecyclerViews()
        vpSearch.adapter = pagerAdapter
        // With only two pages, a limit of one keeps both result fragments created while the user
        // switches tabs.
        vpSearch.offscreenPageLimit = 1
        // The mediator creates one tab per pager page and styles each through configureTab. It
        // must be attached after the adapter is set.
        tabMediator = TabLayoutMediator(
            tbSearch,
            vpSearch
        ) { tab, position ->
            configureTab(this, tab, position)
        }
        tabMediator.attach()
    }

    override fun showGuessData(bean: SearchGuessParentBean?)
    {
        // A null bean is ignored and the current views stay as they are.
        bean ?: return
        //更新发现推荐
        val guessTitle = bean.tips
        // A blank tips or placeholder value falls back to a built-in default text.
        tvGuessTitle.text = if (TextUtils.isEmpty(guessTitle)) CipherFacade.decode("") else guessTitle
        val phSearch = bean.inputPlaceholder
        edtSearch.hint = if (TextUtils.isEmpty(phSearch)) CipherFacade.decode("") else phSearch
        val datas = bean.configHotWords
        // A null or empty hot-word list hides the whole recommendation group instead of showing an
        // empty grid.
        if (datas == null || datas.size <= 0) {
            groupGuessList.visibility = View.GONE
        } else {
            groupGuessList.visibility = View.VISIBLE
            guessAdapter.setList(datas)
        }
    }

    override fun initListeners()
    {
        super.initListeners()
        tvSearchCancel.setOnClickListener { view ->onCancelClick(this, view) }
        tbSearch.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without a custom view is skipped, because all styling here works on the
                // inflated tab layout.
                if (tab.customView == null) {
                    return
                }

                //选中加粗
                tab.customView?.let { customView ->
                    customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    val color = Color.BLACK
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            // Reverses the selected styling. The indicator becomes INVISIBLE rather than GONE, so
            // it keeps its space and the tab width does not shift.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                //未选中状态常规
                tab.customView?.let { customView ->
                    customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    val color = Color.GRAY
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // Only the IME search action is handled and consumed by returning true; any other action
        // returns false and keeps its default handling.
        edtSearch.setOnEditorActionListener { v, actionId, event ->
            //点击搜索的时候隐藏软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming means whitespace-only input fails the empty check in performSearch, and
                // history stores the trimmed term.
                val searchText = edtSearch.text.trim().toString()
                EventTracker.track(
                    CipherFacade.decode(""),
                    EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        searchText
                    )
                )
                performSearch(searchText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        //清空搜索记录
        imgSearchHistoryDelete.setOnClickListener { view -> clearHistory(this, view) }
        guessAdapter.setOnItemClickListener { adapter, view, position ->
            onGuessItemClick(this, adapter, view, position)
        }
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            onHistoryItemClick(this, adapter, view, position)
        }
        // Tapping the field brings back the cursor that performSearch turned off.
        edtSearch.setOnClickListener { view -> onSearchFocus(this, view) }
        imgSearchInputClear.setOnClickListener { view -> clearSearchInput(this, view) }
        edtSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(s.toString())){
                    imgSearchInputClear.visibility=View.GONE
                } else {
                    imgSearchInputClear.visibility=View.VISIBLE
                }
            }
        })
        imgSetTransparentWallpaper.setOnClickListener { view -> onTransparentClick(this, view) }
    }

    private fun reserveHook() {

    }

    /**
     * Supplies the layout that the synthetic view references in this class read from.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }
}
