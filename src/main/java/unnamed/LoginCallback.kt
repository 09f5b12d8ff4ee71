package unnamed

/** Result of the login dialog: onSuccess with the signed-in data, onFailed when login did not happen. */
interface LoginCallback {
    fun onSuccess(data: Any?)

    fun onFailed()
}
