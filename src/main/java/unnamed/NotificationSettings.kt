package unnamed

/**
 * The resident "new wallpapers" notification: keeps one WallpaperNotifier, fills it with the fetched wallpapers
 * and answers the notification's buttons (OperateNotificationBroadcast).
 */
object NotificationSettings {
    private val notifier: WallpaperNotifier by lazy { WallpaperNotifier(AppConfig2.appContext()) }

    fun showNotification(wallpapers: List<WallpaperItem>, bgUrl: String, bgColor: String) {
        notifier.setData(ArrayList(wallpapers), bgUrl, bgColor)
        notifier.updatePreviews(true)
        notifier.scheduleAlarm()
    }

    fun refreshSwitchPreview() {
        notifier.updatePreviews(true)
    }

    fun refreshTimeSwitchPreview() {
        notifier.updatePreviews(true)
        notifier.scheduleAlarm()
    }

    fun refreshLayoutBackground() {
        notifier.updatePreviews(true)
    }

    fun setSoundEnabled(enabled: Boolean) {
        notifier.updateSoundIcon(enabled, true)
    }
}
