/*
 * Runs a bound service that puts two overlay views on screen for the desktop island and takes them
 * down again. onBind hands out an inner binder. A client calls showIsland to create both views
 * through DesktopIslandManager and add them to the system WindowManager, and calls clearViews or
 * release to remove them; onDestroy also calls release. The binder keeps a 0/1 state so the views
 * are added only once until they are cleared. The second view's box is 177×36 dp, centred
 * horizontally and 89 dp from the top, then moved and scaled by any saved island bean.
 */
package com.dalritro.pipi.wallpaper.desktop.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade

/**
 * 介绍:桌面灵动岛服务
 *
 */
class DesktopIslandServices : Service() {


    /**
     * Set by onBind and by setBinder; onDestroy releases whichever binder is stored at that time.
     */
    private var binder: DesktopIslandBinder? = null


    /**
     * Layout for the charge view: the overlay window type is picked by SDK level, the whole window
     * is drawn at 80% alpha, and it is screen-sized and anchored top-left. showIsland overwrites
     * x, y, width and height on this object before adding the view.
     */
    private fun buildIslandParams(): WindowManager.LayoutParams {
        val wmParams = WindowManager.LayoutParams()
        wmParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            2038
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        wmParams.flags = 2951096


        wmParams.format = PixelFormat.RGBA_8888
        wmParams.alpha = 0.8f

        wmParams.width = ScreenUtils.getScreenWidth()
        wmParams.height = ScreenUtils.getScreenHeight()
        wmParams.gravity = Gravity.START or Gravity.TOP
        wmParams.x = 0
        wmParams.y = 0


        return wmParams
    }

    /**
     * Layout for the float view: same window type and different flag bits, with no size, position
     * or alpha set here, so those keep the LayoutParams defaults.
     */
    private fun buildCompactParams(): WindowManager.LayoutParams {
        val wmParams = WindowManager.LayoutParams()
        wmParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            2038
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        wmParams.flags = 2951080

        wmParams.format = PixelFormat.RGBA_8888

        wmParams.gravity = Gravity.START or Gravity.TOP

        return wmParams
    }

    override fun onBind(intent: Intent): IBinder? {
        // Every bind makes a new binder and replaces the stored one.
        binder = DesktopIslandBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.start(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    fun setBinder(binder: DesktopIslandBinder?) {
        this.binder = binder
    }

    fun getBinder(): DesktopIslandBinder? {
        return binder
    }

    inner class DesktopIslandBinder : Binder() {
        @get:JvmName("windowManagerValue")
        private val windowManager by lazy {
            getApplication().getSystemService(WindowManager::class.java) as WindowManager
        }
        /**
         * Built once per binder and changed on every show, so each show overwrites the previous
         * position and size on the same object.
         */
        private val desktopIslandParams: WindowManager.LayoutParams by lazy {
            buildIslandParams()
        }
        @get:JvmName("wmParamsValue")
        private val wmParams: WindowManager.LayoutParams by lazy {
            buildCompactParams()
        }


        private var secondaryView: ViewGroup? = null

        private var islandView: ViewGroup? = null
        var wallPaperBean: WallPaperBean? = null
        /**
         * 0 means idle and 1 means showing; only showIsland sets 1 and only clearViews sets 0.
         */
        private var state = 0


        /**
         * Left edge that centres a 177 dp box: on a 1080 px screen at 3 px per dp, (1080 − 531) /
         * 2 = 274.5.
         */
        private fun getCenterX(): Float {
            return (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(177f)) / 2f
        }

        private fun getCompactHeight(): Int {
            return ConvertUtils.dp2px(36F)

        }

        private fun getCollapsedHeight(): Float {
            return ConvertUtils.dp2px(89f).toFloat()
        }

        private fun getExpandedWidth(): Int {
            return ConvertUtils.dp2px(177f)

        }

        /**
         * Grows the default box about its centre by the saved scale and shifts it by the saved
         * offset. Example: scale 1.2 with a width of 531 px gives width 637 and x = saved x +
         * 274.5 − 0.2 × 531 / 2 = saved x + 221.4; y does the same with 89 dp and the 36 dp
         * height. With no saved bean, the default box at scale 1 is used.
         */
        private fun calculateIslandBean(): DesktopIsLandBean {
            return DesktopIslandManager.getIslandBean()?.let {
                DesktopIsLandBean(it.x + (getCenterX() - (it.scale - 1) * getExpandedWidth() / 2),
                    it.y + (getCollapsedHeight() - (it.scale - 1) * getCompactHeight() / 2),
                    (getExpandedWidth() * it.scale).toInt(),
                    (getCompactHeight() * it.scale).toInt(),
                    it.scale,
                )
            } ?: DesktopIsLandBean(
                getCenterX(), getCollapsedHeight(), getExpandedWidth(), getCompactHeight(), 1f
            )

        }


        private val isIdle get() = state == 0
        private val isShowing get() = state == 1


        private fun getWmParams(): WindowManager.LayoutParams {
            return wmParams
        }


        private fun getIslandParams(): WindowManager.LayoutParams {
            return desktopIslandParams
        }


        private fun getWindowManager(): WindowManager {
            return windowManager
        }

        /**
         * 清除所有视图
         */
        fun clearViews() {
            // Hides both views, detaches whichever exist from the window manager and returns to
            // idle, so showIsland can add them again.
            islandView?.visibility = View.GONE
            secondaryView?.visibility = View.GONE
            islandView?.let { getWindowManager().removeView(it) }
            secondaryView?.let { getWindowManager().removeView(it) }
            islandView = null
            secondaryView = null
            state = 0
        }


        /**
         * 显示灵动岛视图
         */
        fun showIsland() {
            try {
                if (isShowing) return
                Tag.instance.logWithTag(CipherFacade.decode(""))

                // State becomes showing before any view is added, so an exception swallowed below
                // still leaves it at 1 until clearViews runs.
                state = 1

                val manager = DesktopIslandManager

                val chargeView = manager.createFloatView(applicationContext)
                islandView = chargeView
                getWindowManager().addView(chargeView, getWmParams())

                val secondary = manager.createChargeView(applicationContext)
                secondaryView = secondary
                getWindowManager().addView(secondary, getIslandParams().also {
                    val islandBean = calculateIslandBean()


                    // Float coordinates are truncated, so 221.4 becomes 221.
                    it.x = islandBean.x.toInt()
                    it.y = islandBean.y.toInt()
                    it.width = islandBean.width
                    it.height = islandBean.height
                })
            } catch (e: Exception) {
            }
        }

        fun getService(): DesktopIslandServices {
            return this@DesktopIslandServices


        }

        fun release() {
            clearViews()


        }


    }


}
