package unnamed

data class DeviceStatusChangeMsg(
    val changeList: MutableList<String>
) {
    /** The name the widget renderers read the list under. */
    val changes: MutableList<String> get() = changeList

    override fun toString(): String {
        return CipherFacade.keyedTransform("") +
                changeList +
                ")"
    }
}
