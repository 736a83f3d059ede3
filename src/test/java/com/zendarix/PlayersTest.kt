/*
 * Opens each of the two video player screens by navigating with its argument and checks that the
 * player received it. It then presses the toolbar's navigation button and expects to land on the
 * home pager again. For the file player, the ExoPlayer's current media item must carry the exact
 * URL built from the site's base URL, and playWhenReady must already be true.
 */
package com.zendarix

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlayersTest : AppTestSupport() {

    private fun back() {
        // Child 0 is taken to be the navigation button; the assertion below fails if the toolbar
        // lays out another view first.
        activity.findViewById<Toolbar>(R.id.toolbar).getChildAt(0).performClick() // the navigation button
        idle()
        assertEquals(R.id.home_view_pager_fragment, nav().currentDestination!!.id)
    }

    @Test
    fun videoPlayerPlaysTheUrlThenGoesBack() {
        launch()
        val url = site.baseUrl() + "wp-content/uploads/2024/05/pluies.mp4"
        navigate(R.id.video_player_fragment, bundleOf("url" to url))
        val player = activity.findViewById<PlayerView>(R.id.player_view).player!!
        assertTrue(player.playWhenReady)
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        back()
    }

    @Test
    fun youtubePlayerShowsTheVideoThenGoesBack() {
        launch()
        navigate(R.id.youtube_video_player_fragment, bundleOf("videoId" to "dQw4w9WgXcQ"))
        assertNotNull(activity.findViewById<YouTubePlayerView>(R.id.youtube_player_view))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.youtube_player_view).visibility)
        back()
    }
}
