package unnamed

/** An avatar list page that follows the shared corner-radius switch (AvatarListPresenter). */
interface AvatarListView {
    fun updateProgress(progress: Int)
}
