/*
 * Keeps a set of several wallpapers as one live wallpaper. setMulticlassWallpaper downloads the
 * set's files, then saveAndApply checks that every file exists and stores the set as JSON in
 * SPUtils, and only then requestLiveWallpaper hands it to VideoWallpaperService. addWallpaper
 * reloads the stored set, appends one bean and runs that same chain. The auto-switch flag and auto
 * mode are stored separately, as a boolean and an int from 0 to 3.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.AutoMode
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.util.ArrayList
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.MultiWallpaperBean
import unnamed.WallpaperDownloadTask

object MulticlassWallpaperSetHelper {
    /**
     * Preference keys for the stored set JSON, the auto-switch flag and the mode id; each save and
     * load pair must use the same key.
     */
    private val wallpaperListKey = CipherFacade.decode("")
    private val autoSwitchKey = CipherFacade.decode("")
    private val autoModeKey = CipherFacade.decode("")

    /**
     * Sets multi-class mode on the service first. If the video wallpaper is already active it is
     * restarted; otherwise an activity is started with request code 50005 and the service's
     * ComponentName as an extra. If that start throws, the activity's result is set to RESULT_OK
     * instead.
     */
    private fun requestLiveWallpaper(activity: Activity) {
        VideoWallpaperService.setMultiClassMode()
        val applied = WallPaperModuleHelper.isVideoWallpaperActive(activity)
        if (applied) {
            VideoWallpaperService.restartIfActive(activity)
        } else {
            val intent = Intent(CipherFacade.decode(""))
            intent.putExtra(
                CipherFacade.decode(""),
                ComponentName(activity, VideoWallpaperService::class.java)
            )

            try {
                AppForegroundTracker.markAdRequested()
                activity.startActivityForResult(intent, 50005)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Checks every bean, even after one has failed. With three wallpapers and the second file
     * missing, the first and third still get their localPathBean set, but nothing is written and
     * the method returns false. Only when every file exists is the whole bean, including the local
     * paths, serialized.
     */
    private fun saveIfFilesExist(pr: MultiWallpaperBean): Boolean {
        var isSaved = true
        for (bean in pr.wallpapers) {
            val localPath = LocalPathBean(
                WallPaperModuleHelper.getWallpaperFilePath(
                    MainApplication.appInstance!!,
                    bean
                )
            )
            if (File(localPath.path).exists()) {
                bean.localPathBean = localPath
            } else {
                // 文件不存在,标记失败,不保存、应用壁纸
                isSaved = false
            }
        }
        if (!isSaved) {
            return false
        }
        val json = GsonUtils.toJson(pr)
        SPUtils.getInstance().put(wallpaperListKey, json)
        return true
    }

    /**
     * When any local file is missing, the callback is skipped and the caller gets no signal.
     */
    private fun saveAndApply(pr: MultiWallpaperBean, function: () -> Unit) {
        // 检查所有壁纸的本地文件是否都已存在
        val isSaved = saveIfFilesExist(pr)
        if (isSaved) {
            Tag.logDefault(CipherFacade.decode(""))
            function.invoke()
        }
    }

    /**
     * Returns null both when nothing is stored and when Gson cannot parse the stored string, so
     * callers treat corrupt data as no set.
     */
    fun loadSavedSet(): MultiWallpaperBean? {
        val json = SPUtils.getInstance().getString(wallpaperListKey)
        if (TextUtils.isEmpty(json)) {
            return null
        } else {
            try {
                return GsonUtils.fromJson(json, MultiWallpaperBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    fun setMulticlassWallpaper(activity: Activity, pr: MultiWallpaperBean) {
        // An empty list returns before any download, save or apply.
        if (pr.wallpapers.size == 0) {
            return
        }
        Tag.logDefault(CipherFacade.decode(""))
        downloadWallpapers(activity, pr) {
            Tag.logDefault(CipherFacade.decode(""))
            saveAndApply(pr) {
                Tag.logDefault(CipherFacade.decode(""))
                requestLiveWallpaper(activity)
            }
        }
    }

    private fun downloadWallpapers(
        activity: Activity, pr: MultiWallpaperBean, callBack: () -> Unit
    ) {
        // Status 200 continues the chain and 500 shows a toast. Any other status ends silently, so
        // nothing is saved or applied.
        WallpaperDownloadTask(activity, pr.wallpapers) { status ->
            if (status == 200) {
                // 设置多张壁纸
                callBack.invoke()
            } else {
                if (status == 500) {
                    ToastUtils.showShort(CipherFacade.decode(""))
                }
            }
        }.execute();
    }

    fun saveAutoMode(mode: AutoMode) {
        // These ids must match the mapping in getAutoMode.
        val modeID: Int = when (mode) {
            AutoMode.DOUBLE_CLICK -> {
                0
            }
            AutoMode.ONE_HOUR -> {
                1
            }
            AutoMode.SIX_HOUR -> {
                2
            }
            AutoMode.TEN_HOUR -> {
                3
            }
        }
        SPUtils.getInstance().put(autoModeKey, modeID)
    }

    fun addWallpaper(activity: Activity, bean: WallPaperBean) {
        val savedMultiWallpaperBean = loadSavedSet()
        val wallpapers = savedMultiWallpaperBean?.wallpapers
        // With no stored set, this starts from a new empty list.
        val newWallpapers = wallpapers ?: run { ArrayList() }
        // When ten or more are already stored, the bean is passed to MulticlassWallpaperAct rather
        // than added.
        if (newWallpapers.size >= 10) {
            // 已达10张上限,跳转多类壁纸页面
            MulticlassWallpaperAct.startWithBean(activity, bean)
        } else {
            // 添加壁纸
            newWallpapers.add(bean)
            val newWallpapersBean = MultiWallpaperBean()
            // The new bean points at the appended item. With four stored, the size becomes five
            // and currentPosition is 4; the stored currentPosition is not carried over.
            newWallpapersBean.currentPosition = newWallpapers.size - 1
            newWallpapersBean.wallpapers = newWallpapers
            setMulticlassWallpaper(activity, newWallpapersBean)
        }
    }

    fun isAutoSwitchEnabled(): Boolean {
        // Defaults to enabled when never stored.
        return SPUtils.getInstance().getBoolean(autoSwitchKey, true)
    }

    fun getAutoMode(): AutoMode {
        // A missing or unknown id falls back to DOUBLE_CLICK, the same as 0.
        val modeID = SPUtils.getInstance().getInt(autoModeKey, 0)
        val mode = when (modeID) {
            0 -> {
                AutoMode.DOUBLE_CLICK
            }
            1 -> {
                AutoMode.ONE_HOUR
            }
            2 -> {
                AutoMode.SIX_HOUR
            }
            3 -> {
                AutoMode.TEN_HOUR
            }
            else -> {
                AutoMode.DOUBLE_CLICK
            }
        }
        return mode
    }

    fun setAutoSwitchEnabled(enable: Boolean) {
        SPUtils.getInstance().put(autoSwitchKey, enable)
    }
}
