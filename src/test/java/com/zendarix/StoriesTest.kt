/*
 * Opens the stories screen from the home row's second story. It then steps through the stories by
 * tapping the next and previous areas of the page on screen, and finally steps past the last story
 * back home. tapStory picks the ViewPager child whose left edge equals the pager's scrollX,
 * because the pager keeps neighbouring pages laid out beside the current one, each with its own
 * tap areas.
 */
package com.zendarix

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pager.StoryPageFragment

class StoriesTest : AppTestSupport() {

    private fun pager() = activity.findViewById<ViewPager>(R.id.fmv)

    /** Taps an area of the story on screen (the page laid out where the pager has scrolled to). */
    private fun tapStory(area: Int) {
        val page = (0 until pager().childCount).map { pager().getChildAt(it) }.first { it.left == pager().scrollX }
        page.findViewById<View>(area).performClick()
    }

    @Test
    fun storiesOpenAtTheTappedOneAndStepToTheEndThenBack() {
        launch()
        waitFor("the stories") { activity.findViewById<LinearLayout>(R.id.stories_row)?.childCount == 3 }
        // Child 1 of the row opens the pager at item 1.
        activity.findViewById<LinearLayout>(R.id.stories_row).getChildAt(1).performClick() // the second story: position 2
        waitFor("the stories screen") { nav().currentDestination!!.id == R.id.story_slide_fragment && pager()?.adapter != null }
        assertEquals(3, pager().adapter!!.count)
        assertEquals(1, pager().currentItem)

        tapStory(R.id.next_area)
        waitFor("the last story") { pager().currentItem == 2 }
        tapStory(R.id.previous_area)
        waitFor("back to the second story") { pager().currentItem == 1 }
        tapStory(R.id.next_area)
        waitFor("the last story again") { pager().currentItem == 2 }
        tapStory(R.id.next_area)
        waitFor("back home past the last story") { nav().currentDestination!!.id == R.id.home_view_pager_fragment }
        // Leaving the screen must also remove its page fragments from the activity's fragment
        // manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is StoryPageFragment }) // the pages went with the screen
    }
}
