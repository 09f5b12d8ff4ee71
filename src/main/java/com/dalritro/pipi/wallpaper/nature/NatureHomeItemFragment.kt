/*
 * Shows one home tab's wallpaper grid for a single category, loaded page by page through
 * HomePresenter. Data flows from onFragmentShow, pull-to-refresh or load-more into loadListData
 * and presenter.loadHomeItems, and comes back through the HomeTabContract callback
 * onWallPaperListLoaded, which replaces or extends the adapter list and moves requestPage forward.
 * initData must run before initView and initAdapterListener, because it creates the lateinit
 * adapter and presenter, and a category must be set through withCategory or setCategory or nothing
 * is ever requested. Like and collect events from EventBus update the loaded beans in place. A
 * header on some tabs starts a permission request and media picker that open the make-wallpaper
 * screens.
 */
package com.dalritro.pipi.wallpaper.nature

import com.dalritro.pipi.wallpaper.home.fragment.HomeTabAdBeanMapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.talratra.guang.pack.view.RoundImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.CipherFacade
import unnamed.MediaTypes
import unnamed.LikeCollectEvent
import unnamed.HomeTabContract
import unnamed.PagedWallpapers
import unnamed.AppConfig2
import unnamed.ListScrollHelper
import unnamed.AdRequest
import unnamed.PictureHelper
import unnamed.ResultCallback

/**
 * 首页 Tab分类页
 *
 */
class NatureHomeItemFragment : BaseFragment(), HomeTabContract {

    /**
     * Running total of vertical scroll in pixels, built from each onScrolled dy. It is compared
     * with twice rootHeight to decide whether the back-to-top button shows, and is set to 0 when
     * that button is tapped.
     */
    private var scrollOffset: Int = 0
    /**
     * Also adds up each dy, but it is never reset; outside its own setter it is read only through
     * getRefreshMode.
     */
    private var refreshMode: Int = 0
    /**
     * When null, loadListData sends no request; its name is also sent with tracking events and
     * decides whether addHeaderView adds the header.
     */
    private var category: CategoryBean? = null
    /**
     * Stays 0 until the post in initData measures the root layout, so until then any downward
     * scroll past 0 shows the top button.
     */
    private var rootHeight: Int = 0
    lateinit var presenter: HomePresenter
    /**
     * Turns each loaded page into adapter items through HomeTabAdBeanMapper; it is reset whenever
     * page 1 arrives.
     */
    private var listHelper: ListDataHelper = ListDataHelper()
    private var wallPaperList: ArrayList<WallPaperBean> = ArrayList()
    lateinit var adapter: BaseQuickAdapter<WallPaperBean, BaseViewHolder>
    /**
     * 1-based page to ask for next. refresh sets it back to 1, and onWallPaperListLoaded raises it
     * only after a full page.
     */
    private var requestPage = 1
    /**
     * Doubles as getPageCount: 0 picks the video maker, 1 the picture maker, and it is passed as
     * sourceId when a detail screen opens.
     */
    private var tabPosition: Int = 0
    /**
     * Both the full-page threshold and the adapter's preLoadNumber, so load-more fires about one
     * page before the end.
     */
    private var pageSize = 26

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so events are still received
        // while only the view is being recreated.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and updates the first bean whose id matches. Only the first true
     * flag is applied, in the order collect, like, cancel-collect, cancel-like, and each changes a
     * count by exactly one. The adapter is not notified, so cells already on screen show the new
     * values only when they are bound again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(kc: LikeCollectEvent) {
        //收藏点赞更新
        for (bean in adapter.data as ArrayList<WallPaperBean>) {
            if (bean.id == kc.id) {
                if (kc.isCollect) {
                    bean.collectNum = bean.collectNum + 1
                    bean.collectStatus = true

                } else if (kc.isLike) {
                    bean.likeNum = bean.likeNum + 1
                    bean.likeStatus = true
                } else if (kc.isCancelCollect) {
                    bean.collectNum = bean.collectNum - 1
                    bean.collectStatus = false
                } else if (kc.isCancelLike) {
                    bean.likeNum = bean.likeNum - 1
                    bean.likeStatus = false
                }
                Tag.instanceTag(CipherFacade.decrypt("") + bean)
                // Ids are treated as unique, so scanning stops after the first match.
                break
            }
        }
    }


    fun setCategory(bean: CategoryBean?) {
        this.category = bean
    }


    fun setTabPosition(tabPosition: Int) {
        this.tabPosition = tabPosition
    }

    /**
     * Returns this so tab position and category can be set in one chain before the fragment is
     * shown.
     */
    fun withTabPosition(position: Int): NatureHomeItemFragment {
        setTabPosition(position)
        return this
    }

    fun withCategory(bean: CategoryBean?): NatureHomeItemFragment {
        this.category = bean
        return this
    }

    override fun initData() {
        super.initData()
        // The adapter holds wallPaperList, so the fragment and the adapter share one backing list.
        adapter = NatureWallPaperListC2Adapter(
            requireActivity(),
            wallPaperList
        )
        adapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), "")
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        // post delays the height read until after layout; reading it at once would usually give 0.
        val rootLayout = findViewById(R.id.rootView) as ConstraintLayout?
        rootLayout?.post {
            rootHeight = (findViewById(R.id.rootView) as ConstraintLayout?)?.height ?: 0
        }

    }

    fun getRequestPage(): Int {
        return requestPage
    }

    /**壁纸列表*/
    override fun onWallPaperListLoaded(list: ArrayList<WallPaperBean>) {
        // On page 1 the list and listHelper are replaced; later pages are appended. Example with
        // pageSize 26: a page of 26 calls loadMoreComplete and moves requestPage from 1 to 2,
        // while a page of 10 calls loadMoreEnd and leaves requestPage unchanged, so load-more
        // stops.
        if (requestPage == 1) {
            finishRefreshing()
            listHelper.reset()
            adapter.setList(
                listHelper.buildList(list) { bean, type ->
                    HomeTabAdBeanMapper(type)
                })
            // The empty view is set only for an empty first page. Failures are swallowed, for
            // example requireContext throwing once the fragment is detached.
            if (list.size == 0) {
                /**
                 * 空列表
                 */
                try {
                    adapter.setEmptyView(
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.layout_empty_for_wallpaper_list,
                            null
                        ).also {
                            it.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                                .text = CipherFacade.decrypt("")
                        }
                    )
                } catch (e: Exception) {
                }
            }
        } else {
            //分页使用
            adapter.addData(
                listHelper.buildList(list) { bean, type ->
                    HomeTabAdBeanMapper(type)
                })
        }
        // A page counts as full only when its size reaches pageSize; a shorter page marks the end
        // of the data.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            requestPage++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun setRootHeight(rootHeight: Int) {
        this.rootHeight = rootHeight
    }

    fun getRootHeight(): Int {
        return rootHeight
    }

    fun setRefreshMode(refreshMode: Int) {
        this.refreshMode = refreshMode
    }

    fun getRefreshMode(): Int {
        return refreshMode
    }

    fun setRequestPage(requestPage: Int) {
        this.requestPage = requestPage
    }

    fun getCategory(): CategoryBean? {
        return category
    }

    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    /**
     * Stops both spinners but leaves requestPage as it was, so the next load asks for the same
     * page again. The catch covers an adapter that was never created or a view that is gone.
     */
    override fun onError(error: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (ignored: Exception) {
        }
    }

    fun getScrollOffset(): Int {
        return scrollOffset
    }

    fun getListHelper(): ListDataHelper {
        return listHelper
    }

    fun setListHelper(helper: ListDataHelper) {
        this.listHelper = helper
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached Views belong to the destroyed hierarchy; without clearing, findViewById would
        // return detached views after the view is recreated.
        clearViewCache()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_tab_nature
    }

    /**
     * Caches view lookups by id so that repeated findViewById calls skip walking the view tree.
     */
    val viewCache: MutableMap<Int?, View?> = mutableMapOf<Int?, View?>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDayRecommendLoaded(info: HomeDayRecommendInfo) {
    }

    /**
     * Only non-null results are cached. Before the view exists it returns null, and callers that
     * cast with a non-null `as` then throw.
     */
    override fun findViewById(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = view
            v = v?.findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }

    /**
     * Every show requests the current requestPage. After a full first page that is page 2, so a
     * later show appends that page instead of reloading.
     */
    override fun onFragmentShow() {
        super.onFragmentShow()
        loadListData()
    }

    private fun loadListData() {
        val bean = category
        if (bean != null) {
            // tabPosition is passed as the page count, next to the current page and page size.
            presenter.loadHomeItems(bean.id, getRequestPage(), getPageSize(), getPageCount(), getCategory()?.name)
        }
    }

    /**
     * Setting page 1 first makes onWallPaperListLoaded replace the list and reset listHelper
     * instead of appending.
     */
    private fun refresh() {
        requestPage = 1
        loadListData()
    }

    override fun initListener() {
        super.initListener()
        (findViewById(R.id.srlHomeTab) as SmartRefreshLayout).setOnRefreshListener {
            refresh()
        }
        (findViewById(R.id.listHomeTab) as RecyclerView).also {
            ListScrollHelper.attach(it)
        }.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //记录滚动的距离
                scrollOffset += dy
                refreshMode += dy
                // Example: with rootHeight 800, the button appears once more than 1600 px have
                // been scrolled downward and hides again when scrolling back below that.
                if (scrollOffset > rootHeight * 2) {
                    (findViewById(R.id.imgHomeListTop) as ImageView?)?.visibility = View.VISIBLE
                } else {
                    (findViewById(R.id.imgHomeListTop) as ImageView?)?.visibility = View.GONE
                }
            }
        })
        (findViewById(R.id.imgHomeListTop) as ImageView).setOnClickListener {
            // Resetting keeps the threshold check in step with the jump back to the top.
            scrollOffset = 0
            (findViewById(R.id.listHomeTab) as RecyclerView).scrollToPosition(0)
            (findViewById(R.id.imgHomeListTop) as ImageView?)?.visibility = View.GONE
        }
    }

    override fun initAdapterListener() {
        super.initAdapterListener()
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            onItemClicked(baseQuickAdapter, view, i)
        }
        // Load-more reuses loadListData, which requests the requestPage value that the last full
        // page raised.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadListData()
        }
    }

    /**
     * After read/write permission is granted, tab 0 picks media for MakeVideoActivity and tab 1
     * uses the for-result picker for MakePictureActivity. Other tab positions, and a denial, do
     * nothing.
     */
    private fun requestMakePermission() {
        PermissionHelper.requestRwPermission(
            requireActivity(),
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    val pictureCallback = object : ResultCallback<PictureHelper.SelectionResult> { override fun call(it: PictureHelper.SelectionResult) {
                        startMakeActivities(it.type, it.elementClass, it.mediaList)
                    } }
                    if (getPageCount() == 0) {//视频
                        PictureHelper.pickSingleImage(
                            CipherFacade.decrypt(""),
                            requireActivity(),
                            MakeVideoActivity::class.java,
                            pictureCallback
                        )
                    } else if (getPageCount() == 1) {//图片
                        PictureHelper.pickSingleImageForResult(
                            CipherFacade.decrypt(""),
                            requireActivity(),
                            MakePictureActivity::class.java,
                            pictureCallback
                        )
                    }
                }

                override fun onDenied() {

                }
            })
    }

    /**
     * For a video or image selection it builds one MakeWallpaperParameters per chosen item and
     * starts targetActivity once for each. Any other media type starts nothing. The two branches
     * do the same work.
     */
    private fun startMakeActivities(
        selectedMimeType: Int,
        targetActivity: Class<*>,
        localMedias: java.util.ArrayList<LocalMedia>
    ) {
        val ctx = activity
        if (selectedMimeType == MediaTypes.typeVideo()) {
            for (localMedia in localMedias) {
                MakeWallpaperParameters().also {
                    it.setId(localMedia.id.toString())
                    it.setPath(localMedia.path)
                    it.setName(generateFileName(localMedia.id, localMedia.mimeType))
                    it.setSize(localMedia.size)
                    it.setMimeType(localMedia.mimeType)
                    val intent = Intent(ctx, targetActivity)
                    intent.putExtra(CipherFacade.decrypt(""), it)
                    startActivity(intent)
                }
            }
        } else if (selectedMimeType == MediaTypes.typeImage()) {
            for (localMedia in localMedias) {
                MakeWallpaperParameters().also {
                    it.setId(localMedia.id.toString())
                    it.setPath(localMedia.path)
                    it.setName(generateFileName(localMedia.id, localMedia.mimeType))
                    it.setSize(localMedia.size)
                    it.setMimeType(localMedia.mimeType)
                    val intent = Intent(ctx, targetActivity)
                    intent.putExtra(CipherFacade.decrypt(""), it)
                    startActivity(intent)
                }
            }
        }
    }

    fun getPageCount(): Int {
        return tabPosition
    }

    /**
     * The name joins the media id and "_", a random device id, a decrypted separator, the current
     * time in milliseconds, a second decrypted string, and the extension that the platform MIME
     * map gives for mimeType.
     */
    private fun generateFileName(
        id: Long,
        mimeType: String
    ): String {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer()
            .append("$id" + "_")
            .append(DeviceInformation.randomId())
            .append(CipherFacade.decrypt(""))
            .append(System.currentTimeMillis())
            .append(CipherFacade.decrypt(""))
            .append(extension)
            .toString()
    }

    /**
     * Keeps only wallpaper types 0–2 and finds the clicked bean's index in that filtered list by
     * id; if the id is absent the index stays 0. Example: items [w(type 0), tag(type 6), w(type
     * 1)] clicked at 2 give a two-item list with position 1.
     */
    private fun buildPreviewList(selectedList: java.util.ArrayList<WallPaperBean>?, index: Int): PagedWallpapers {
        val bean = selectedList!![index]
        val pageList = ArrayList<WallPaperBean>()
        selectedList.forEach {
            if (it.type == 0 || it.type == 1 || it.type == 2) {
                pageList.add(it)
            }
        }
        var findPosition = 0
        for (i in 0 until pageList.size) {
            if (pageList[i].id == bean.id) {
                findPosition = i
            }
        }
        return PagedWallpapers(pageList, findPosition)
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks on the same view closer than 1000 ms apart are dropped.
        if (DebouncingUtils.isValid(view, 1000)) {
            val selectedList = adapter.data as java.util.ArrayList<WallPaperBean>
            val bean = selectedList[position]
            // Types 0–2 open the preview pager and type 6 opens a tag list; other item types
            // ignore clicks.
            when (bean.type) {
                0, 1, 2 -> {
                    //预览壁纸
                    val wallpapers = buildPreviewList(selectedList, position)
                    EventTracker.trackEvent(
                        CipherFacade.decrypt(""),
                        EventTracker.buildProperties(
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(if (tabPosition != 0) "" else ""),
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(""),
                            category?.name ?: ""
                        )
                    )
                    DetailPresenter.launch(
                        requireContext(),
                        wallpapers,
                        pageTag = PageTag.MAIN,
                        category = category,
                        sourceId = tabPosition
                    )
                    WallPaperModuleHelper.reportSetStats(
                        4,
                        selectedList[position].id
                    )
                }
                6 -> {
                    // Only tabs 0 and 1 have a page name; other tabs send an empty one.
                    val pageName = when (getPageCount()) {
                        0 -> CipherFacade.decrypt("")
                        1 -> CipherFacade.decrypt("")
                        else -> ""
                    }
                    EventTracker.trackEvent(
                        CipherFacade.decrypt(""),
                        EventTracker.buildProperties(
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(""),
                            bean.tagName.toString(),
                            pageName
                        )
                    )
                    // Opens the tag listing with the clicked item's id and tagName as extras.
                    val intent = Intent(requireContext(), WallPaperListByTagActivity::class.java)
                    intent.putExtra(CipherFacade.decrypt(""), bean.id)
                    intent.putExtra(CipherFacade.decrypt(""), bean.tagName)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The header is added only when both the app mode and the category name equal configured
     * values. Tapping its image starts the permission and picker flow.
     */
    private fun addHeaderView() {
        if (AppConfig2.getAppMode() == CipherFacade.decrypt("")) {
            if (category?.name == CipherFacade.decrypt("")) {
                val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.nature_header_home_list, null)
                headerView.findViewById<RoundImageView>(R.id.imgHeader).setOnClickListener {
                    requestMakePermission()
                }
                adapter.addHeaderView(headerView)
            }
        }
    }

    /**
     * If the refresh layout is missing, the non-null cast throws and the catch ignores it, so
     * callbacks can arrive after the view is gone.
     */
    private fun finishRefreshing() {
        try {
            (findViewById(R.id.srlHomeTab) as SmartRefreshLayout)
                .finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun initView() {
        super.initView()
        (findViewById(R.id.srlHomeTab) as SmartRefreshLayout)
            .setRefreshHeader(ClassicsHeader(context))
        // The column count comes from spanCount, which gives 2 or 3.
        val manager = GridLayoutManager(context, spanCount())
        (findViewById(R.id.listHomeTab) as RecyclerView).layoutManager = manager
        (findViewById(R.id.listHomeTab) as RecyclerView).adapter = adapter
        // Runs after the adapter is attached, so the header sits above the first grid item.
        addHeaderView()
    }

    /**
     * Returns 2 when the switch value equals any of the listed decrypted values and 3 otherwise.
     */
    private fun spanCount(): Int {
        val sw = AppConfig2.FlagSwitch.getSwitchValue()
        return when (sw) {
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            CipherFacade.decrypt("") -> {
                2
            }
            else -> {
                3
            }
        }
    }
}
