/*
 * Shows the detail screen for one touch-effect wallpaper. It reads the bean and a flag from the
 * launching Intent, loads the bean, then builds a GLSurfaceView preview whose renderer gets touch
 * coordinates on the GL thread. The set button either sets the wallpaper at once or, when ads
 * apply and the preview is untouched, runs a pay check that can fall back to an ad dialog; these
 * paths end in refreshSetState or handleSetSuccess. The GL view is paused and resumed with the
 * activity, and onDestroy undoes setupLoadMore's EventBus registration and releases the renderer.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActionCallback
import unnamed.AdListener
import unnamed.AdShower
import unnamed.BeanLoader
import unnamed.DeviceUserState
import unnamed.EventTracker
import unnamed.AdConfigProvider
import unnamed.ResultCallback2
import unnamed.CipherFacade
import unnamed.TouchWallpaperHelper

/**
 * 触碰特效-详情界面
 *
 * showCheckMore=true 时显示"查看更多"按钮
 */
class TouchWallpaperDetailAct: BaseActivity() {

  /**
   * Filled from the Intent in setupLoadMore. It is null when the extra is missing or of another
   * type, and then loadData, checkPayThenSet and executeSetWallpaper do nothing.
   */
  private var bean: TouchWallpaperBean? = null
  /**
   * The renderer and GL view are both created in initPreview, only after the bean loads. Until
   * then both are null, so the lifecycle calls skip them.
   */
  private var renderer: TouchWallpaperRenderer? = null
  private var glSurfaceView: GLSurfaceView? = null
  /**
   * Counts onStart calls so that updateSetInfo runs only on returns. For example, the first start
   * gives 1 and is skipped; coming back from another screen gives 2 and reports.
   */
  private var startCount = 0
  /**
   * initView reads this flag, so it shows the Intent's value only if setupLoadMore has already
   * run.
   */
  private var showCheckMore = false
  /** 指引动画是否可见 */
  private var guideVisible = false
  /**
   * Computed on every access from this activity; start stores the tag into the Intent with
   * putPageTag.
   */
  private val pageTag: PageTag get() = AdConfigProvider.getPageTag(this)

  override fun getLayoutId() = R.layout.activity_touch_wallpaper_detail

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // resultCode is not checked. Success handling depends only on the request code and on
    // TouchWallpaperHelper.isWallpaperSet.
    if (requestCode == REQUEST_CODE && TouchWallpaperHelper.isWallpaperSet(this)) {
      WallPaperModuleHelper.handleSetSuccess(
        this,
        SetSuccessScene.TOUCH_WALLPAPER,
        bean,
        pageTag
      )
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Undoes the register call made in setupLoadMore.
    EventBus.getDefault().unregister(this)
    renderer?.release()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: DeviceUserState) {
    val info = event.userInfo
    if (info != null && info.vip == 1) {
      // 成为VIP后，刷新按钮状态和信息上报
      refreshSetState()
    }
  }

  override fun onPause() {
    super.onPause()
    // The GLSurfaceView has to follow the activity's pause and resume. The null checks skip this
    // before bindBean has built the preview.
    if (renderer != null && glSurfaceView != null) {
      glSurfaceView?.let {
        it.onPause()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    if (renderer != null && glSurfaceView != null) {
      glSurfaceView?.let {
        it.onResume()
      }
    }
  }

  override fun onStart() {
    // The count goes up before super, so the very first start already counts as 1.
    startCount++
    super.onStart()
    if (startCount > 1) {
      updateSetInfo()
    }
  }

  override fun loadData() {
    super.loadData()
    // When there is no bean, nothing loads. On success, bindBean gets the loaded instance, while
    // the field keeps the Intent's instance.
    bean?.let { bean ->
      BeanLoader(bean, object : ResultCallback2<TouchWallpaperBean, TouchWallpaperBean> {
        override fun onSuccess(bean: TouchWallpaperBean) {
          Tag.test(CipherFacade.decode(""))
          bindBean(bean)
        }

        override fun onError(reason: TouchWallpaperBean) {
          ToastUtils.showShort(CipherFacade.decode(""))
        }
      }).execute()
    }
  }

  override fun initView() {
    findViewById<TextView>(R.id.tvCheckMore).visibility = if (showCheckMore) View.VISIBLE else View.GONE
  }

  override fun setupLoadMore() {
    super.setupLoadMore()
    EventBus.getDefault().register(this)
    val intent = intent
    val serializableExtra = intent.getSerializableExtra(beanExtraKey)
    // The type check turns a wrong or missing extra into null instead of a cast failure.
    bean = if (serializableExtra is TouchWallpaperBean) {
      serializableExtra
    } else {
      null
    }
    showCheckMore = intent.getBooleanExtra(boolExtraKey, false)
  }

  override fun bindListeners() {
    super.bindListeners()
    findViewById<ImageView>(R.id.imgBack).setOnClickListener {
      // 返回：直接关闭页面
      finish()
    }
    // Sends a tracking event, opens the list screen tagged with this page as its source, then
    // finishes so this detail screen is not left behind it.
    findViewById<TextView>(R.id.tvCheckMore).setOnClickListener {
      // 查看更多 - 跳转列表页面
      EventTracker.trackEvent(
        CipherFacade.decode(""),
        EventTracker.buildProperties(
          CipherFacade.decode(""),
          CipherFacade.decode(""),
          CipherFacade.decode(""),
          CipherFacade.decode(""),
          getPreviewTag(),
          bean?.id ?: "",
          pageTag.info,
          CipherFacade.decode(if (bean?.execVipFeatures == 1) "" else "")
        )
      )

      // 跳转到列表页面，并传递来源标记
      TouchWallpaperListAct.start(this, PageTag.TOUCH_WALLPAPER_DETAIL)
      finish()
    }
  }

  /**
   * 绑定数据到UI
   * 初始化预览、设置按钮的点击行为和指引
   */
  private fun bindBean(bean: TouchWallpaperBean) {
    // Must run first: the renderer it creates is read by the hasTouched checks below, and a null
    // renderer changes their outcome.
    initPreview(bean)

    // 执行设置操作
    val tvSetWallpaper = findViewById<TextView>(R.id.tvSetWallpaper)
    tvSetWallpaper.setOnClickListener {
      EventTracker.trackEvent(
        CipherFacade.decode(""),
        EventTracker.buildProperties(
          CipherFacade.decode(""),
          CipherFacade.decode(""),
          CipherFacade.decode(if (renderer?.hasTouched() == true) "" else ""),
          CipherFacade.decode(""),
          bean.id,
          pageTag.info,
          CipherFacade.decode(if (bean.execVipFeatures == 1) "" else "")
        )
      )
      // When ads are on and the preview is untouched, the pay check runs. In every other case the
      // wallpaper is set directly. For example, ads off means a direct set, and ads on with a
      // touched preview also means a direct set.
      if (AdManager.shouldShowAd() && renderer?.hasTouched() != true) {
        // 需要广告且未触碰过，先走付费校验
        checkPayThenSet()
      } else {
        // 直接执行设置
        executeSetWallpaper()
      }
    }

    // 需要广告、非VIP且未触碰过时显示触碰指引
    if (!(AdManager.shouldShowAd() && renderer?.hasTouched() == false) || AppManager.hasAnyVipType()) {
      // Trace: with ads on, a fresh untouched renderer and no VIP type, the condition is !(true)
      // || false = false, which goes to the else branch. Turning ads off, touching the preview, or
      // having any VIP type makes it true.
      showGuideAnimation()
      resetSetButton()
    } else {
      // In this branch the button gets its own text and the renderer draws its guide inside the
      // guide container.
      tvSetWallpaper.text = CipherFacade.decode("")
      renderer?.showGuide(findViewById<RelativeLayout>(R.id.rlGuideAnimContainer))
    }

    updateSetInfo()
  }

  /**
   * 付费校验，成功后刷新状态，失败且非VIP特性时看广告后设置
   */
  private fun checkPayThenSet() {
    // Without a bean there is nothing to check. On success the button state is refreshed; on
    // failure, only beans whose execVipFeatures is not 1 go on to the ad dialog.
    if (bean == null) {
      return
    }
    WallPaperModuleHelper.checkPayFlow(
      this,
      EventHelper().apply {
        bean = this@TouchWallpaperDetailAct.getBean()
        actionType = 13
      },
      object : ResultCallback2<Int, Int> {
        override fun onSuccess(data: Int) {
          refreshSetState()
        }

        override fun onError(reason: Int) {
          if (getBean()?.execVipFeatures != 1) {
            showAdThenSet(getBean()!!)
          }
        }
      })
  }

  /**
   * 展示解锁广告，关闭后刷新设置状态
   */
  private fun showAdThenSet(bean: TouchWallpaperBean) {
    // The ad flow starts only from the dialog's action. Closing the ad refreshes the button.
    // Finishing or failing refreshes the user state, and a failure also shows a toast.
    WallPaperModuleHelper.showSupportAuthorDialog(
      this,
      EventHelper().apply {
        this.bean = bean
        actionType = 14
      },
      object : ActionCallback {
        override fun onAction() {
          AppManager.showProgressBar(CipherFacade.decode(""), activity = this@TouchWallpaperDetailAct)
          AdShower.AdShowerBuilder(AdTag.AD_44035)
            .autoShow()
            .setListener(object : AdListener() {
              // 广告关闭时的回调
              override fun onAdClosed(shower: AdShower) {
                refreshSetState()
              }

              override fun onAdFinish(shower: AdShower) {
                AppManager.refreshUserState()
              }

              override fun onAdFailed(shower: AdShower) {
                AppManager.refreshUserState()
                ToastUtils.showShort(CipherFacade.decode(""))
              }

              override fun onAdShowed(shower: AdShower) {
                // 特殊渠道激励广告
                if (AdManager.isSpecialChannelPromotion()) {
                  // On special-channel promotion, a second ad is built with forceShow once the
                  // first is showing. It is shown on whatever activity ActivityUtils reports as
                  // topmost.
                  val rewardShower = AdShower.AdShowerBuilder(AdTag.AD_22020)
                    .forceShow()
                    .autoShow()
                    .build()
                  rewardShower.show(ActivityUtils.getTopActivity())
                }
              }
            })
            .build()
            .show(this@TouchWallpaperDetailAct)
        }
      })
  }

  /**
   * 重置设置按钮状态
   */
  private fun resetSetButton() {
    // Resets the renderer, restores the button text, then reruns the guide check, which shows the
    // animation only the first time.
    renderer?.reset()
    findViewById<TextView>(R.id.tvSetWallpaper)?.text = CipherFacade.decode("")
    showGuideAnimation()
  }

  /**
   * 执行设置壁纸操作
   */
  private fun executeSetWallpaper() {
    // Does nothing without a bean. The lambda passed to the helper is what reports success through
    // handleSetSuccess.
    bean?.let { bean ->
      TouchWallpaperHelper.setWallpaper(this, bean) {
        WallPaperModuleHelper.handleSetSuccess(
          this,
          SetSuccessScene.TOUCH_WALLPAPER,
          bean,
          pageTag
        )
      }
    }
  }

  /**
   * 显示指引动画，仅在未展示过时显示
   */
  private fun showGuideAnimation() {
    // The first time, the guide is shown, the stored key is set to true, and a hide is posted on
    // the view for 3500 ms later. After that, the guide is kept gone.
    if (!TouchWallpaperHelper.isGuideShown()) {
      findViewById<View>(R.id.lottieView)?.visibility = View.VISIBLE
      guideVisible = true
      // 标记已展示
      SPUtils.getInstance().put(guideShownKey, true)
      // 3.5秒后隐藏指引动画
      findViewById<View>(R.id.lottieView)?.postDelayed({
        hideGuideAnimation()
      }, 3500)
    } else {
      findViewById<View>(R.id.lottieView)?.visibility = View.GONE
    }
  }

  /**
   * 隐藏指引动画
   */
  private fun hideGuideAnimation() {
    findViewById<View>(R.id.lottieView)?.visibility = View.GONE
    guideVisible = false
  }

  /**
   * 处理触摸事件
   */
  private fun handleTouch(bean: TouchWallpaperBean, v: View, event: MotionEvent): Boolean {
    // DOWN and MOVE forward a copy of the event. UP queues the release. Any other action, such as
    // ACTION_CANCEL, returns false without queueing anything, so the event is not consumed.
    when (event.action) {
      MotionEvent.ACTION_DOWN,
      MotionEvent.ACTION_MOVE -> {
        if (guideVisible) {
          hideGuideAnimation()
        }
        // 系统分发后会回收事件，交给 GL 线程的是一份拷贝
        val copy = MotionEvent.obtain(event)
        // The listener is only attached in initPreview after the view is created, so the view
        // exists here. The copy is recycled inside the runnable, after the renderer has read it.
        glSurfaceView!!.queueEvent {
          onTouchMove(copy)
          copy.recycle()
        }
      }
      MotionEvent.ACTION_UP -> {
        // Queued on the GL thread, so onTouchUp, including its tracking call, runs there and not
        // on the main thread.
        glSurfaceView!!.queueEvent {
          onTouchUp(bean)
        }
      }
      else -> {
        return false
      }
    }

    return true
  }

  private fun onTouchMove(event: MotionEvent) {
    // Passes the coordinates relative to the view that received the touch.
    renderer?.onTouchMove(event.x, event.y)
  }

  /**
   * 触摸抬起，上报信息并通知渲染器
   */
  private fun onTouchUp(bean: TouchWallpaperBean) {
    EventTracker.trackEvent(
      CipherFacade.decode(""),
      EventTracker.buildProperties(
        CipherFacade.decode(""),
        CipherFacade.decode(""),
        CipherFacade.decode(""),
        getPreviewTag(),
        bean.id,
        pageTag.info,
        CipherFacade.decode(if (bean.execVipFeatures == 1) "" else "")
      )
    )
    // The tracking event is sent before the renderer is told about the release.
    renderer?.onTouchUp()
  }

  /**
   * 刷新设置按钮并上报信息
   */
  private fun refreshSetState() {
    // Shared by the VIP event, a successful pay check and the closing of the ad.
    resetSetButton()
    updateSetInfo()
  }

  /**
   * 获取预览标签
   */
  private fun getPreviewTag(): String {
    // Gives an empty string whenever ads are off. Otherwise the value depends on whether the
    // renderer reports a touch, and a null renderer counts as untouched.
    return if (!AdManager.shouldShowAd()) "" else CipherFacade.decode(if (renderer?.hasTouched() == true) "" else "")
  }

  /** 上报设置信息 */
  private fun updateSetInfo() {
    // Safe to call before loading: a null bean reports an empty id.
    EventTracker.trackEvent(
      CipherFacade.decode(""),
      EventTracker.buildProperties(
        CipherFacade.decode(""),
        CipherFacade.decode(""),
        CipherFacade.decode(""),
        getPreviewTag(),
        bean?.id ?: "",
        pageTag.info,
        CipherFacade.decode(if (bean?.execVipFeatures == 1) "" else "")
      )
    )
  }

  /**
   * 初始化预览
   */
  @SuppressLint("ClickableViewAccessibility")
  private fun initPreview(bean: TouchWallpaperBean) {
    // Every call builds a new GLSurfaceView and renderer. setEGLContextClientVersion must come
    // before setRenderer, as GLSurfaceView requires.
    TouchWallpaperHelper.preloadBean(bean)
    glSurfaceView = GLSurfaceView(this)
    glSurfaceView?.let {
      it.setEGLContextClientVersion(2)
      renderer = TouchWallpaperRenderer(this, TouchWallpaperRenderer.Type.PREVIEW)
      renderer?.let { render ->
        it.setRenderer(render)
      }
      findViewById<FrameLayout>(R.id.glContainer).removeView(it)
      findViewById<FrameLayout>(R.id.glContainer).addView(it)
      // Routes every touch on the preview through handleTouch with the bean bound here.
      it.setOnTouchListener { v, event ->
        handleTouch(bean, v, event)
      }
    }
  }

  fun setBean(bean: TouchWallpaperBean?) {
    this.bean = bean
  }

  /**
   * The pay-check callbacks read the bean through this accessor when they fire, not when they are
   * created.
   */
  fun getBean(): TouchWallpaperBean? {
    return bean
  }

  companion object {
    /**
     * onActivityResult handles a result only when its request code equals this value.
     */
    const val REQUEST_CODE = 300

    /** 触碰特效数据的 Intent 键 */
    @JvmField
    val beanExtraKey = CipherFacade.decode("")

    /** 指引动画是否已展示的 SP 键 */
    @JvmField
    val guideShownKey = CipherFacade.decode("")

    /** 是否显示"查看更多"按钮的 Intent 键 */
    @JvmField
    val boolExtraKey = CipherFacade.decode("")

    /**
     * @param context      上下文
     * @param bean         触碰特效数据
     * @param showCheckMore 是否显示"查看更多"按钮，默认false
     * @param pageTag      页面标记
     */
    fun start(
      context: Context,
      bean: TouchWallpaperBean,
      showCheckMore: Boolean = false,
      pageTag: PageTag = PageTag.UNKNOWN
    ) {
      val intent = Intent(context, TouchWallpaperDetailAct::class.java)
      // The page tag goes into the Intent, where the pageTag getter reads it back. The bean and
      // the check-more flag follow as extras.
      AdConfigProvider.putPageTag(intent, pageTag)
      intent.putExtra(CipherFacade.decode(""), bean)
      intent.putExtra(CipherFacade.decode(""), showCheckMore)
      context.startActivity(intent)
    }
  }
}
