/*
 * Gathers the wallpaper operations shared by several screens: writing image files to the home and
 * lock screens through WallpaperManager, handing video wallpapers to VideoWallpaperService,
 * building storage paths, keeping counters in SPUtils, reporting stats through ApiEndpoints, and
 * gating actions behind VIP, ad or pay dialogs. A video set runs handlePrimaryAction or
 * setVideoWallpaper, then applyWallpaper, which first persists the bean through
 * saveWallpaperLocally and then either starts the service or opens the live-wallpaper screen for a
 * result. After a successful set, handleSetSuccess updates counters and the free count before
 * showing the success dialog, and closing that dialog posts EventBus events chosen from the counts
 * just written. The mutable state is the fromDetail flag, the two fields beside it, and the
 * preference keys that several methods read and write. Permission checks end by calling onSuccess
 * or onFailure on the caller's ResultCallback2, either at once or from a dialog.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.AssortedWallpaperActivity
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.elment.SetSuccessRecommendDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessful4DecorateDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityBean
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipDialog
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayConfirmDialog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ActionCallback
import unnamed.AdDisplayer
import unnamed.AdManagerHelper
import unnamed.AdShower
import unnamed.LikeCollectEvent
import unnamed.AdListener
import unnamed.ApiEndpoints
import unnamed.sendObjectRequest
import unnamed.sendActionRequest
import unnamed.sendSignedObject
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.WallPaperExecItem
import unnamed.FirstDynamicSetEvent
import unnamed.LoginCallback
import unnamed.PagedWallpapers
import unnamed.PopCounter
import unnamed.ResultCallback2
import unnamed.SecondDynamicSetEvent
import unnamed.SlotState
import unnamed.SuccessRecommendClickCallback
import unnamed.WallpaperSetEvent
import unnamed.WallpaperTypeMapper

/**
 * 壁纸模块通用帮助类
 */
object WallPaperModuleHelper {
    /**
     * Returns the object itself, so callers going through `instance` and callers using the object
     * directly share the same fields.
     */
    val instance: WallPaperModuleHelper get() = this


    var cachedPath: String = ""

    /** 是否从详情页设置壁纸 */
    var fromDetail: Boolean = false

    /**
     * Held weakly, so keeping a popup here does not keep it, or the activity it belongs to, from
     * being collected.
     */
    var popupReference: WeakReference<BasePopupView>? = null

    /**
     * 将本地文件设置为桌面壁纸
     * @param context 上下文
     * @param path 文件路径或Uri字符串
     * @param type 0-文件路径 1-Uri字符串
     */
    fun setWallpaperFromPath(
        context: Activity,
        path: String,
        type: Int = 0
    ): Boolean {
        try {
            var file: File
            // Type 0 reads path as a file path and type 1 as a Uri string turned into a File by
            // UriUtils. Any other type yields File(""), which does not exist, so the method
            // returns false.
            file = when (type) {
                0 -> {
                    File(path)
                }

                1 -> {
                    UriUtils.uri2File(path.toUri())
                }

                else -> File("")
            }
            // A missing file is the only case that returns false; any exception from the steps
            // below reaches the caller through the rethrowing catch.
            if (!file.exists()) {
                return false
            }
            val wallpaperManager =
                WallpaperManager.getInstance(context) //实例化WallpaperManager对象
            val mScreenWidth: Int = ScreenUtils.getScreenWidth()
            val mScreenHeight: Int = ScreenUtils.getScreenHeight()
            // Hints the wallpaper size as exactly one screen, width by height, before the image is
            // written.
            wallpaperManager.suggestDesiredDimensions(mScreenWidth, mScreenHeight)
            val fileInputStream = FileInputStream(file)
            // From API 24 the crop Rect covers the full screen from the top-left corner and
            // FLAG_SYSTEM writes only the home screen, leaving the lock screen alone. Older
            // versions have no flag overload, so the plain setStream is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setStream(
                    fileInputStream,
                    Rect(0, 0, mScreenWidth, mScreenHeight),
                    false,
                    WallpaperManager.FLAG_SYSTEM
                )
            } else {
                wallpaperManager.setStream(fileInputStream)
            }
            return true
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * 弹出分享弹窗
     * @param activity 上下文
     * @param wallPaper 要分享的壁纸数据
     */
    fun downloadWallpaperShare(
        activity: Activity,
        wallPaper: WallPaperBean?,
        type: Int
    ) {
        // The type argument goes to ShareDialog unchanged; wallPaper may be null here.
        DialogBuilder.Builder(activity)
            .setContent(
                ShareDialog(
                    activity,
                    type,
                    wallPaper
                )
            )
            .show()
    }

    /**
     * 下载壁纸到本地
     * @param activity 上下文
     * @param wallPaper 要下载的壁纸数据
     * @param position 在Adapter中的位置
     * @param holder ViewHolder实例
     */
    fun downloadWallpaper(
        activity: Activity,
        wallPaper: WallPaperBean,
        position: Int = 0,
        holder: BaseViewHolder? = null
    ) {
        // The item's progress overlay is shown before the download starts and hidden in the
        // callback whether or not it succeeded. With no holder, nothing is shown or hidden.
        holder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.VISIBLE
        DownloadHelper.downloadWallpaper(activity, wallPaper, object : DownloadCallBack {
            override fun callBack(isSuccess: Boolean, msg: String?, index: Int?) {
                holder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.GONE
            }
        }, position)
    }

    /** Sets [bean] the way its type needs: a static picture through the lock/home choice, a video as live wallpaper. */
    fun handlePrimaryAction(activity: Activity, bean: WallPaperBean, wallpaperType: Int) {
        // Type 1 is a static picture and gets the lock/home/both choice dialog. Every other value
        // is treated as video and set with request code 1 and fromDetail true.
        if (wallpaperType == 1) {
            showSetupStaticDialog(activity, bean)
        } else {
            setVideoWallpaper(bean, activity, 1, true)
        }
    }

    /**
     * 设置动态壁纸
     * @param bean 要设置的壁纸数据
     * @param activity 上下文
     * @param result 请求码
     * @param fromDetail 是否从详情页触发
     */
    fun setVideoWallpaper(
        bean: WallPaperBean,
        activity: Activity,
        result: Int,
        fromDetail: Boolean = false,
    ) {
        // The flag is kept in the shared field until the next call overwrites it, so code reading
        // it later sees the value from the most recent set request.
        this.fromDetail = fromDetail
        applyWallpaper(bean, activity, result)
    }

    /**
     * 应用设置壁纸逻辑
     * @param wallPaper 要设置的壁纸数据
     * @param context 上下文
     * @param result 请求码
     */
    fun applyWallpaper(
        wallPaper: WallPaperBean,
        context: Activity,
        result: Int
    ) {
        // Stops quietly when the wallpaper file is not on disk. On success, saveWallpaperLocally
        // has already stored the bean as JSON in preferences.
        if (!saveWallpaperLocally(context, wallPaper)) {
            return
        }
        val wallpaperService = VideoWallpaperService
        // Single mode is switched on for the service before either branch runs.
        wallpaperService.setSingleMode()
        // If this app's service is already the live wallpaper, it is simply started and no system
        // screen is opened. Otherwise an intent carrying the service's ComponentName as an extra
        // is started for a result with the caller's request code, so that code comes back in the
        // caller's onActivityResult.
        if (isVideoWallpaperActive(context)) {
            wallpaperService.startService(context)
        } else {
            val intent = Intent(CipherFacade.decode(""))
            val component = ComponentName(context, VideoWallpaperService::class.java)
            intent.putExtra(CipherFacade.decode(""), component)
            try {
                // Both ad hooks run before the app moves to the external screen.
                AppForegroundTracker.markAdRequested()
                AdDisplayer.prepare(context)
                context.startActivityForResult(intent, result)
            } catch (e: Exception) {
                e.printStackTrace()
                context.setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * 通过系统壁纸设置页设置图片
     * @param context 上下文
     * @param path 图片文件路径
     */
    private fun launchSystemWallpaperSetter(context: Context, path: String) {
        // A missing file makes this return silently. Every other exception is only logged, so
        // callers such as setStaticWallpaper cannot tell whether the handoff happened.
        try {
            val file = File(path)
            if (!file.exists()) {
                return
            }
            // The file becomes a content Uri, and FLAG_GRANT_READ_URI_PERMISSION lets the named
            // target activity open it.
            val uri = UriUtils.file2Uri(file)
            val wallpaperComponent = ComponentName(
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
            val intent = Intent(CipherFacade.decode(""))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, CipherFacade.decode(""))
            intent.putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            intent.component = wallpaperComponent
            // Activity contexts start the setter for result with request code 2, after
            // AdDisplayer.prepare. Other contexts start it plainly and get no result.
            if (context is Activity) {
                AdDisplayer.prepare(context)
                context.startActivityForResult(intent, 2)
            } else {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存壁纸本地信息（内部方法）
     * @param context 上下文
     * @param wallPaper 要保存的壁纸数据
     * @return 本地文件是否存在
     */
    private fun saveWallpaperLocally(context: Context, wallPaper: WallPaperBean): Boolean {
        // Prefers the path already stored in the bean. Otherwise it builds a LocalPathBean from
        // getWallpaperFilePath, using that constructor's default type.
        val localPath = wallPaper.localPathBean?.let {
            it
        } ?: LocalPathBean(getWallpaperFilePath(context, wallPaper))

        // Type 0 checks a file path and type 1 a Uri string. Any other type skips the check and
        // counts as present.
        when (localPath.type) {
            0 -> if (!File(localPath.path).exists()) {

                return false
            }

            1 -> if (!UriUtils.uri2File(localPath.path.toUri()).exists()) {

                return false
            }
        }

        // The bean is changed only after the check passes: the chosen path is written back into it
        // and then the whole bean is serialized into preferences.
        wallPaper.localPathBean = localPath
        val jsonString = GsonUtils.toJson(wallPaper)
        SPUtils.getInstance().put(CipherFacade.decode(""), jsonString)
        return true
    }

    /**
     * 获取壁纸本地保存的路径
     * @param context 上下文
     * @param wallPaperBean 壁纸信息
     * @return 壁纸文件路径
     */
    fun getWallpaperFilePath(context: Context, wallPaperBean: WallPaperBean): String {
        // A user-made wallpaper uses userMakeWallpaperId directly as the file name, with no
        // suffix. Made and regular wallpapers use id followed by a decoded suffix; for example, id
        // 42 becomes "<dir>/42" plus that suffix.
        return if (wallPaperBean.userMakeWallpaper) {
            getExternalFilesPath(context) + File.separator + wallPaperBean.userMakeWallpaperId
        } else if (wallPaperBean.make) {
            getExternalFilesPath(context) + File.separator + wallPaperBean.id + CipherFacade.decode("")
        } else {
            getExternalFilesPath(context) + File.separator + wallPaperBean.id + CipherFacade.decode("")
        }
    }

    /**
     * Like the two helpers after it, this takes its subdirectory name from CipherFacade.decode and
     * returns the absolute path of the external files directory.
     */
    private fun getExternalFilesPath(context: Context): String {
        return context.getExternalFilesDir(CipherFacade.decode(""))?.absolutePath + ""
    }

    private fun getCacheDirPathWithParent(context: Context): String {
        return context.getExternalFilesDir(CipherFacade.decode(""))?.absolutePath + ""
    }

    private fun getPath(context: Context): String {
        return context.getExternalFilesDir(CipherFacade.decode(""))?.absolutePath + ""
    }

    /**
     * 设置壁纸结果返回统计
     * @param activity 上下文
     * @param requestCode 请求码
     */
    fun setWallpaperResult(
        activity: Activity,
        requestCode: Int,
        bean: WallPaperBean
    ) {
        // Reports stat type 2 for bean.id and ignores the server's answer.
        reportSetStats(2, bean.id, callback = { isSuccess: Boolean, code: Int -> })
    }

    /**
     * Adds count to the stored value (0 when absent; a negative count subtracts), logs old value,
     * delta and new value, then writes the sum back. For example, stored 3 plus count 2 stores 5.
     */
    fun addCount(count: Int) {
        val currentCount = SPUtils.getInstance().getInt(CipherFacade.decode(""), 0)
        val newCount = currentCount + count
        Tag.logWithTag(
            CipherFacade.decode("") + currentCount + CipherFacade.decode("") + count + CipherFacade.decode("") + newCount
        )
        SPUtils.getInstance().put(CipherFacade.decode(""), newCount)

    }

    /**
     * 上报设置壁纸统计
     * @param type 操作类型
     * @param id 壁纸ID
     * @param wallpaperType 壁纸类型
     * @param callback 结果回调
     */
    fun reportSetStats(type: Int, id: Int, wallpaperType: Int = 0, callback: ((Boolean, Int) -> Unit)? = null) {
        // The JSON carries three fields: type, id and wallpaperType (0 unless given). The server
        // result reaches callback only when one was passed.
        val param = JSONObject()
        param.put(CipherFacade.decode(""), type)
        param.put(CipherFacade.decode(""), id)
        param.put(CipherFacade.decode(""), wallpaperType)
        ApiEndpoints().sendSignedObject(param) { isSuccess: Boolean, code: Int ->
            callback?.let { callback ->
                callback(isSuccess, code)
            }
        }
    }

    /**
     * 收藏(type 0)/点赞(type 1) 一张壁纸；成功后发 LikeCollectEvent，详情页据此刷新计数
     */
    fun requestAction(type: Int, id: Int) {
        sendLikeCollect(type, id, false)
    }

    /**
     * 取消收藏(type 0)/取消点赞(type 1)
     */
    fun cancelAction(type: Int, id: Int) {
        sendLikeCollect(type, id, true)
    }

    /**
     * Sends 1 to apply and 0 to cancel. On success it posts one LikeCollectEvent in which at most
     * one flag is true, chosen by type and cancel; for example, type 1 with cancel true sets only
     * isCancelLike. A failed request posts nothing, and types other than 0 and 1 post an event
     * with all four flags false.
     */
    private fun sendLikeCollect(type: Int, id: Int, cancel: Boolean) {
        val param = JSONObject()
        param.put(CipherFacade.decode(""), type)
        param.put(CipherFacade.decode(""), id)
        param.put(CipherFacade.decode(""), if (cancel) 0 else 1)
        ApiEndpoints().sendActionRequest(param) { isSuccess: Boolean, _: Int ->
            if (!isSuccess) return@sendActionRequest
            EventBus.getDefault().post(LikeCollectEvent().apply {
                wallpaperId = id
                isCollect = type == 0 && !cancel
                isLike = type == 1 && !cancel
                isCancelCollect = type == 0 && cancel
                isCancelLike = type == 1 && cancel
            })
        }
    }

    /**
     * Sends the same three fields as reportSetStats, but through sendActionRequest, and discards
     * the response.
     */
    fun reportActionStats(type: Int, id: Int, wallpaperType: Int = 0) {
        val param = JSONObject()
        param.put(CipherFacade.decode(""), type)
        param.put(CipherFacade.decode(""), id)
        param.put(CipherFacade.decode(""), wallpaperType)
        ApiEndpoints().sendActionRequest(param) { isSuccess: Boolean, code: Int -> }
    }

    /** A wallpaper of a list was opened (type: the list's source code); reported like a set, see [reportSetStats]. */
    fun reportWallpaperClick(type: Int, id: Int) = reportSetStats(type, id)

    /**
     * Delegates to reportWallpaperClick, so it ends in reportSetStats with wallpaperType 0 and no
     * callback.
     */
    fun reportSetSource(type: Int, id: Int) = reportWallpaperClick(type, id)

    /**
     * 设置静态壁纸
     * @param context 上下文
     * @param path 图片文件路径
     * @param type 设置位置：锁屏、桌面或两者
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun setStaticWallpaper(
        context: Context,
        path: String,
        type: SetupStaticWallpaperDialog.StaticWallpaperType
    ): Boolean {
        // A missing file returns false before any WallpaperManager call.
        val file = File(path)
        if (!file.exists()) {
            return false
        }
        val wallpaperManager = WallpaperManager.getInstance(context)
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight)
        val fileInputStream = FileInputStream(file)

        // LOCK: on ROMs matched by the first RomUtils check, the system wallpaper setter activity
        // takes over; elsewhere FLAG_LOCK writes only the lock screen. DESKTOP writes only the
        // home screen. Enum values not listed fall through and still return true.
        when (type) {
            SetupStaticWallpaperDialog.StaticWallpaperType.LOCK -> {
                if (RomUtils.isXiaomi()) {
                    launchSystemWallpaperSetter(context, path)
                } else {
                    wallpaperManager.setStream(
                        fileInputStream,
                        Rect(0, 0, screenWidth, screenHeight),
                        false,
                        WallpaperManager.FLAG_LOCK
                    )
                }
            }

            SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setStream(
                        fileInputStream,
                        Rect(0, 0, screenWidth, screenHeight),
                        false,
                        WallpaperManager.FLAG_SYSTEM
                    )
                } else {
                    wallpaperManager.setStream(fileInputStream)
                }
            }

            SetupStaticWallpaperDialog.StaticWallpaperType.ALL -> {
                // ALL on the first RomUtils ROM group again hands off to the system setter. The
                // second group sets the lock screen and then the home screen in two calls, and all
                // other ROMs set both at once by combining the two flags.
                if (RomUtils.isXiaomi()) {
                    launchSystemWallpaperSetter(context, path)
                } else {
                    if (RomUtils.isHuawei() ||
                        CipherFacade.decode("") == RomUtils.getRomInfo().name) {
                        // 先设置锁屏，再单独设置桌面
                        wallpaperManager.setStream(
                            fileInputStream,
                            Rect(0, 0, screenWidth, screenHeight),
                            false,
                            WallpaperManager.FLAG_LOCK
                        )
                        // The recursive DESKTOP call opens a fresh FileInputStream from the same
                        // path, because the stream above has already been read by the lock-screen
                        // write.
                        setStaticWallpaper(context, path, SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP)
                    } else {
                        wallpaperManager.setStream(
                            fileInputStream,
                            Rect(0, 0, screenWidth, screenHeight),
                            false,
                            WallpaperManager.FLAG_LOCK.or(WallpaperManager.FLAG_SYSTEM)
                        )
                    }
                }
            }

            else -> {}
        }
        // Also returns true when the work was handed to the system setter; that outcome arrives
        // later as activity result code 2.
        return true
    }

    /**
     * 请求3D壁纸统计
     * @param id 壁纸ID
     * @param callback 结果回调
     */
    private fun requestWallpaperStat(
        id: Int,
        callback: ((Boolean, Int) -> Unit)? = null
    ) {
        // Sends only the wallpaper id through sendObjectRequest and forwards the result to
        // callback when one was given.
        val param = JSONObject()
        param.put(CipherFacade.decode(""), id)
        ApiEndpoints().sendObjectRequest(param) { isTryFinished: Boolean, code: Int ->
                callback?.let { callback ->
                    callback(isTryFinished, code)
                }
        }
    }

    fun showSetupStaticDialog(
        activity: Activity,
        wallPaper: WallPaperBean
    ) {
        // Non-cancelable, so the user must choose inside SetupStaticWallpaperDialog or close it
        // from there.
        DialogBuilder.Builder(activity)
            .setCancelable(false)
            .setContent(SetupStaticWallpaperDialog(activity, wallPaper))
            .show()
    }

    fun getQrCodeCachePath(context: Context, wallPaper: QRCodeWpBean, type: String): String {
        val time = System.currentTimeMillis()
        // Names the file id_millis.type; for example, id 7 at time 1234 with type "png" gives
        // ".../7_1234.png". Two calls in the same millisecond produce the same name.
        return getQrDirPath(context) + File.separator + wallPaper.id + "_" + time + "." + type
    }

    fun getQrDirPath(context: Context): String {
        return context.externalCacheDir?.absolutePath + File.separator +
                CipherFacade.decode("") + File.separator + CipherFacade.decode("")
    }

    fun getQrCodeSavePath(context: Context, wallPaper: QRCodeWpBean, type: String): String {
        val time = System.currentTimeMillis()
        // Same naming as getQrCodeCachePath, but placed under the external files directory
        // returned by getPath instead of the cache directory.
        return getPath(context) + File.separator + wallPaper.id + "_" + time + "." + type
    }

    fun getCacheSubDirPath(context: Context): String {
        return context.externalCacheDir?.absolutePath + File.separator +
                CipherFacade.decode("") + File.separator + CipherFacade.decode("")
    }

    /**
     * 累加壁纸类型的设置次数，非全部类型时同时累加全部类型次数
     * @param code 场景编码
     */
    private fun incrementSetCount(code: Int) {
        // Increments the counter for the scene's wallpaper type, and also the AllWallpaper counter
        // unless the type is already AllWallpaper, which stops it from being counted twice. For
        // example, a video set moves the video count from 0 to 1 and the all count from 5 to 6.
        val type = WallpaperTypeMapper.fromCode(code)
        val result =  getSetCount(type) + 1
        SPUtils.getInstance().put(getTypeKey(type), result)
        if (type != WallpaperEnumType.AllWallpaper) {
            val noVideoResult = getSetCount(WallpaperEnumType.AllWallpaper) + 1
            SPUtils.getInstance().put(getTypeKey(WallpaperEnumType.AllWallpaper), noVideoResult)
        }
    }

    private fun getTypeKey(type: WallpaperEnumType): String {
        // Each type gets its own preference key: a decoded prefix followed by the type's typeName.
        return CipherFacade.decode("") + type.typeName
    }

    fun getVideoCachePath(context: Context, wallPaper: VideoCommunityBean): String {
        return context.externalCacheDir?.absolutePath + File.separator + CipherFacade.decode("") + File.separator + wallPaper.videoId + CipherFacade.decode("")
    }

    /**
     * For made wallpapers the format is appended after a decoded infix with no dot added here.
     * Other wallpapers get id plus "." plus format, so id 9 with format "mp4" gives "9.mp4".
     */
    fun getWallpaperSavePath(context: Context, wallPaper: WallPaperBean, format: String): String {
        return if (wallPaper.make) {
            getCacheDirPathWithParent(context) + File.separator + wallPaper.id + CipherFacade.decode("") + format
        } else {
            getCacheDirPathWithParent(context) + File.separator + wallPaper.id + ".$format"
        }
    }

    fun getWallpaperCacheDir(context: Context): String {
        return context.externalCacheDir?.absolutePath + File.separator + CipherFacade.decode("")
    }

    fun getWallpaperCacheFilePath(context: Context, wallPaper: WallPaperBean): String {
        return getWallpaperCacheDir(context) + File.separator + wallPaper.id + CipherFacade.decode("")
    }

    /**
     * The four app cache paths use the application context, so no Activity is needed. Each ends
     * with a separator, so callers can append a file name directly.
     */
    fun getAppCacheDirPath() = MainApplication.instance.applicationContext?.externalCacheDir?.absolutePath + File.separator +
            CipherFacade.decode("") + File.separator

    fun getAppCacheSecondaryPath() = MainApplication.instance.applicationContext?.externalCacheDir?.absolutePath + File.separator +
        CipherFacade.decode("") + File.separator

    fun getAppCacheTertiaryPath() = MainApplication.instance.applicationContext?.externalCacheDir?.absolutePath + File.separator +
            CipherFacade.decode("") + File.separator

    fun getAppCacheQuaternaryPath() = MainApplication.instance.applicationContext?.externalCacheDir?.absolutePath + File.separator +
            CipherFacade.decode("") + File.separator

    /**
     * WallpaperManager.getWallpaperInfo is null when the current wallpaper is not live, which
     * returns false. Otherwise both the service class name and the package must match this app,
     * ignoring case; a null context also gives false.
     */
    fun isVideoWallpaperActive(context: Context?): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(context) ?: return false
        val info = wallpaperManager.wallpaperInfo ?: return false

        return context != null &&
                VideoWallpaperService::class.java.name.equals(info.serviceName, ignoreCase = true) &&
                context.packageName.equals(info.packageName, ignoreCase = true)
    }

    /**
     * 启动视频壁纸服务
     */
    fun startVideoWallpaperService(
        context: Context
    ) {
        // Starts or signals VideoWallpaperService with one string extra whose name and value come
        // from CipherFacade.decode; resumeVideoWallpaperService below follows the same shape.
        context.startService(
            Intent(context, VideoWallpaperService::class.java).apply {
                putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            })
    }

    fun resumeVideoWallpaperService(
        context: Context
    ) {
        context.startService(
            Intent(context, VideoWallpaperService::class.java).apply {
                putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            })
    }

    /**
     * 处理用户自主制作的壁纸设置
     *
     * @param context 上下文环境
     * @param uriStr 用户制作文件的URI路径字符串
     * @param type 请求码
     */
    fun setUserMakeWallpaper(context: Activity, uriStr: String, type: Int) {
        // The bean holds only the user-made flag and uriStr. Its localPathBean is null, so
        // saveWallpaperLocally builds the path as the external files dir plus uriStr.
        val wallPaperBean = WallPaperBean().apply {
            userMakeWallpaper = true
            userMakeWallpaperId = uriStr
        }
        applyWallpaper(wallPaperBean, context, type)
    }

    /**
     * When the file exists, the image is written to the home screen (FLAG_SYSTEM from API 24) and
     * a non-cancelable success dialog follows. A missing file shows the failure dialog instead,
     * and an IOException from setStream propagates before any dialog is shown.
     */
    @Throws(IOException::class)
    fun setMakeWallpaper(context: Activity, path: String?) {
        val file = File(path)
        if (file.exists()) {
            val wallpaperManager = WallpaperManager.getInstance(context)
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight)
            val inputStream = FileInputStream(file)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setStream(
                    inputStream,
                    Rect(0, 0, screenWidth, screenHeight),
                    false,
                    WallpaperManager.FLAG_SYSTEM
                )
            } else {
                wallpaperManager.setStream(inputStream)
            }
            DialogBuilder.Builder(context)
                .setCancelable(false)
                .setContent(
                    MakeWallpaperSetUpDialog(
                        context,
                        SetUpDialogType.success,
                        null,
                        CipherFacade.decode("")
                    )
                )
                .show()
        } else {
            DialogBuilder.Builder(context)
                .setCancelable(false)
                .setContent(
                    MakeWallpaperSetUpDialog(
                        context,
                        SetUpDialogType.failure,
                        null
                    )
                )
                .show()
        }
    }

    fun getMakeWallpaperPath(context: Context, pathMakeWallpaper: String, format: String): String {
        return context.externalCacheDir?.absolutePath + File.separator + CipherFacade.decode("") + File.separator + CipherFacade.decode("") + pathMakeWallpaper + File.separator + CipherFacade.decode("") + format + CipherFacade.decode("")
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    fun getTotalSetCount(): Int {
        return SPUtils.getInstance().getInt(CipherFacade.decode(""), 0)
    }

    fun hasRemainingFreeCount(): Boolean {
        // When no value is stored, IAA mode counts as one free use and IAP or any other mode as
        // none. Any stored non-zero value counts as remaining.
        val defaultCount = if (AppManager.isIaaMode()) {
            1
        } else if (AppManager.isIapMode()) {
            0
        } else {
            0
        }
        return SPUtils.getInstance().getInt(CipherFacade.decode(""), defaultCount) != 0
    }

    // 获取类型的设置次数
    fun getSetCount(type: WallpaperEnumType): Int {
        // Reads the per-type counter written by incrementSetCount, defaulting to 0.
        return SPUtils.getInstance().getInt(getTypeKey(type), 0)
    }

    fun incrementCount() {
        val count = SPUtils.getInstance().getInt(CipherFacade.decode(""), 0)
        SPUtils.getInstance().put(CipherFacade.decode(""), count + 1)
    }

    /**
     * 扣减一次免费次数
     */
    fun consumeFreeCount() {
        // Super VIP users never use up free counts.
        if (AppManager.hasSuperVip()) {
            return
        }
        // The default of 1 when absent means the first call stores 0. The count never goes below
        // 0.
        val count = SPUtils.getInstance().getInt(CipherFacade.decode(""), 1)
        if (count > 0) {
            SPUtils.getInstance().put(CipherFacade.decode(""), count - 1)
        }
    }

    fun isGuideShown(): Boolean {
        // Defaults to true when nothing has been stored.
        return SPUtils.getInstance().getBoolean(CipherFacade.decode(""), true)
    }

    fun setGuideShown(isShown: Boolean) {
        SPUtils.getInstance().put(CipherFacade.decode(""), isShown)
    }

    fun loadSavedWallpaper(): WallPaperBean? {
        var bean: WallPaperBean? = null
        // Returns null when the stored string is missing or empty, or when parsing throws; the
        // exception is swallowed.
        try {
            bean = GsonUtils.fromJson(
                SPUtils.getInstance().getString(CipherFacade.decode("")),
                WallPaperBean::class.java
            )
        } catch (e: Exception) {
        }
        return bean
    }

    fun showSupportAuthorDialog(activity: Activity, helper: EventHelper, callback: ActionCallback) {
        DialogBuilder.Builder(activity)
            .setContent(SupportAuthorDialog(activity, callback, helper))
            .show()
    }

    /**
     * 设置成功后的统一处理：计数、扣免费次数、统计并弹出成功弹窗
     */
    fun handleSetSuccess(
        activity: Activity,
        scene: SetSuccessScene,
        bean: WallPaperExecItem? = null,
        tag: PageTag = PageTag.UNKNOWN,
        function: (Int) -> Unit = {}
    ) {
        // Counters are updated before the dialog opens, so handleSetSuccessAction later reads
        // counts that include this set. For example, a first video set leaves the video count at 1
        // and leads to FirstDynamicSetEvent.
        incrementSetCount(scene.code)
        handleFreeCount(scene)
        reportSceneStats(scene, bean)
        showSettingSuccessfulDialog(activity, scene, bean, tag, function)
    }

    private fun handleFreeCount(scene: SetSuccessScene) {
        // Only the touch-wallpaper scene is free; every other scene goes through consumeFreeCount.
        when (scene) {
            SetSuccessScene.TOUCH_WALLPAPER -> {}
            else -> consumeFreeCount()
        }
    }

    private fun reportSceneStats(scene: SetSuccessScene, bean: WallPaperExecItem? = null) {
        // A null bean reports nothing. Dynamic and static scenes report stat type 3 through
        // reportSetStats, the 3D scene uses requestWallpaperStat, and all other scenes report
        // nothing. execId must parse as an Int.
        if (bean == null) {
            return
        }
        if (scene != SetSuccessScene.DYNAMIC_WALLPAPER && scene != SetSuccessScene.STATIC_WALLPAPER) {
            if (scene == SetSuccessScene.WALLPAPER_3D) {
                requestWallpaperStat(bean.execId.toInt()) { isSuccess: Boolean, code: Int -> }
            }
        } else {
            reportSetStats(3, bean.execId.toInt(), callback = { isSuccess: Boolean, code: Int -> })
        }
    }

    private fun trackSetSuccess(scene: SetSuccessScene, bean: WallPaperExecItem?, tag: PageTag) {
        // Records the scene info, the execId (empty when there is no bean) and the page tag.
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                scene.info,
                bean?.execId ?: "",
                tag.info
            )
        )
    }

    fun showSettingSuccessfulDialog(
        activity: Activity,
        scene: SetSuccessScene,
        bean: WallPaperExecItem?,
        tag: PageTag = PageTag.UNKNOWN,
        function: (Int) -> Unit = {}
    ) {
        // Tracking runs first, so it also covers the dynamic case that is redirected.
        trackSetSuccess(scene, bean, tag)
        if (scene == SetSuccessScene.DYNAMIC_WALLPAPER) {
            // A dynamic set whose bean qualifies as an assorted ad opens AssortedWallpaperActivity
            // instead of any dialog, and handleSetSuccessAction never runs for it.
            if (AssortedWallpaperActivity.isAssortedAd(bean)) {
                AssortedWallpaperActivity.launch(activity, bean)
                return
            }
        }
        // Only the decorate dialog receives function. Every other scene gets
        // SettingSuccessfulDialog, whose close action runs handleSetSuccessAction.
        if (scene == SetSuccessScene.DECORATE_WALLPAPER) {
            DialogBuilder.Builder(activity)
                .setCancelable(false)
                .setContent(SettingSuccessful4DecorateDialog(activity, scene, bean, function))
                .show()
        } else {
            DialogBuilder.Builder(activity)
                .setCancelable(false)
                .setContent(
                    SettingSuccessfulDialog(activity, scene, {
                        handleSetSuccessAction(activity, scene, bean)
                    }, bean)
                )
                .show()
        }
    }

    /**
     * 设置成功弹窗关闭后，按场景发送后续事件
     */
    private fun handleSetSuccessAction(activity: Activity, scene: SetSuccessScene, bean: WallPaperExecItem?) {
        // Multiclass scenes return before logging or posting any event.
        if (scene == SetSuccessScene.MULTICLASS_WALLPAPER) {
            return
        }
        Tag.log(CipherFacade.decode("") + scene.info)
        when (scene) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> {
                val type = WallpaperEnumType.VideoWallpaper
                // Counts are read after handleSetSuccess has incremented them. Users without basic
                // VIP get FirstDynamicSetEvent at count 1 and SecondDynamicSetEvent at count 2.
                // Everyone else, including a third set at count 3 or any basic VIP, gets a plain
                // WallpaperSetEvent.
                if (getSetCount(type) == 1 && !AppManager.hasBasicVip()) {
                    onFirstDynamicSet(activity)
                } else if (getSetCount(type) == 2 && !AppManager.hasBasicVip()) {
                    onSecondDynamicSet()
                } else {
                    EventBus.getDefault().post(WallpaperSetEvent())
                }
            }

            SetSuccessScene.STATIC_WALLPAPER,
            SetSuccessScene.CHARGE_ANIM,
            SetSuccessScene.WALLPAPER_3D,
            SetSuccessScene.GRAVITY_WALLPAPER -> EventBus.getDefault().post(WallpaperSetEvent())

            // Text lock posts WallpaperSetEvent with the argument 2. Scenes not listed post
            // nothing.
            SetSuccessScene.TEXT_LOCK -> EventBus.getDefault().post(WallpaperSetEvent(2))

            else -> {}
        }
    }

    private fun onFirstDynamicSet(activity: Activity) {
        Tag.log(CipherFacade.decode(""))
        EventBus.getDefault().post(FirstDynamicSetEvent())
    }

    private fun onSecondDynamicSet() {
        Tag.log(CipherFacade.decode(""))
        EventBus.getDefault().post(SecondDynamicSetEvent())
    }

    private fun showSetSuccessRecommendDialog(activity: Activity, scene: SetSuccessScene, bean: WallPaperExecItem?) {
        val builder = DialogBuilder.Builder(activity).setCancelable(false)
        // The activity must be a FragmentActivity and the bean a BaseBean, because both casts
        // throw otherwise. A tap on a recommendation shows an ad first, then jumps to that item's
        // detail.
        val dialog = SetSuccessRecommendDialog(activity as FragmentActivity, scene, bean as BaseBean)
        dialog.setSuccessRecommendClickCallback = SuccessRecommendClickCallback { recommendBean, type ->
            showAdThenRun(activity, scene, type) {
                jumpToDetail(activity, recommendBean, scene, type)
            }
        }
        builder.setContent(dialog).show()
    }

    /**
     * 展示广告后执行逻辑，免广告时直接执行
     */
    private fun showAdThenRun(activity: Activity, scene: SetSuccessScene, type: String, function: () -> Unit) {
        // Users with any VIP type skip the ad, and function runs at once.
        if (AppManager.hasAnyVipType()) {
            function.invoke()
            return
        }
        // The recommendation type picks the ad slot; unknown types use the same slot as the first
        // case.
        val tag = when (type) {
            CipherFacade.decode("") -> AdTag.AD_44033
            CipherFacade.decode("") -> AdTag.AD_44031
            CipherFacade.decode("") -> AdTag.AD_44032
            CipherFacade.decode("") -> AdTag.AD_44034
            else -> AdTag.AD_44033
        }
        AdManagerHelper.preload()
        AdShower.AdShowerBuilder(tag)
            .setContainer(SlotState()).setListener(object : AdListener() {
                // function runs whether the ad closes or fails, so the jump happens either way. If
                // neither callback fires, it never runs.
                override fun onAdClosed(ad: AdShower) = function()
                override fun onAdFailed(ad: AdShower) = function()
            })
            .build().show(activity)
    }

    /**
     * 根据推荐类型关闭详情页并跳转到对应详情
     */
    private fun jumpToDetail(activity: FragmentActivity, bean: BaseBean, scene: SetSuccessScene, type: String) {
        when (type) {
            // The first case's two types fall through to the generic wallpaper detail below. The
            // next two open the decorate or theme detail when the bean has the matching class, and
            // any other type does nothing.
            CipherFacade.decode(""), CipherFacade.decode("") -> {}

            CipherFacade.decode("") -> {
                if (bean is WallPaperBean) {
                    finishDetailPages()
                    DecorateDetailActivity.start(activity, bean, true)
                }
                return
            }

            CipherFacade.decode("") -> {
                if (bean is ThemeBean) {
                    finishDetailPages()
                    ThemeDetailAct.start(activity, bean.execId, true)
                }
                return
            }

            else -> return
        }
        if (bean is WallPaperBean) {
            // The text-lock type opens with PageTag.TEXT_LOCK_LIST_VIEW and
            // TargetScene.SET_TEXT_LOCK; other types use UNKNOWN and COMMON.
            val tag = if (type == CipherFacade.decode("")) PageTag.TEXT_LOCK_LIST_VIEW else PageTag.UNKNOWN
            finishDetailPages()
            val list = ArrayList<WallPaperBean>()
            list.add(bean)
            // The list holds only the recommended bean, starting at index 0. targetPositions is
            // [0] or [1] for two of the types and null for the rest.
            val pagedWallpapers = PagedWallpapers(list, 0)
            val positions = if (type == CipherFacade.decode("")) {
                intArrayOf(0)
            } else if (type == CipherFacade.decode("")) {
                intArrayOf(1)
            } else {
                null
            }
            val targetScene = if (type == CipherFacade.decode("")) {
                DetailPresenter.TargetScene.SET_TEXT_LOCK
            } else {
                DetailPresenter.TargetScene.COMMON
            }
            DetailPresenter.launch(
                activity,
                pagedWallpapers,
                0,
                tag,
                targetPositions = positions,
                targetScene = targetScene
            )
        }
    }

    private fun finishDetailPages() {
        // Open activities of all three detail classes are finished before the new detail starts,
        // so it is not stacked on top of old ones.
        ActivityUtils.finishActivity(DetailActivity::class.java)
        ActivityUtils.finishActivity(DecorateDetailActivity::class.java)
        ActivityUtils.finishActivity(ThemeDetailAct::class.java)
    }

    /**
     * 检查设置权限，免广告时直接通过
     */
    fun checkVipPermission(activity: Activity, helper: EventHelper, callback: ResultCallback2<Int, Int>) {
        // Any VIP type passes with code 0; everyone else goes through the open-VIP rules.
        if (AppManager.hasAnyVipType()) {
            callback.onSuccess(0)
            return
        }
        popOpenVipDialog(activity, helper, callback)
    }

    /**
     * 检查设置权限：免费、广告解锁、单次付费或开通会员
     */
    fun checkPayFlow(activity: Activity, helper: EventHelper, callback: ResultCallback2<Int, Int>) {
        val bean = helper.bean
        helper.actionType
        // Any VIP type, or a bean that FreeVipHelper reports as unlocked, passes at once with code
        // 0.
        if (AppManager.hasAnyVipType()) {
            callback.onSuccess(0)
            return
        }
        if (bean != null && bean is BaseBean && FreeVipHelper.isBeanUnlocked(bean)) {
            callback.onSuccess(0)
            return
        }
        // In IAA mode the decision ends here: onFailure(0) when an ad should be shown,
        // onSuccess(0) otherwise.
        if (AppManager.isIaaMode()) {
            if (AdManager.shouldShowAd()) {
                callback.onFailure(0)
            } else {
                callback.onSuccess(0)
            }
            return
        }
        if (AppManager.isIaaMode() && !AppManager.hasBasicVip() && bean != null &&
            bean.execVipFeatures == 1 && bean is BaseBean && FreeVipHelper.hasPayChannelFor(bean)
        ) {
            showSinglePayDialog(activity, helper, callback)
        } else {
            popOpenVipDialog(activity, helper, callback)
        }
    }

    private fun popOpenVipDialog(activity: Activity, helper: EventHelper, callback: ResultCallback2<Int, Int>) {
        val bean = helper.bean
        val actionType = helper.actionType
        // A bean whose action type is supported and whose video FreeVipHelper allows passes
        // without a dialog.
        if (bean != null && FreeVipHelper.isSupportedType(actionType) && FreeVipHelper.canPlayVideo(bean.execId)) {
            callback.onSuccess(0)
            return
        }
        // For basic VIP users, only beans flagged with VIP feature 1 open the dialog; other beans
        // fail with 0. Without basic VIP, VIP-feature beans also open the dialog. Every dialog
        // outcome is sent to onSuccess with the dialog's result code, never to onFailure.
        if (AppManager.hasBasicVip()) {
            if (bean != null && bean.execVipFeatures == 1) {
                showOpenVipDialog(activity, helper) { code -> callback.onSuccess(code) }
            } else {
                callback.onFailure(0)
            }
        } else if (bean != null && bean.execVipFeatures == 1) {
            showOpenVipDialog(activity, helper) { code -> callback.onSuccess(code) }
        } else {
            // 内购模式下未弹过时先弹一次开通会员
            if (AppManager.isIapMode() && PopCounter.getCount(CipherFacade.decode("")) < 1) {
                helper.isDetain4DetailVip = false
                showOpenVipDialog(activity, helper) { code -> callback.onSuccess(code) }
                PopCounter.incrementCount(CipherFacade.decode(""))
                return
            }
            callback.onFailure(0)
        }
    }

    /**
     * Wraps NewOpenVipDialog in a non-cancelable popup and hands its result code to function.
     */
    private fun showOpenVipDialog(activity: Activity, helper: EventHelper, function: (Int) -> Unit) {
        val builder = DialogBuilder.Builder(activity).setCancelable(false)
        val dialogBuilder = NewOpenVipDialog.Builder(activity)
        dialogBuilder.setEventHelper(helper)
        dialogBuilder.setCallback { result -> function(result) }
        builder.setContent(dialogBuilder.build()).show()
    }

    private fun showSinglePayDialog(activity: Activity, helper: EventHelper, callback: ResultCallback2<Int, Int>) {
        val builder = DialogBuilder.Builder(activity).setCancelable(false)
        // The dialog receives the caller's callback directly, so it decides whether onSuccess or
        // onFailure is called.
        val dialog = SinglePayConfirmDialog(activity, SinglePayConfirmDialog.Scene.WALLPAPER, helper, callback)
        builder.setContent(dialog).show()
    }

}
