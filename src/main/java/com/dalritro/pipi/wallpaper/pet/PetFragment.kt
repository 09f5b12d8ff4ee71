/*
 * Shows a paged three-column grid of pets, plus a preview area that plays the one or two active
 * pets as Lottie animations, with a switch that starts or stops them. Paging runs in a loop:
 * loadData asks the presenter for the current page, the presenter answers through showPetList, and
 * the adapter's load-more listener calls loadData again. The preview area is rebuilt by
 * refreshPetViews whenever a PetStickyEvent or PetRefreshEvent arrives, reading PetManager for the
 * current pets and running state. The EventBus registration made in initData is released in
 * onDestroy.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.MyPetPresenter
import unnamed.PetListView
import unnamed.PetManager
import unnamed.PetRefreshEvent
import unnamed.PetStickyEvent
import java.io.File
import java.io.FileInputStream

class PetFragment : BaseFragment(), PetListView {

    /**
     * The next page to request; it starts at 1 and advances only after a full page arrives.
     */
    var page = 1
    var pageSize = 10
    /**
     * Lazy, so the presenter is created and attached to this view on the first loadData call.
     */
    private val presenter: Lazy<MyPetPresenter> = lazy { MyPetPresenter().attachView(this) }
    private var adapter = PetListAdapter()
    /**
     * Local mirror of the toggle; refreshPetViews overwrites it with PetManager.isRunning().
     */
    var switchOn = false

    override fun getLayoutId(): Int = R.layout.fragment_pet

    override fun initData() {
        super.initData()
        // Registering here also delivers any PetStickyEvent posted before this fragment existed.
        EventBus.getDefault().register(this)
        // Each load-more request reuses the page value that showPetList advanced after the last
        // full page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun initRecycler() {
        super.initRecycler()

        requireView().findViewById<RecyclerView>(R.id.petList).layoutManager =
            GridLayoutManager(requireContext(), 3)

        requireView().findViewById<RecyclerView>(R.id.petList).adapter = adapter
    }

    override fun initListener() {
        super.initListener()

        requireView().findViewById<ImageView>(R.id.imgOpenPet).setOnClickListener {
            // With at least one active pet this opens the management screen. Otherwise it opens
            // the detail screen for the first listed pet.
            if (PetManager.getPetViews().size > 0){
                //跳转到宠物页面
                EventTracker.track(
                    CipherFacade.decode(""),
                    EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                startActivity(Intent(requireContext(),MyPetAct::class.java))
            } else {
                //跳转到宠物详情页
                EventTracker.track(
                    CipherFacade.decode(""),
                    EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                // Does nothing when the list has not loaded any pets yet.
                adapter.data.let { if (it.size>0) PetDetailAct.start(requireContext(), it[0]) }
            }
        }

        //打开 关闭宠物
        requireView().findViewById<TextView>(R.id.cbPetSwitch).setOnClickListener {
            // The local state flips and the switch is redrawn before PetManager is told to resume
            // or stop.
            switchOn = !switchOn
            updateSwitchState(switchOn)

            if (switchOn) {
                EventTracker.track(
                    CipherFacade.decode(""),
                    EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                PetManager.resumePets()
            } else {
                EventTracker.track(
                    CipherFacade.decode(""),
                    EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                PetManager.stopPets()
            }

        }
    }

    override fun initAdapterListener() {
        super.initAdapterListener()
        // The position comes from the click, so the bean is the same one the tracking call and
        // PetDetailAct receive.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            EventTracker.track(
                CipherFacade.decode(""),
                EventTracker.buildParams(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    bean.wallpaperName.toString()
                )
            )
            PetDetailAct.start(requireContext(), bean)
        }
    }

    override fun loadData() {
        super.loadData()
        // The result comes back asynchronously through showPetList.
        presenter.value.requestPets(page, pageSize)
    }

    override fun showPetList(list: ArrayList<PetBean>) {
        // Page 1 replaces the list contents, for example on a reload. Later pages append to it.
        if (page == 1) {
            adapter.setList(list)

            //空布局
            if (list.size == 0) {
                // The empty view is installed only when the first page returns nothing.
                val emptyView =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    .setText(CipherFacade.decode(""))
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(list)
        }

        // With pageSize 10, a page of 10 marks loading complete and moves page from 1 to 2. A page
        // of 7 ends loading and leaves page unchanged. If the last page holds exactly 10 items,
        // one more request returning 0 items ends the loading.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onPageChanged(position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The view may already be gone after onDestroyView, so each call is skipped in that case.
        view?.findViewById<LottieAnimationView>(R.id.imgSinglePet)?.cancelAnimation()
        view?.findViewById<LottieAnimationView>(R.id.imgDoublePet1)?.cancelAnimation()
        view?.findViewById<LottieAnimationView>(R.id.imgDoublePet2)?.cancelAnimation()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(f: PetStickyEvent) {
        // Sticky events stay with EventBus until removed; removing it stops a later registration
        // from receiving it again.
        EventBus.getDefault().removeStickyEvent(f)
        refreshPetViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(g: PetRefreshEvent) {
        refreshPetViews()
    }

    /**
     * All three animation views are hidden first, and then only those matching the pet count are
     * shown. One pet uses the single view, two pets use the pair, and any other count shows no
     * animation view.
     */
    private fun refreshPetViews() {
        requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2).visibility = View.GONE

        PetManager.getPetViews().let { list ->
            when (list.size) {
                1 -> {
                    requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet).visibility =
                        View.VISIBLE
                    val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet)
                    loadPetAnimation(lottieAnimationView, list[0].petBean)
                }
                2 -> {
                    requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1).visibility =
                        View.VISIBLE
                    requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2).visibility =
                        View.VISIBLE
                    val lottieAnimationView1 = requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1)
                    loadPetAnimation(lottieAnimationView1, list[0].petBean)
                    val lottieAnimationView2 = requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2)
                    loadPetAnimation(lottieAnimationView2, list[1].petBean)
                }
            }

            // No pets shows the hint and the open-pet icon; one or more pets hides the hint and
            // shows the manage icon.
            if (list.size == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.clNoPetHint).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgOpenPet).setImageResource(R.mipmap.img_open_pet)
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clNoPetHint).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgOpenPet).setImageResource(R.mipmap.button_manage_pet)
            }
        }

        // Resyncs the switch with PetManager, because the switch may have changed elsewhere.
        updateSwitchState(PetManager.isRunning())
    }

    private fun loadPetAnimation(lottieAnimationView: LottieAnimationView, petBean: PetBean) {
        // Only the left-facing animation file is used for the preview.
        val lottieFile: File = PetManager.getPetFile(petBean, PetAnimLottie.LEFT_ANIM)
        if (lottieFile.exists()) {
            // Stops any animation already in the view before another one is loaded into it.
            lottieAnimationView.cancelAnimation()
            // The file's absolute path serves as the Lottie cache key for this stream.
            lottieAnimationView.setAnimation(FileInputStream(lottieFile), lottieFile.absolutePath)
            lottieAnimationView.playAnimation()
        } else {
            // Without the animation file, the static preview image is shown in the same view.
            Glide.with(this).load(petBean.previewImage)
                .into(lottieAnimationView)
        }
    }

    private fun updateSwitchState(isOn: Boolean) {
        // Setting the field keeps the next click's toggle consistent with the state shown.
        switchOn = isOn
        requireView().findViewById<TextView>(R.id.cbPetSwitch).setBackgroundResource(
            if (isOn) R.mipmap.ic_switch_open_pet else R.mipmap.ic_switch_close_pet
        )
    }
}
