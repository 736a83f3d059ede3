package slides

/** A screen that moves its slides one at a time. */
interface SlideNavigator {
    fun goToNextSlide()
    fun goToPreviousSlide()
}
