package unnamed

/** The record-number labels the Mine page shows at its bottom (the app's ICP record numbers). */
object CaseNumberLabels {
    fun getPrimaryLabel(): String = AppConfig.ICP_RECORD_NO

    fun getFallbackLabel(): String = AppConfig.ICP_RECORD_NO_ALT
}
