package pager

/** The activity that turns the story pager's pages when a story page is tapped. */
interface PageNavigationListener {
    fun onNextPage()
    fun onPreviousPage()
}
