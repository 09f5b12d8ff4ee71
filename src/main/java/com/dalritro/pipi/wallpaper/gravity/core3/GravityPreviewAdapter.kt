/*
 * Drives a list of 3D gravity wallpaper previews: selecting an item downloads its resources, then
 * builds a GLSurfaceView4D inside that item's preview frame and fades the item's background image
 * out. selectPosition records the chosen index in selectedPosition, and every later step (download
 * callbacks, preview build, applying the wallpaper) reads the item back through it. holders maps
 * adapter positions to bound view holders so those steps can reach the selected item's views.
 * Tapping the set button, after a one-second debounce, either unlocks directly or first asks for
 * read/write permission, then may pass through a paid-flow check or a rewarded ad before
 * applyWallpaperSettings stores the theme and render paths and runs GravityPreviewChecker.
 * setActivity must be called before any tap or selection, since activity is lateinit.
 */
package com.dalritro.pipi.wallpaper.gravity.core3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview.GLSurfaceView4D
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.ActionCallback
import unnamed.AdListener
import unnamed.AdShower
import unnamed.ChannelInfo
import unnamed.CipherFacade
import unnamed.DeviceInfo
import unnamed.EventData
import unnamed.EventSender
import unnamed.EventTracker
import unnamed.GravityBeanInfo
import unnamed.GravityImageLoader
import unnamed.GravityPreviewChecker
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.MagicPreviewView
import unnamed.ResultCallback2
import unnamed.ThemeBundles

class GravityPreviewAdapter : BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity_preview),
    LoadMoreModule {

  /**
   * Only one GL preview is kept at a time; resetPreview and releasePreview destroy its surface
   * before dropping the reference.
   */
  private var glView: GLSurfaceView4D? = null
  /**
   * -1 means nothing selected yet. resetPreview checks for it, but applyWallpaperSettings,
   * showRewardAd and the download callbacks read it unchecked, so they rely on selectPosition
   * having run first.
   */
  private var selectedPosition = -1
  private lateinit var activity: GravityPreviewActivity
  private var previewLayout: FrameLayout? = null
  /**
   * 预览加载完成前显示的底图
   */
  private var backgroundView: ImageView? = null
  /**
   * Filled in convert keyed by layoutPosition and only ever overwritten, never cleared, so the
   * holder bound most recently at a position is the one found.
   */
  private val holders = HashMap<Int, BaseViewHolder>()

  /**
   * Shows the VIP tag only when vipFeatures equals 1, loads previewImage into the background image
   * with Glide, picks the button drawable from the app style, and wires the set-wallpaper click.
   */
  override fun convert(holder: BaseViewHolder, wallpaperItem: GravityBean) {
    holders[holder.layoutPosition] = holder
    if (wallpaperItem.vipFeatures == 1) {
      holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.VISIBLE
    } else {
      holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.GONE
    }
    Glide.with(context)
      .load(wallpaperItem.previewImage)
      .into(holder.itemView.findViewById<ImageView>(R.id.previewBackground))
    holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setBackgroundResource(
      if (AppManager.isAppStyleEnabled()) R.drawable.bg_theme_c35_nature else R.drawable.bg_common_button_c35
    )
    holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener { v: View ->
      if (!DebouncingUtils.isValid(v , 1000)) {
        return@setOnClickListener
      }
      EventTracker.trackEvent(
        CipherFacade.decrypt(""),
        EventTracker.buildProperties(
          CipherFacade.decrypt(""),
          CipherFacade.decrypt(""),
          CipherFacade.decrypt(""),
          CipherFacade.decrypt(""),
          wallpaperItem.id.toString(),
          AppManager.getUserSex(),
          GravityPreviewActivity.getInstance().getInfo()
        )
      )

      // Without auto-pay eligibility the unlock runs straight away; otherwise read/write
      // permission is requested first, and a denial only shows a toast.
      if (!AppManager.isAutoPayEligible()) {
        unlockAndApply(wallpaperItem)
      } else {
        PermissionHelper.requestRwPermission(
          activity,
          object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
              unlockAndApply(wallpaperItem)
            }

            override fun onDenied() {
              ToastUtils.showShort(CipherFacade.decrypt(""))
            }
          })
      }
    }
  }

  /**
   * Sends an event with the item id, device id and channel id, then chooses the path: when
   * canShowRewardAd is true the paid-flow check runs, applying on success and falling back to the
   * reward-ad dialog on failure; otherwise the wallpaper is applied directly.
   */
  private fun unlockAndApply(wallpaperItem: GravityBean) {
    val up = EventData(
      wallpaperItem.id.toString(),
      DeviceInfo.getDeviceId(),
      ChannelInfo.getChannelId()
    )
    up.setFirstDayFlag(AppManager.getFirstDayFlag().toString())
    up.setUserSex(AppManager.getUserSex().toString())
    EventSender.send(up)

    if (canShowRewardAd()) {
      WallPaperModuleHelper.checkPayFlow(
        activity, EventHelper().apply {
          bean = wallpaperItem
          actionType = 4
          beanType = CipherFacade.decrypt("")
          fromPage = CipherFacade.decrypt("")
        },
        object : ResultCallback2<Int, Int> {
          override fun onSuccess(id: Int) {
            applyWallpaperSettings()
          }

          override fun onFailure(id: Int) {
            showRewardAd()
          }
        })
    } else {
      applyWallpaperSettings()
    }
  }

  /**
   * Works on the selected item rather than a passed-in one, so the result depends on
   * selectPosition pointing at the wanted item.
   */
  private fun applyWallpaperSettings() {
    val info = GravityBeanInfo(
      getItem(
        selectedPosition
      )
    )

    // The success handling and both SPUtils writes happen only when canSetup passes, but check
    // below runs either way with the theme and render paths, the cache directory and 200.
    if (GravityPreviewChecker.canSetup(context)) {
      WallPaperModuleHelper.handleSetSuccess(
        activity,
        SetSuccessScene.WALLPAPER_3D,
        getItem(selectedPosition),
        activity.pageTag
      )
      SPUtils.getInstance().put(
        CipherFacade.decrypt(""),
        info.themePath.toString()
      )
      SPUtils.getInstance().put(
        CipherFacade.decrypt(""),
        info.renderPath.toString()
      )
    }
    GravityPreviewChecker.check(
      activity, 200,
      GravityPreviewChecker.CheckParams(
        info.themePath,
        info.renderPath,
        WallPaperModuleHelper.getAppCacheQuaternaryPath()
      )
    )
  }

  /**
   * Opens the support dialog; only the onSupport choice records the action with count 1 and builds
   * a motivational ad that show(activity) presents.
   */
  private fun showRewardAd() {
    WallPaperModuleHelper.showSupportAuthorDialog(
      activity,
      EventHelper().apply {
        bean = getItem(selectedPosition)
        actionType = 4
        fromPage = CipherFacade.decrypt("")
      },
      object : ActionCallback {
        override fun onSupport() {
          AppManager.recordAction(CipherFacade.decrypt(""), 1)
          val adShower = AdShower.AdShowerBuilder(
            CipherFacade.decrypt(""), CipherFacade.decrypt(""), AdType.MOTIVATIONAL
          )
            .autoShow()
            .setListener(object : AdListener() {

              override fun onAdShowed(adShower: AdShower) {
                AppManager.fetchUserData()
              }

              override fun onAdFailed(adShower: AdShower) {
                EventTracker.trackEvent(
                  CipherFacade.decrypt(""),
                  EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                  )
                )
              }

              // Closing the ad refreshes user data and applies the wallpaper, whether or not
              // onAdFinish was reached.
              override fun onAdClosed(adShower: AdShower) {
                AppManager.fetchUserData()
                applyWallpaperSettings()
              }

              override fun onAdFinish(adShower: AdShower) {
                EventTracker.trackEvent(
                  CipherFacade.decrypt(""),
                  EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                  )
                )
                applyWallpaperSettings()
              }
            })
            .build()
          adShower.show(activity)
        }
      })
  }

  /**
   * True only when ads are enabled and the user holds none of the three VIP levels; then it is
   * true if the channel matches 288 or no free uses remain. Example: ads on, no VIP, channel not
   * matching, one free use left gives false, so the wallpaper is applied without the paid check.
   */
  private fun canShowRewardAd(): Boolean {
    if (AdManager.shouldShowAd()) {
      val vipKeys = AppManager
      if (!vipKeys.hasBasicVip() && !vipKeys.hasSuperVip() && !vipKeys.hasPremiumVip()) {
        return vipKeys.matchesChannel(288) || !WallPaperModuleHelper
          .hasRemainingFreeCount()
      }
    }
    return false
  }

  fun setActivity(activity: GravityPreviewActivity) {
    this.activity = activity
  }

  fun setPreviewLayout(previewLayout: FrameLayout) {
    this.previewLayout = previewLayout
  }

  /**
   * Sends a selection event, stores position, shows that item's progress overlay and starts the
   * download; the holder at position must already be bound, or the !! below throws.
   */
  fun selectPosition(position: Int) {
    EventTracker.trackEvent(
      CipherFacade.decrypt(""), EventTracker.buildProperties(
        CipherFacade.decrypt(""),
        CipherFacade.decrypt(""),
        CipherFacade.decrypt(""),
        GravityPreviewActivity.getInstance().getInfo()
      )
    )
    // Indexing data throws for a position outside the list.
    val bean = data[position]

    val up = EventData(
      bean.id.toString(),
      DeviceInfo.getDeviceId(),
      ChannelInfo.getChannelCode()
    )
    up.setFirstDayFlag(AppManager.getFirstDayFlag().toString())
    up.setUserSex(AppManager.getUserSex().toString())
    EventSender.send(up)

    selectedPosition = position
    Tag.logDefault(CipherFacade.decrypt("") + selectedPosition)
    holders[selectedPosition]!!.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.VISIBLE
    //必须先下载壁纸,下载完了再showPreview
    downloadPreview()
  }

  /**
   * Destroys the current GL surface, if any, and clears the reference so a later resetPreview or
   * releasePreview does not destroy it again.
   */
  fun releasePreview() {
    if (glView != null) {
      glView!!.destroySurface()
    }
    glView = null
  }

  /**
   * Both callbacks compare the reported id with the selected item's id, so a download that
   * finishes after the user picked another item is ignored.
   */
  private fun downloadPreview() {
    GravityImageLoader(object : MagicPreviewView {
      // On success the button is enabled, the progress overlay hidden and the preview rebuilt for
      // the selected item.
      override fun onDownloadFinished(id: Int) {
        if (getItem(selectedPosition).id != id) {
          return
        }
        AppManager.fetchUserData()
        holders[selectedPosition]?.itemView?.findViewById<BoomTextView>(R.id.tvSetWallpaper)?.isEnabled = true
        holders[selectedPosition]?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.GONE

        resetPreview()
      }

      override fun onDownloadFailed(id: Int) {
        // fetchUserData runs before the id check here, so it happens even for a stale download.
        AppManager.fetchUserData()
        if (getItem(selectedPosition).id != id) {
          return
        }
        Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
      }
    }).startDownload(getItem(selectedPosition))
  }

  /**
   * Tears down the old GL view and makes the previous item's background visible again before
   * taking the selected item's background as the new one.
   */
  private fun resetPreview() {
    if (glView != null) {
      glView!!.destroySurface()
    }
    glView = null
    if (backgroundView != null) backgroundView!!.visibility = View.VISIBLE
    if (selectedPosition != -1) {
      val holder = holders[selectedPosition]!!
      backgroundView = holder.itemView.findViewById(R.id.previewBackground)
      // showPreview is queued on the background view's message queue rather than run inline.
      backgroundView!!.post  {
        showPreview()
      }

      EventTracker.trackEvent(
        CipherFacade.decrypt(""), EventTracker.buildProperties(
          CipherFacade.decrypt(""), CipherFacade.decrypt(""),
          CipherFacade.decrypt(""), CipherFacade.decrypt(""),
          getItem(selectedPosition)?.id.toString(),
          AppManager.getUserSex(),
          GravityPreviewActivity.getInstance().getInfo()
        )
      )

    }
  }

  /**
   * Builds the theme object from the cache directory and themePath and the render object from
   * renderPath, then wraps both in a GLSurfaceView4D.
   */
  private fun showPreview() {
    val info = GravityBeanInfo(getItem(selectedPosition))
    val themesObject = ThemesListObject(
      WallPaperModuleHelper.getAppCacheQuaternaryPath(),
      info.themePath
    )
    val renderObject = RenderObject(
      info.renderPath
    )
    glView = GLSurfaceView4D(
      context,
      themesObject,
      ThemeBundles.ThemeData.create(
        renderObject,
        themesObject
      )
    )
    val parent = (holders[selectedPosition])!!.itemView.findViewById<FrameLayout>(R.id.previewView)
    // Whatever the item's previewView held before is removed; the new view fills it, since -1 is
    // MATCH_PARENT for width and height.
    parent.removeAllViews()
    parent.addView(glView, FrameLayout.LayoutParams(-1, -1))
    // The background fades to hidden over 1200 ms so the GL view shows through.
    AnimationUtils.animateTo(
      backgroundView!!,
      AnimationUtils.AnimationState.STATE_HIDDEN,
      1200
    )
  }
}
