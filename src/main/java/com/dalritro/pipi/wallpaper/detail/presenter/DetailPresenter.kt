package com.dalritro.pipi.wallpaper.detail.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.AdConfigProvider
import unnamed.BasePresenter
import unnamed.PagedWallpapers

/**
 * Data of one detail screen: the wallpapers and start position, their type (1 = static, else
 * dynamic; a list that passes only its sourceId, its list type, opens as that), the scene it was
 * opened for and the category it came from. launch() opens DetailActivity;
 * the list itself waits in [pending] (too big for an intent) until the screen takes it.
 */
class DetailPresenter(private val activity: Activity) : BasePresenter {

    enum class TargetScene { COMMON, SET_TEXT_LOCK, SET_CHARGE_ANIM }

    var pagedWallpapers: PagedWallpapers? = null
    var wallpaperType: Int = 0
    var targetScene: TargetScene = TargetScene.COMMON
    var category: CategoryBean? = null
    var targetPositions: IntArray? = null
    private var dataKey = -1

    init {
        resetData()
    }

    /** (Re)reads the launch data of the screen's current intent. */
    fun resetData() {
        val intent = activity.intent
        val key = intent.getIntExtra(KEY_DATA, -1)
        if (key != dataKey) pending.remove(dataKey)
        dataKey = key
        pending[key]?.let {
            pagedWallpapers = it.first
            category = it.second
        }
        wallpaperType = intent.getIntExtra(KEY_TYPE, 0)
        targetScene = (intent.getSerializableExtra(KEY_SCENE) as? TargetScene) ?: TargetScene.COMMON
        targetPositions = intent.getIntArrayExtra(KEY_POSITIONS)
        bean = category
    }

    companion object {
        private const val KEY_DATA = "detail_data"
        private const val KEY_TYPE = "detail_type"
        private const val KEY_SCENE = "detail_scene"
        private const val KEY_POSITIONS = "detail_positions"

        private val pending = HashMap<Int, Pair<PagedWallpapers, CategoryBean?>>()
        private var nextKey = 0

        /** Category of the detail screen shown last. */
        var bean: CategoryBean? = null

        fun getCategory(): CategoryBean? = bean

        fun launch(
            context: Context,
            data: PagedWallpapers,
            sourceId: Int = 0,
            pageTag: PageTag = PageTag.UNKNOWN,
            category: CategoryBean? = null,
            type: Int = sourceId,
            targetPositions: IntArray? = null,
            targetScene: TargetScene = TargetScene.COMMON,
        ) {
            val key = nextKey++
            pending[key] = Pair(data, category)
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra(KEY_DATA, key)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_SCENE, targetScene)
            if (targetPositions != null) intent.putExtra(KEY_POSITIONS, targetPositions)
            AdConfigProvider.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Same as [launch]. */
        fun openDetail(context: Context, data: PagedWallpapers, pageTag: PageTag = PageTag.UNKNOWN) =
            launch(context, data, pageTag = pageTag)

        /** Forgets the list held for [activity]'s intent once the screen is gone. */
        fun release(activity: Activity) {
            pending.remove(activity.intent.getIntExtra(KEY_DATA, -1))
        }
    }
}
