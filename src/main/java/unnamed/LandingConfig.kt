/*
 * Holds the landing wallpaper's current selection in memory (the selected id, the preview image
 * path and the element group) and writes it to SPUtils preferences when asked. Each getter takes a
 * ShowType: preview reads the in-memory values, and any other type reads the stored values,
 * falling back to memory when nothing is stored. setWallpaperPath and setElementGroup must run
 * before a preview read, because those reads use !! on the fields. saveElementGroup and
 * persistSelectedId make the stored data visible to non-preview reads, and clearPrefsIfInactive
 * blanks stored data once the service is no longer the active wallpaper.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingElementBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperService
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType
import java.util.ArrayList

object LandingConfig {
    //本地缓存路径
    private val pathPrefix = WallPaperModuleHelper.getAppCacheSecondaryPath()
    //预览图路径
    private var previewPath: String? = null
    //当前选中的 id
    private var selectedId: String? = null
    //当前的元素组
    private var elementGroup: LandingElementGroupBean? = null

    //周期
    private val cycleSizes = arrayOf(
        100F, 200F, 300F, 400F, 500F,
        100F, 200F, 300F, 400F, 500F,
        100F, 200F, 300F, 400F, 500F,
        100F, 200F, 300F, 400F, 500F,
    )

    //步长
    private val stepSizes = arrayOf(
        200F, 200F, 200F, 200F, 200F,
        300F, 300F, 300F, 300F, 300F,
        400F, 400F, 400F, 400F, 400F,
        500F, 500F, 500F, 500F, 500F,
    )

    /**
     * Returns true only when the system's current live wallpaper is LandingWallpaperService from
     * this same package. A static wallpaper has no wallpaperInfo, so it returns false.
     */
    fun isLandingWallpaperActive(context: Context): Boolean {
        val wallpaperInfo =
            context.getSystemService(WallpaperManager::class.java).wallpaperInfo
                ?: return false
        if (TextUtils.equals(context.packageName, wallpaperInfo.packageName) &&
            TextUtils.equals(wallpaperInfo.serviceName, LandingWallpaperService::class.java.name)
        ) {
            return true
        }
        return false
    }

    //壁纸未在使用时清除本地数据
    fun clearPrefsIfInactive(context: Context) {
        if (isLandingWallpaperActive(context)) {
            return
        }
        // Both keys are overwritten with an empty string, not removed, and the getters treat empty
        // as absent.
        SPUtils.getInstance().put(CipherFacade.decrypt(""), "")
        SPUtils.getInstance().put(CipherFacade.decrypt(""), "")
    }

    //缓存到本地
    fun saveElementGroup() {
        // Does nothing if no group has been set. Otherwise the whole bean is stored as Gson JSON,
        // which getElements2 and getElementCount parse back.
        elementGroup?.run {
            SPUtils.getInstance().put(CipherFacade.decrypt(""), GsonUtils.toJson(this))
        }
    }

    //将选中的壁纸 id 写入到本地
    fun persistSelectedId() {
        // Skips null or empty ids, so an earlier stored id stays in place.
        if (!TextUtils.isEmpty(selectedId)) {
            SPUtils.getInstance().put(CipherFacade.decrypt(""), selectedId)
        }
    }

    //第一：记录选中的 id 第二：预览图地址
    fun setWallpaperPath(path: String) {
        // The same string serves as the selected id and as the middle part of the preview file
        // path.
        selectedId = path
        previewPath = WallPaperModuleHelper.getAppCacheDirPath() + path + CipherFacade.decrypt("")
    }

    fun setElementGroup(bean: LandingElementGroupBean) {
        elementGroup = bean
    }

    fun resolvePath(id: String): String {
        // Uses the prefix captured at startup, unlike setWallpaperPath and getWallpaperPath, which
        // call getAppCacheDirPath on each use.
        return pathPrefix + id + CipherFacade.decrypt("")
    }

    //如果有选中壁纸则返回id对应的，否则返回预览的
    fun getWallpaperPath(type: ShowType): String {
        return if (type == ShowType.preview) {
            previewPath!!
        } else {
            // A non-preview read prefers the stored id and builds the path the same way
            // setWallpaperPath does. It returns previewPath only when no id is stored.
            val selectedId = SPUtils.getInstance().getString(CipherFacade.decrypt(""))
            if (TextUtils.isEmpty(selectedId)) previewPath!!
            else WallPaperModuleHelper.getAppCacheDirPath() + selectedId + CipherFacade.decrypt("");
        }
    }

    fun getElements2(type: ShowType): ArrayList<LandingElementBean> {
        return if (type == ShowType.preview) {
            // The list is returned as is, so a caller that changes it also changes the in-memory
            // group.
            elementGroup!!.elements
        } else {
            val json: String? = SPUtils.getInstance().getString(CipherFacade.decrypt(""))
            if (TextUtils.isEmpty(json)) {
                elementGroup!!.elements
            } else {
                // The stored JSON is parsed again on every call, with no cache.
                parseElementGroup(json!!).elements
            }
        }
    }

    fun getElementCount(type: ShowType): Int {
        return if (type == ShowType.preview) {
            elementGroup!!.elementTotal
        } else {
            // Same choice as getElements2, but it returns the group's elementTotal field, not the
            // list's size.
            val json: String? = SPUtils.getInstance().getString(CipherFacade.decrypt(""))
            if (TextUtils.isEmpty(json)) {
                elementGroup!!.elementTotal
            } else {
                parseElementGroup(json!!).elementTotal
            }
        }
    }

    fun getCycleSize(orientation: Int): Float {
        // Indices 20 and up use the last entry. For example, 7 gives 300F and 25 gives 500F. Index
        // 19 is the largest that can be read, and the caller must pass a value of 0 or more.
        return if (orientation >= 20) {
            cycleSizes[19]
        } else {
            cycleSizes[orientation]
        }
    }

    fun getGridSpan(gravity: Int): Float {
        // Same clamping as getCycleSize. For example, 7 gives 300F, and 3 or anything of 20 or
        // more gives 200F or 500F.
        return if (gravity >= 20) {
            stepSizes[19]
        } else {
            stepSizes[gravity]
        }
    }

    private fun parseElementGroup(json: String): LandingElementGroupBean {
        return GsonUtils.fromJson(json, LandingElementGroupBean::class.java)
    }
}
