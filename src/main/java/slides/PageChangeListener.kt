package slides

import androidx.viewpager.widget.ViewPager

/** Page changes of a pager, for listeners that only care about the selected page and about scroll state changes. */
abstract class PageChangeListener : ViewPager.OnPageChangeListener {
    abstract fun onPageScrollStateChanged()

    override fun onPageScrollStateChanged(state: Int) = onPageScrollStateChanged()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}
}
