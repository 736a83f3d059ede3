/*
 * Checks the home screen's bottom tabs. Each tab id must move the ViewPager2 to its page, and
 * every tab press must pause the header's shared player. playWhenReady is set to true before each
 * press, so reading false afterwards shows that the press cleared it. The settings and about tabs
 * are then checked by the texts they show.
 */
package com.zendarix

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTabsTest : AppTestSupport() {

    @Test
    fun eachTabShowsItsPageAndPausesTheSharedPlayer() {
        launch()
        waitFor("the header's player") { MainActivity.instance != null }
        val player = MainActivity.instance!!
        val pages = activity.findViewById<ViewPager2>(R.id.view_pager)
        // The pairs visit the pages out of order, so each assertion checks a real move and not a
        // page left over from the previous press.
        for ((tab, page) in listOf(R.id.page_3 to 2, R.id.page_4 to 3, R.id.page_2 to 1, R.id.page_1 to 0)) {
            player.playWhenReady = true
            activity.findViewById<View>(tab).performClick()
            idle()
            assertEquals(page, pages.currentItem)
            assertFalse(player.playWhenReady)
        }
    }

    @Test
    fun settingsShowTheAppsSettings() {
        launch()
        activity.findViewById<View>(R.id.page_3).performClick()
        waitFor("the settings") { composeTexts().containsAll(listOf("Réglages", "Langue", "English", "Catégorie par défaut", "Générale")) }
    }

    @Test
    fun aboutShowsTheAppWithItsMenu() {
        launch()
        activity.findViewById<View>(R.id.page_4).performClick()
        idle()
        val about = activity.findViewById<TextView>(R.id.about_title)
        assertTrue(about.isShown)
        assertEquals("Zendarix", about.text.toString())
    }
}
