package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils

/**
 * Base of the app's screens. onCreate sets the layout from [getLayoutId] (or one of its other
 * names) and then runs the subclass hooks in this order: intent, views, presenter, data,
 * listeners, first load. Each group lists the names the subclasses use for that step.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Layout of the screen; 0 = none (the subclass sets its own content). */
    open fun getLayoutId(): Int = 0
    open fun getLayoutResId(): Int = 0
    open fun getLayoutRes(): Int = 0
    open fun getLayout(): Int = 0
    open val mLayoutId: Int = 0

    /** Status bar: transparent over the layout (true) or the theme's colour. */
    open fun isTransparentStatus(): Boolean = true
    open fun isFullScreenMode(): Boolean = false
    open fun isToolbarEnabled(): Boolean = false

    /** Whether the screen can be closed by swiping back. */
    open fun isSwipeBackEnabled(): Boolean = true

    /** Whether the full-screen ad may show when the app comes back to the foreground on this screen. */
    open fun allowsForegroundAd(): Boolean = true

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Lock to portrait, except on Android 8.0 (translucent screens may not fix it there)
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
        }
        val layout = resolveLayoutId()
        if (layout != 0) {
            setContentView(layout)
        }
        setupWindow()
        if (isToolbarEnabled()) supportActionBar?.show() else supportActionBar?.hide()

        // intent and parameters
        onInitIntent(); initIntent(); readIntent(); loadThemeFromIntent(); loadThemeData(); initBefore(); initParameters(); loadDataFromBean()
        // the screens make their adapters and pages in initData (SearchActivity its presenter in initContent), and hand them to their views in initView(s)
        initContent(); initData(); onInitData()
        // views
        initView(); initViews(); bindViews(); initWidgets(); setupViews(); setupContent()
        onSetup(); initialize(); onInitialize(); initFragments(); addAvatarFragment()
        setupAdapter(); initRecycler(); initRecyclerView(); setupRecycler(); initAdapter(); initList()
        initPayView(); initPetList(); initPet(); setupMakeItems(); setupLoadMore()
        // presenter and data
        initPresenter(); setupPresenter()
        initVipScene()
        setupViewPager(); setupTabMediator(); setupPager(); populateFragments()
        // listeners
        bindListeners(); initListener(); initListeners(); setListeners(); setupListeners()
        bindViewClicks(); bindClickListeners(); onBindListeners(); setClickListeners(); setupItemClicks()
        initEvent(); onStartEvents()
        // first load
        loadData(); postData(); requestData(); loadProducts(); loadSubjects()
        loadPetData(); loadPetPage(); fetchAuthorInfo()
        onStartLoad(); onPageEnter(); onViewReady()
    }

    private fun resolveLayoutId(): Int =
        intArrayOf(getLayoutId(), getLayoutResId(), getLayoutRes(), getLayout(), mLayoutId).firstOrNull { it != 0 } ?: 0

    private fun setupWindow() {
        if (isFullScreenMode()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (isTransparentStatus()) {
            BarUtils.transparentStatusBar(this)
            BarUtils.setStatusBarLightMode(this, true)
        }
    }

    // ---- intent and parameters ----
    open fun onInitIntent() {}
    open fun initIntent() {}
    open fun readIntent() {}
    open fun initBefore() {}
    open fun initParameters() {}

    // ---- views ----
    open fun initView() {}
    open fun initViews() {}
    open fun bindViews() {}
    open fun initWidgets() {}
    open fun setupViews() {}
    open fun initContent() {}
    open fun setupContent() {}
    open fun onSetup() {}
    open fun initialize() {}
    open fun onInitialize() {}
    open fun initFragments() {}
    open fun addAvatarFragment() {}
    open fun initRecycler() {}
    open fun initRecyclerView() {}
    open fun setupRecycler() {}
    open fun setupAdapter() {}
    open fun initAdapter() {}
    open fun initList() {}
    open fun initPayView() {}
    open fun initPetList() {}
    open fun initPet() {}
    open fun setupMakeItems() {}
    open fun setupLoadMore() {}

    // ---- presenter and data ----
    open fun initPresenter() {}
    open fun setupPresenter() {}
    open fun initData() {}
    open fun onInitData() {}
    open fun initVipScene() {}
    open fun setupViewPager() {}
    open fun populateFragments() {}
    open fun setupPager() {}
    open fun setupTabMediator() {}

    // ---- listeners ----
    open fun bindListeners() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun bindViewClicks() {}
    open fun bindClickListeners() {}
    open fun onBindListeners() {}
    open fun setClickListeners() {}
    open fun setupItemClicks() {}
    open fun initEvent() {}
    open fun onStartEvents() {}

    // ---- first load ----
    open fun loadData() {}
    open fun postData() {}
    open fun requestData() {}
    open fun loadProducts() {}
    open fun loadSubjects() {}
    open fun loadThemeData() {}
    open fun loadThemeFromIntent() {}
    open fun loadPetData() {}
    open fun loadPetPage() {}
    open fun loadDataFromBean() {}
    open fun fetchAuthorInfo() {}
    open fun onStartLoad() {}
    open fun onPageEnter() {}
    open fun onViewReady() {}

    // ---- teardown ----
    /** Drops cached views when the screen goes away. */
    open fun clearViews() {}
    open fun clearViewCache() {}
    open fun onReleaseResources() {}

    /** View looked up once and kept by the subclass (see BaseWidgetActivity). */
    open fun <T : View> findCachedView(viewId: Int): T? = findViewById(viewId)

    override fun onDestroy() {
        onReleaseResources()
        clearViewCache()
        clearViews()
        super.onDestroy()
    }
}
