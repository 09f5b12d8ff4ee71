/*
 * Desktop-pet list screen: it shows a paged three-column grid of pets fetched through
 * MyPetPresenter, a preview of up to two pets that PetManager reports as active, and a switch that
 * resumes or stops them. initData registers for EventBus and hooks load-more to loadPetPage, which
 * requests the current page. onPetListLoaded fills the adapter and advances page. initPetList and
 * every PetsRefreshedEvent rebuild the preview through refreshPetViews, which also resyncs
 * petSwitchOn from PetManager. onDestroy unregisters what initData registered and cancels the
 * preview animations.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_pet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.MyPetPresenter
import unnamed.PetManager
import unnamed.PetsRefreshedEvent
import unnamed.PetView
import unnamed.CipherFacade

/**
 * 描述：桌宠列表页面
 */
class PetAct : BaseActivity(), PetView {

    /**
     * Local mirror of the switch; refreshPetViews overwrites it from PetManager.isRunning, so a
     * toggle here is corrected on the next refresh.
     */
    var petSwitchOn = false
    /**
     * Next page to request, starting at 1. It only advances when a full page arrives: with
     * pageSize 10, a 10-item result moves it to 2, while a 7-item result leaves it unchanged and
     * ends load-more.
     */
    var page = 1
    var pageSize = 10

    /**
     * Lazy, so the presenter is created and attached on the first loadPetPage call.
     */
    private val presenter by lazy {
        MyPetPresenter().attach(this)
    }

    private val adapter = PetListAdapter()

    override fun getLayoutId(): Int = R.layout.activity_pet

    override fun bindListeners() {
        super.bindListeners()
        imgClose.setOnClickListener {
            finish()
        }
        // The button depends on the active-pet count: with any active pets it opens the manage
        // screen; otherwise it opens the detail of the first listed pet, and if the list is empty
        // only the tracking call runs.
        imgOpenPet.setOnClickListener {
            if (PetManager.getPetViews().size > 0) {
                EventTracker.trackEvent(
                    CipherFacade.decode(""), EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                startActivity(Intent(this, MyPetAct::class.java))
            } else {
                EventTracker.trackEvent(
                    CipherFacade.decode(""), EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                val dataList = adapter.data
                if (dataList.size > 0) {
                    PetDetailAct.start(this, dataList[0])
                }
            }
        }
        // Tracks the tapped pet's wallpaperName before opening its detail page.
        adapter.setOnItemClickListener { _, _, position ->
            val petBean = adapter.data[position]
            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildParams(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    petBean.wallpaperName.toString()
                )
            )
            PetDetailAct.start(this, petBean)
        }
        // Flips the flag first so the icon and the PetManager call both follow the new state.
        cbPetSwitch.setOnClickListener {
            petSwitchOn = !petSwitchOn
            setSwitchState(petSwitchOn)
            if (petSwitchOn) {
                EventTracker.trackEvent(
                    CipherFacade.decode(""), EventTracker.buildParams(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                PetManager.resumePets()
            } else {
                EventTracker.trackEvent(
                    CipherFacade.decode(""), EventTracker.buildParams(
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

    /**
     * Also writes petSwitchOn, which lets refreshPetViews keep the flag and icon in step with
     * PetManager.
     */
    private fun setSwitchState(isOpen: Boolean) {
        petSwitchOn = isOpen
        cbPetSwitch.setBackgroundResource(
            if (isOpen) R.mipmap.ic_switch_open_pet else R.mipmap.ic_switch_close_pet
        )
    }

    override fun initPetList() {
        super.initPetList()
        // Three pets per row.
        petList.layoutManager = GridLayoutManager(this, 3)
        petList.adapter = adapter

        refreshPetViews()
    }

    /**
     * All three preview views are hidden first, so a drop from two pets to one leaves no stale
     * view. Counts other than 1 or 2 show no preview; for example, three active pets hide the
     * no-pet hint but show no animation.
     */
    private fun refreshPetViews() {

        imgSinglePet.visibility = View.GONE
        imgDoublePet1.visibility = View.GONE
        imgDoublePet2.visibility = View.GONE

        val managerPetViews = PetManager.getPetViews()
        when (managerPetViews.size) {
            1 -> {
                imgSinglePet.visibility = View.VISIBLE
                managerPetViews[0].let {
                    loadPetAnimation(imgSinglePet, it.getPetBean())
                }
            }
            2 -> {
                imgDoublePet1.visibility = View.VISIBLE
                imgDoublePet2.visibility = View.VISIBLE
                managerPetViews[0].let {
                    loadPetAnimation(imgDoublePet1, it.getPetBean())
                }
                managerPetViews[1].let {
                    loadPetAnimation(imgDoublePet2, it.getPetBean())
                }
            }
        }
        // Zero active pets shows the hint and the open-pet image; any other count shows the manage
        // image.
        if (managerPetViews.size == 0) {
            clNoPetHint.visibility = View.VISIBLE
            imgOpenPet.setImageResource(R.mipmap.img_open_pet)
        } else {
            clNoPetHint.visibility = View.GONE
            imgOpenPet.setImageResource(R.mipmap.button_manage_pet)
        }
        val isRunning = PetManager.isRunning()
        setSwitchState(isRunning)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
        // The ?. calls skip any view the synthetic lookup returns as null.
        imgSinglePet?.cancelAnimation()
        imgDoublePet1?.cancelAnimation()
        imgDoublePet2?.cancelAnimation()
    }

    /**
     * Runs on the main thread because refreshPetViews changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PetsRefreshedEvent) {
        refreshPetViews()
    }

    override fun onStateChanged(state: Int) {

    }

    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildParams(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
    }

    override fun loadPetPage() {
        super.loadPetPage()
        presenter.loadPage(page, pageSize)
    }

    /**
     * Page 1 replaces the whole list and, when it is empty, installs an empty view; later pages
     * append.
     */
    override fun onPetListLoaded(petList: ArrayList<PetBean>) {
        if (page == 1) {
            adapter.setList(petList)
            if (petList.size == 0) {
                val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmptyForWallpaperList = view.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmptyForWallpaperList.text = CipherFacade.decode("")
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(petList)
        }
        // A full page is taken as a sign that more may follow; a shorter one ends paging.
        if (petList.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadPetPage()
        }
    }

    /**
     * Plays the pet's locally stored left-facing Lottie file, keyed by its absolute path, after
     * cancelling any running animation; without that file, Glide loads the preview image into the
     * same view instead.
     */
    private fun loadPetAnimation(petView: LottieAnimationView, bean: PetBean) {
        val localFile = PetManager.getPetFile(bean, PetAnimLottie.LEFT_ANIM)
        if (localFile.exists()) {
            petView.cancelAnimation()
            petView.setAnimation(FileInputStream(localFile), localFile.absolutePath)
            // 播放动画
            petView.playAnimation()
        } else {
            Glide.with(this).load(bean.previewImage).into(petView)
        }
    }
}
