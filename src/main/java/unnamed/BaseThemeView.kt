package unnamed

/** A tabbed part of the theme detail screen: [execute] fills its pages, sets up the pager and the tab listener. */
abstract class BaseThemeView {
    fun execute() {
        populateFragments()
        setupViewPager()
        setupTabListener()
    }

    protected open fun populateFragments() {}

    protected open fun setupViewPager() {}

    protected open fun setupTabListener() {}

    open fun releaseResources() {}
}
