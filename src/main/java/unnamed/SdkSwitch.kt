package unnamed

/** The session switches AppBootstrap holds, under the name the app pages use. */
object SdkSwitch {
    @JvmStatic
    fun isRequestSucceeded(): Boolean = AppBootstrap.isRequestSucceeded()

    @JvmStatic
    fun getIsRequestSuccess(): Boolean = AppBootstrap.isRequestSucceeded()

    @JvmStatic
    fun isFlagEnabled(): Boolean = AppBootstrap.isFlagEnabled()
}
