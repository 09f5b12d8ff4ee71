package unnamed

/**
 * View bound to a HomePresenter for collection lists (no callback of its own beyond the error state).
 */
interface CollectionCallback : BaseCallback
