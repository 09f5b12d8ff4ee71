package unnamed

/** A part of a screen built from a view it is given: [execute] sets up its views, content and listeners. */
abstract class BaseViewComponent {
    fun execute() {
        initViews()
        loadCarousels()
        bindListeners()
    }

    protected open fun initViews() {}

    protected open fun loadCarousels() {}

    protected open fun bindListeners() {}

    open fun onDestroy() {}
}
