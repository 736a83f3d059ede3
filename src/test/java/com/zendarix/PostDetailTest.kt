/*
 * Exercises the post page against the local WordPress site. Opening a post loads its comments and
 * raises its view counter. The favourite button toggles an entry in the favorites shared
 * preferences and swaps the heart icon. Sharing either starts an intent or shows an error toast,
 * and an mp4 post plays inline. The page's adCounter is static and outlives fragments, so it is
 * reset through reflection before each test. openPost fetches the post with the app's own
 * PostRepository and passes it as a navigation argument.
 */
package com.zendarix

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zendarix.data.models.Post
import com.zendarix.fragments.PostDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repositories.PostRepository
import wordpress.WordPressServer

class PostDetailTest : AppTestSupport() {

    @Before
    fun noAdDueForTheNextPost() = setAdCounter(0)

    private fun setAdCounter(value: Int) =
        PostDetailFragment::class.java.getDeclaredField("adCounter").run { isAccessible = true; setInt(null, value) }

    private fun sitePost(slug: String): Post = runBlocking { PostRepository(site.baseUrl()).getPost(slug) }

    private fun openPost(post: Post) {
        launch()
        navigate(R.id.post_detail_fragment, bundleOf("post" to post, "slug" to "", "postId" to post.id.toString()))
    }

    @Test
    fun postPageShowsThePostItsCommentsAndCountsTheView() {
        openPost(sitePost("le-marche-central-rouvre-ses-portes"))
        val comments = activity.findViewById<RecyclerView>(R.id.comments_list)
        waitFor("the comments") { comments.adapter!!.itemCount == 2 }
        assertEquals("Le marché central rouvre ses portes", activity.findViewById<TextView>(R.id.post_title).text.toString())
        // The site's counter changes asynchronously, so it is polled rather than read once.
        waitFor("the view counted") { site.posts().first { it.id == 301 }.meta["view_counter"].asInt == 153 }

        activity.findViewById<View>(R.id.post_list_button).performClick()
        idle()
        assertEquals(R.id.post_list_fragment, nav().currentDestination!!.id)
        assertEquals("301", current().requireArguments().getString("postId"))
    }

    @Test
    fun favouriteIsStoredOnTheDeviceAndChangesTheIcon() {
        openPost(sitePost("le-marche-central-rouvre-ses-portes"))
        val favorites = activity.getSharedPreferences("favorites", Context.MODE_PRIVATE)
        val icon = activity.findViewById<ImageView>(R.id.item_favorite)
        activity.findViewById<View>(R.id.favorite_button).performClick()
        waitFor("the favourite") { favorites.contains("301") }
        idle()
        assertEquals(R.drawable.ic_heart_yellow, shadowOf(icon.drawable).createdFromResId)

        activity.findViewById<View>(R.id.favorite_button).performClick()
        waitFor("the favourite removed") { !favorites.contains("301") }
        idle()
        assertEquals(R.drawable.ic_heart, shadowOf(icon.drawable).createdFromResId)

        activity.findViewById<View>(R.id.comment_button).performClick()
        idle()
        // Navigating up from the comment screen rebuilds the post view. The third press therefore
        // checks that the favourite state and its icon hold on a fresh view.
        nav().navigateUp() // the page's view is made anew
        idle()
        activity.findViewById<View>(R.id.favorite_button).performClick()
        waitFor("the favourite again") { favorites.contains("301") }
        idle()
        assertEquals(R.drawable.ic_heart_yellow, shadowOf(activity.findViewById<ImageView>(R.id.item_favorite).drawable).createdFromResId)
    }

    @Test
    fun shareSendsTheLinkToWhatsappOrToastsTheError() {
        openPost(sitePost("le-marche-central-rouvre-ses-portes"))
        activity.findViewById<View>(R.id.share_button).performClick()
        waitFor("the share intent") { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", share.`package`)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://links.example/?link="))

        // With activity checking on, starting an intent that no installed activity resolves fails.
        // The page has to report that failure as the error toast.
        shadowOf(activity.application).checkActivities(true) // now WhatsApp can't be found
        activity.findViewById<View>(R.id.share_button).performClick()
        waitFor("the error toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_sharing) }
    }

    @Test
    fun mp4ContentPlaysInThePageAndCloses() {
        openPost(sitePost("reportage-la-saison-des-pluies"))
        val player = activity.findViewById<View>(R.id.player_view)
        assertEquals(View.VISIBLE, player.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.post_image).visibility)
        // The close control hides the player as INVISIBLE, not GONE, so the player keeps its space
        // in the layout.
        activity.findViewById<View>(R.id.exo_close).performClick()
        assertEquals(View.INVISIBLE, player.visibility)
    }

    @Test
    fun interstitialShowsOnTheFirstFourthAndSeventhPost() {
        // Starting the counter at -1 makes the very first opening show the ad. The list below then
        // expects ads on openings 1, 4 and 7, which is every third one.
        setAdCounter(-1)
        val post = sitePost("le-marche-central-rouvre-ses-portes")
        launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val adShown = (1..7).map {
            nav().navigate(R.id.post_detail_fragment, bundleOf("post" to post, "postId" to "301"))
            // Runs the navigation transaction now, so the new page's views exist before the
            // shimmer is read.
            host.childFragmentManager.executePendingTransactions()
            // The shimmer is read before loading ends, and it is visible only on openings that
            // show the interstitial; the list records exactly that.
            val shimmer = activity.findViewById<View>(R.id.shimmer_layout).visibility == View.VISIBLE
            waitFor("the content") { activity.findViewById<View>(R.id.content_layout).visibility == View.VISIBLE }
            nav().navigateUp()
            idle()
            assertNull(MainActivity.interstitialAd) // a shown ad is dropped, not shown again
            shimmer
        }
        assertEquals(listOf(true, false, false, true, false, false, true), adShown)
    }

    @Test
    fun aPostBySlugShowsWithItsCommentsOrARetryThatLoadsIt() {
        launch()
        activity.openPostDetail("le-marche-central-rouvre-ses-portes")
        waitFor("the post by slug") { activity.findViewById<TextView>(R.id.post_title).text.toString() == "Le marché central rouvre ses portes" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_message).visibility)
        waitFor("its comments") { activity.findViewById<RecyclerView>(R.id.comments_list).adapter!!.itemCount == 2 }
        waitFor("its view counted") { site.posts().first { it.id == 301 }.meta["view_counter"].asInt == 153 }
        nav().navigateUp()
        idle()

        // Stopping the site makes the slug lookup fail, so the page shows its retry message. The
        // server is restarted on the same port before the message is tapped.
        site.stop()
        activity.openPostDetail("le-marche-central-rouvre-ses-portes")
        waitFor("the retry view") { activity.findViewById<View>(R.id.error_message).visibility == View.VISIBLE }
        site = WordPressServer.start(8089)
        activity.findViewById<View>(R.id.error_message).performClick()
        waitFor("the post on retry") { activity.findViewById<TextView>(R.id.post_title).text.toString() == "Le marché central rouvre ses portes" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_message).visibility)
    }

    @Test
    fun extractUrlTakesTheVideoUrlOrNothing() {
        val fragment = PostDetailFragment()
        // extractUrl takes the .mp4 link and skips the .jpg one, whether the link sits inside a
        // tag or in plain text, and it gives an empty string when there is none.
        assertEquals("https://site/a.mp4", fragment.extractUrl("""<img src="https://site/a.jpg"> <video src="https://site/a.mp4"></video>"""))
        assertEquals("https://site/b.mp4", fragment.extractUrl("<p>La vidéo https://site/b.mp4 en entier</p>"))
        assertEquals("", fragment.extractUrl("<p>no link here</p>"))
    }
}
