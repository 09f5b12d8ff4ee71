/*
 * Shares a web page to WeChat through a lazily created API instance. shareWebPage builds the
 * message from a fixed title, description and a 150×150 PNG thumbnail of the app icon. It then
 * tags the message with a timestamped transaction id and sends it to a chat or the moments feed.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.dalritro.pipi.wallpaper.R
import java.io.ByteArrayOutputStream
import unnamed.CipherFacade

/**
 * 微信分享管理类
 */
object ShareManager {
    /** 分享标题 */
    private val shareTitle: String = CipherFacade.decode("")
    /** 分享的描述 */
    private val shareDescription: String = CipherFacade.decode("")
    /** 获取API实例 */
    private val apiLazy = lazy(ShareApiFactory)

    /**
     * Inside with, compress and recycle act on the bitmap and toByteArray on the stream; the bytes
     * are read before closing, and quality 100 is ignored for lossless PNG.
     */
    private fun Bitmap.compressBitmapToPng(needRecycle: Boolean) = with(ByteArrayOutputStream()) {
        compress(Bitmap.CompressFormat.PNG, 100, this)
        if (needRecycle) {
            recycle()
        }
        val result = toByteArray()
        try {
            close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result
    }

    private val api: IWXAPI get() = apiLazy.value

    /**
     * A null type gives just the epoch milliseconds, e.g. "1234"; type "x" gives "x1234".
     */
    private fun generateTransactionId(type: String?) = if (type == null) {
        "${System.currentTimeMillis()}"
    } else {
        type + System.currentTimeMillis()
    }

    /**
     * 分享一个网页
     * @param scene 0：会话，1：朋友圈，其他值按会话处理
     */
    fun shareWebPage(context: Context, scene: Int = 0) {
        val webPage = WXWebpageObject().apply {
            webpageUrl = ""
        }

        val msg = WXMediaMessage(webPage).apply {
            this.title = shareTitle
            this.description = shareDescription
            val thumbBmp = BitmapFactory.decodeResource(context.resources, R.mipmap.icon)
            val shrunkBmp = Bitmap.createScaledBitmap(
                thumbBmp, 150, 150, true
            )
            thumbBmp.recycle()
            thumbData = shrunkBmp.compressBitmapToPng(true)
        }

        val req = SendMessageToWX.Req().apply {
            this.transaction = generateTransactionId(CipherFacade.decode(""))
            this.message = msg
            // Only 0 (chat) and 1 (moments) pass through; any other value, such as 2, falls back
            // to chat.
            this.scene = when(scene) {
                SendMessageToWX.Req.WXSceneSession -> SendMessageToWX.Req.WXSceneSession
                SendMessageToWX.Req.WXSceneTimeline -> SendMessageToWX.Req.WXSceneTimeline
                else -> SendMessageToWX.Req.WXSceneSession
            }
        }
        api.sendReq(req)
    }
}
