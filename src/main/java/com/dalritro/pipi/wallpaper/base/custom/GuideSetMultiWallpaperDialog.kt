/*
 * Shows a full-screen guide popup offering to apply several rotating wallpapers at once. Its
 * companion keeps a boolean in SPUtils preferences that records whether the popup has appeared.
 * Callers can check isShown() and open the popup through show(), which builds it with
 * DialogBuilder. The flag is written in onShow, so it turns true as soon as the popup is
 * displayed, whatever the user does next. Tapping the set button runs the caller's callback and
 * then dismisses. Tapping elsewhere only dismisses.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker

/**
 * @description 一键应用多张轮播壁纸弹窗
 */
class GuideSetMultiWallpaperDialog(
    var mContext: Context,
    // 点击立即设置回调
    var setWallpaperCallback: () -> Unit
): BaseFullScreenPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()

        // 点击弹窗关闭
        contentView.setOnClickListener {
            dismiss()
        }

        // 立即设置按钮
        val ivSetMultiWallpaper = contentView.findViewById<ImageView>(R.id.ivSetMultiWallpaper)
        ivSetMultiWallpaper.setOnClickListener {
            // 点击立即设置，回调上层进行一键设置时轮播壁纸操作
            setWallpaperCallback()
            // The callback runs before dismiss(), so the caller starts its work while the popup is
            // still open.
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // 标记已展示过弹窗
        WallpaperDialogHelper.markShown()

        // Records a display event each time the popup is shown.
        EventTracker.trackEvent(CipherFacade.decrypt(""),EventTracker.buildProperties(CipherFacade.decrypt(""),CipherFacade.decrypt(""),
            CipherFacade.decrypt("")))
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    override fun getImplLayoutId(): Int = R.layout.guide_set_multi_wallpaper

    // 多张轮播壁纸相关
    companion object WallpaperDialogHelper {
        // 弹窗是否展示过
        private val shownKey = CipherFacade.decrypt("")

        /**
         * Returns false until markShown has stored the key at least once.
         */
        fun isShown(): Boolean {
            return SPUtils.getInstance().getBoolean(shownKey, false)
        }

        /**
         * show() neither checks isShown() nor sets the flag itself. A caller that wants the popup
         * only once must check first, and the flag is set later by onShow.
         */
        fun show(context: Context, setWallpaperCallback: () -> Unit) {
            DialogBuilder.Builder(context)
                .withPopup(GuideSetMultiWallpaperDialog(context,setWallpaperCallback))
                .show()
        }

        /**
         * 标记已展示过弹窗
         */
        fun markShown() {
            SPUtils.getInstance().put(shownKey, true)
        }

    }

}
