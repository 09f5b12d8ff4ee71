package unnamed

/**
 * Result of the KuYin (ringtone membership) dialog.
 */
interface KuYinCallback {
    fun fail()
    fun success()
    fun showOpened()
    fun cancel() {}
}
