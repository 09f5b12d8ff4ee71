package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. onCreateView inflates [getLayoutId]; onViewCreated runs the view,
 * data and listener hooks; the first onResume runs the load hooks (lazy loading, so pages of a
 * ViewPager load when first shown); every onResume runs the visibility hooks, onPause the pause hook.
 * Each group lists the names the subclasses use for that step.
 */
abstract class BaseFragment : Fragment() {

    /** Whether the first-load hooks have run for the current view. */
    protected var isDataLoaded = false
        private set

    open fun getLayoutId(): Int = 0
    open fun getLayoutResId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = if (getLayoutId() != 0) getLayoutId() else getLayoutResId()
        return if (layout != 0) inflater.inflate(layout, container, false) else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDataLoaded = false
        // views
        initExtra()
        // the subclasses make their adapters and presenters in initData (or onCreateData), and hand them to their views in initViews
        initData(); onInitData(); onCreateData(); initAdapterData()
        initView(); initViews(); onInitView(); onInitViews(); setupViews()
        initRecyclerView(); setupRecyclerView(); initRecycler(); initAdapter(); setupLoadMore()
        // data
        initObserver(); bindCallbacks()
        registerEventBus(); registerEvents(); registerActivityObserver()
        initViewPager(); setupViewPager()
        // listeners
        initListener(); initListeners(); bindListeners(); setListeners(); setupListeners()
        bindViewListeners(); bindAdapterListeners(); setAdapterListeners(); initAdapterListener()
        initAdapterEvent(); initViewEvent(); initEvent(); bindClickListeners(); bindViewClicks()
        bindTabListeners(); setupItemClicks(); initScrollListener(); initViewListener(); setupViewListeners()
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded) {
            isDataLoaded = true
            onLazyInit()
            loadData(); loadPage(); requestPage(); requestData(); postData(); loadCategories()
            loadInitialData(); loadWidgets(); loadLanding(); loadCurrentFragment()
        }
        onVisible(); onPageResume(); onFragmentShow(); onStartShow(); onPageStart()
        onFragmentResume(); onFragmentVisible(); onPageShow()
        trackPageShow(); trackCurrentPage(); refreshVipInfo()
        (this as? unnamed.CachedViewHost)?.run { refreshLoginState(); updateDeskEntry() }
    }

    override fun onPause() {
        super.onPause()
        onPagePause()
    }

    override fun onDestroyView() {
        clearViewCache()
        super.onDestroyView()
    }

    /** View of this fragment's layout with the given id. */
    open fun findViewById(id: Int): View? = view?.findViewById(id)

    /** Loads again after a failure (e.g. the no-network view was tapped). */
    /** The list's adapter should redraw (e.g. after the tab holding it was selected again). */
    open fun notifyAdapterChanged() {}

    /** Reports that this page's list is on screen (exposure event). */
    open fun reportExposure() {}

    /** Loads the page's list again from its first page. */
    open fun reloadData() {}

    /** Refreshes the page's list (loads it again). */
    open fun refreshData() = reloadData()

    open fun retryLoad() {
        loadData()
    }

    // ---- views ----
    open fun initExtra() {}
    open fun initView() {}
    open fun initViews() {}
    open fun onInitView() {}
    open fun onInitViews() {}
    open fun setupViews() {}
    open fun initRecyclerView() {}
    open fun setupRecyclerView() {}
    open fun initRecycler() {}
    open fun initAdapter() {}
    open fun initAdapterData() {}

    // ---- data ----
    open fun initData() {}
    open fun onInitData() {}
    open fun onCreateData() {}
    open fun initObserver() {}
    open fun registerEventBus() {}
    open fun registerEvents() {}
    open fun registerActivityObserver() {}
    open fun initViewPager() {}
    open fun setupViewPager() {}

    // ---- listeners ----
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun bindViewListeners() {}
    open fun bindAdapterListeners() {}
    open fun setAdapterListeners() {}
    open fun setupLoadMore() {}
    open fun bindCallbacks() {}
    open fun initAdapterListener() {}
    open fun initAdapterEvent() {}
    open fun initViewEvent() {}
    open fun initEvent() {}
    open fun bindClickListeners() {}
    open fun bindViewClicks() {}
    open fun bindTabListeners() {}
    open fun setupItemClicks() {}
    open fun initScrollListener() {}
    open fun initViewListener() {}
    open fun setupViewListeners() {}

    // ---- first load (first onResume) ----
    open fun onLazyInit() {}
    open fun loadData() {}
    open fun loadPage() {}
    open fun requestPage() {}
    open fun requestData() {}
    open fun postData() {}
    open fun loadCategories() {}
    open fun loadInitialData() {}
    open fun loadWidgets() {}
    open fun loadLanding() {}
    open fun loadCurrentFragment() {}

    // ---- shown / hidden ----
    open fun onVisible() {}
    open fun onPageResume() {}
    open fun onFragmentShow() {}
    open fun onStartShow() {}
    open fun onPageStart() {}
    open fun onFragmentResume() {}
    open fun onFragmentVisible() {}
    open fun onPageShow() {}
    open fun trackPageShow() {}
    open fun trackCurrentPage() {}
    open fun refreshVipInfo() {}
    open fun onPagePause() {}

    open fun clearViewCache() {}
}
