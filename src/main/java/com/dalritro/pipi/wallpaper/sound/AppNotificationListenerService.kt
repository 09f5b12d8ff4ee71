/*
 * Receives system notification events and plays a sound for notifications whose source app has its
 * sound type enabled. When a notification is posted, its package name is logged and then checked
 * with NotificationSoundMgr.isSoundTypeEnabled. If that check passes, the package name is passed
 * with the application context to playSoundByType and logged again. The connect and disconnect
 * callbacks only log, and removal only defers to the superclass.
 */
package com.dalritro.pipi.wallpaper.sound

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import unnamed.CipherFacade

/**
 * 类描述：自定义通知监听服务，用于监听系统通知并根据配置播放相应声音
 *
 * 主要功能：
 * - 监听系统通知的接收事件
 * - 根据通知来源应用的不同，播放对应类型的提示音
 *
 * 注意：需要用户手动开启通知使用权限才能正常工作
 */
class AppNotificationListenerService : NotificationListenerService() {

    companion object {
        /**
         * Log tag shared by every log call in this service.
         */
        private val TAG = CipherFacade.decode("")
    }

    /**
     * 通知监听服务连接成功回调
     *
     * 当系统通知使用权限授予并成功绑定服务时调用
     * 用于记录服务启动状态
     */
    override fun onListenerConnected() {
        super.onListenerConnected()
        Log.d(TAG, CipherFacade.decode(""))
    }

    /**
     * 通知监听服务断开连接回调
     *
     * 当系统通知使用权限被撤销或服务断开连接时调用
     * 用于记录服务状态
     */
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Log.d(TAG, CipherFacade.decode(""))
    }

    /**
     * 接收到新通知回调
     *
     * 当系统接收到新的通知时调用，根据通知来源应用播放对应声音
     *
     * @param sbn StatusBarNotification 状态栏通知对象，包含通知的详细信息
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // A null notification is dropped before any logging or sound lookup.
        if (sbn == null) return
        val packageName = sbn.packageName

        // 记录接收到的通知来源
        Log.d(TAG, "${CipherFacade.decode("")}$packageName")

        // 获取通知声音管理器
        val soundMgr = NotificationSoundMgr

        // 检查该应用类型是否启用了声音通知
        if (soundMgr.isSoundTypeEnabled(packageName)) {
            // 播放对应类型的通知声音
            soundMgr.playSoundByType(applicationContext, packageName)
            // This is logged only after playSoundByType returns, so it follows the sound request.
            Log.d(TAG, "${CipherFacade.decode("")}$packageName")
        }
    }

    /**
     * 通知被移除回调
     *
     * 当通知被用户清除或自动消失时调用
     *
     * @param sbn StatusBarNotification 被移除的通知对象
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
    }
}
