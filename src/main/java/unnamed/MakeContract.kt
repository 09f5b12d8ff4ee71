package unnamed

/**
 * A make-your-own-wallpaper screen as MakePresenter sees it: the screen's setup steps, and the
 * presenter's answer once the picked file is saved into the app's storage (or could not be).
 */
interface MakeContract {
    fun initParameters()
    fun bindViews()

    /** The picked file has been saved; the screen now sets it as the wallpaper. */
    fun onLoadFinished()

    fun onError()

    /** Screens that play the picked video prepare their player here. */
    fun initPlayer() {}

    /** Screens that render the picked picture store it for their renderer here. */
    fun saveBitmap() {}

    /** MagicPresenter: the effect materials of the chosen magic wallpaper are ready ([progress] 100). */
    fun onProgress(progress: Int) {}

    /** MagicPresenter: the effect materials could not be fetched. */
    fun onSaveFailure(errorCode: Int) {}
}
