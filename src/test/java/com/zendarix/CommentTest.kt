/*
 * Sends a comment from a post's detail screen to the test site, once with a signed-in user and
 * once without. openCommentsOf fetches the post straight from the site, opens its detail screen,
 * moves to the comment screen and submits the text; each test then waits on the site or on
 * navigation.
 */
package com.zendarix

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.zendarix.fragments.PostDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import repositories.PostRepository

class CommentTest : AppTestSupport() {

    private fun openCommentsOf(slug: String) {
        // Resets the private static adCounter through reflection, so counts left by earlier tests
        // do not carry into this one.
        PostDetailFragment::class.java.getDeclaredField("adCounter").run { isAccessible = true; setInt(null, 0) }
        // The post is fetched up front so it can be passed whole as a navigation argument, with an
        // empty slug and its id as a string.
        val post = runBlocking { PostRepository(site.baseUrl()).getPost(slug) }
        launch()
        navigate(R.id.post_detail_fragment, bundleOf("post" to post, "slug" to "", "postId" to post.id.toString()))
        activity.findViewById<View>(R.id.comment_button).performClick()
        idle()
        assertEquals(R.id.comment_fragment, nav().currentDestination!!.id)
        activity.findViewById<EditText>(R.id.comment_input).setText("Bravo pour ce marché")
        activity.findViewById<View>(R.id.submit_button).performClick()
    }

    @Test
    fun signedInCommentReachesTheSiteThenGoesBack() {
        FirebaseAuth.getInstance().signInForTest("u1", "Khady", Uri.parse("https://example.org/khady.png"))
        openCommentsOf("le-marche-central-rouvre-ses-portes")
        waitFor("the comment on the site") { site.comments().any { it.content == "Bravo pour ce marché" } }
        val comment = site.comments().last()
        // The comment is filed under the post's id on the site and carries the signed-in user's
        // name as its author.
        assertEquals(301, comment.post)
        assertEquals("Khady", comment.author_name)
        // After the site accepts the comment, the app navigates back to the post's detail screen.
        waitFor("back on the post") { nav().currentDestination!!.id == R.id.post_detail_fragment }
    }

    @Test
    fun withoutAUserTheSignInIsStarted() {
        openCommentsOf("le-marche-central-rouvre-ses-portes")
        idle()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(123, signIn.requestCode)
        assertEquals(AuthUI.SIGN_IN_ACTION, signIn.intent.action)
        // Without a user the comment screen stays open while sign-in is started.
        assertEquals(R.id.comment_fragment, nav().currentDestination!!.id)
    }
}
