package unnamed

/** A presenter handed to its view through setPresenter. */
interface BasePresenter
