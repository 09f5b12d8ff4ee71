package unnamed

interface RefreshCallback: BaseCallback {
    fun notifyChanged()
}
