/*
 * Bottom popup that shares a web page to a WeChat chat or to WeChat Moments through ShareManager,
 * using the popup's context; a cancel button closes it. A share tap does not dismiss the popup by
 * itself.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.ShareManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * @Description: 分享
 */
class ShareDialog(
    var mContext: Context,
    var belongType: Int = 0,
    var wallPaperBean: WallPaperBean? = null
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    /**
     * Only delegates to the parent; closing behaviour is whatever BaseBottomPopupView provides.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // 0: 微信會話，1: 朋友圈
        findViewById<ImageView>(R.id.imgShareWxChat).setOnClickListener {
            ShareManager.shareWebPage(mContext, 0)
        }
        findViewById<ImageView>(R.id.imgShareWxFriends).setOnClickListener {
            ShareManager.shareWebPage(mContext, 1)
        }
        // Cancel is the only control here that closes the popup.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
