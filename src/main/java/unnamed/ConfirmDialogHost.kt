package unnamed

/**
 * Step hooks of the app's confirm-style bottom popups. BaseBottomPopupView calls [initPopup] when such
 * a popup is created; [execute] runs the set-up steps in order (view, data, events, after-init), for
 * popups that run them on show.
 */
interface ConfirmDialogHost {
    fun initPopup() {}
    fun initView() {}
    fun initViews() {}
    fun initData() {}
    fun initListeners() {}
    fun initClickListeners() {}
    fun initObserver() {}
    fun initExtra() {}
    fun initEvent() {}
    fun afterInit() {}
    fun bindListeners() {}
    fun setupPages() {}
    fun setupViewPager() {}
    fun loadTabs() {}
    fun onHide() {}
    fun reportShow() {}
    fun onEmptyHook() {}

    fun execute() {
        initView()
        initViews()
        initData()
        initEvent()
        afterInit()
    }
}
