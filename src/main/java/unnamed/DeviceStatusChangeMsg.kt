package unnamed

data class DeviceStatusChangeMsg(
    val changeList: MutableList<String>
) {
    override fun toString(): String {
        return CipherFacade.keyedTransform("") +
                changeList +
                ")"
    }
}
