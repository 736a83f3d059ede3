/*
 * Drives the chat tab: typing and sending messages, a message pushed by another user straight into
 * the database, an image picked through the content picker, the back button and the sign-in
 * started for a signed-out user. The Compose screen is read through AppTestSupport's semantics
 * helpers, and the stored chat is read back from the en/chatmodel node, so each message is checked
 * both on screen and as stored.
 */
package com.zendarix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.firebase.ui.auth.AuthUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.zendarix.data.models.Message
import com.zendarix.data.models.Theme
import com.zendarix.data.models.UserModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChatTest : AppTestSupport() {

    private fun openChat() {
        launch()
        // Tapping the second bottom navigation item opens the chat tab.
        activity.findViewById<View>(R.id.page_2).performClick()
        idle()
    }

    /**
     * Does a one-time read of the chat node and waits for it; children come in key order, and push
     * keys are ordered by time, so the list follows the order of sending.
     */
    private fun storedMessages(): List<Message> {
        var snapshot: DataSnapshot? = null
        App.databaseReference.child("en/chatmodel").get().addOnSuccessListener { snapshot = it }
        waitFor("the chat in the database") { snapshot != null }
        return snapshot!!.children.map { it.getValue(Message::class.java)!! }
    }

    @Test
    fun typedMessagesAreStoredAndShownWithOthersMessages() {
        FirebaseAuth.getInstance().signInForTest("u1", "Khady", null)
        // The theme is written before the chat opens, so its title is there when the screen first
        // reads it.
        FirebaseDatabase.getInstance().reference.child("en/theme").setValue(Theme("Soirée contes"))
        openChat()
        waitFor("the chat screen and its theme") { composeTexts().containsAll(listOf("Soirée contes", "Envoyer")) }
        composeType("Bonjour")
        composeClick("Envoyer")
        composeType("Ça va ?")
        composeClick("Envoyer")
        waitFor("the messages on screen") { composeTexts().containsAll(listOf("Bonjour", "Ça va ?")) }
        assertEquals(listOf("Bonjour", "Ça va ?"), storedMessages().map { it.message })
        // The sender's name comes from the signed-in user.
        assertEquals("Khady", storedMessages()[0].userModel.name)

        // A message pushed outside the app, as another user would send it, with the new key as its
        // id in the same way the app stores its own.
        val entry = App.databaseReference.child("en/chatmodel").push()
        entry.setValue(Message(entry.key!!, UserModel("Moussa", null, "u2"), "Salut Khady", "1700000000000", null))
        waitFor("the other user's message") { composeTexts().containsAll(listOf("Moussa", "Salut Khady")) }
        val texts = composeTexts()
        // The other user's message appears after both sent messages, following the order of the
        // keys.
        assertTrue(texts.indexOf("Bonjour") < texts.indexOf("Ça va ?") && texts.indexOf("Ça va ?") < texts.indexOf("Salut Khady"))
        assertTrue(FirebaseAnalytics.getInstance(activity).loggedEventsForTest.contains("chat"))
    }

    @Test
    fun aPickedImageIsUploadedAndSentAsAnImageMessage() {
        FirebaseAuth.getInstance().signInForTest("u1", "Khady", null)
        openChat()
        waitFor("the chat screen") { composeTexts().contains("Image") }
        composeClick("Image")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = File(activity.cacheDir, "photo.png")
        // Writes a small 4×4 PNG into the cache to act as the picked file.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the image message") { storedMessages().any { !it.image.isNullOrEmpty() } }
        val image = storedMessages().first().image!!
        // The stored image address points to a local file whose bytes equal those of the picked
        // photo.
        assertTrue(File(Uri.parse(image).path!!).readBytes().contentEquals(photo.readBytes()))
        waitFor("the image on screen") { composeImages().contains("Image de Khady") }
    }

    @Test
    fun retourOnTheChatTabShowsThePostList() {
        FirebaseAuth.getInstance().signInForTest("u1", "Khady", null)
        openChat()
        waitFor("the chat screen") { composeTexts().contains("Retour") }
        composeClick("Retour")
        // Retour moves the pager back to its first page and selects the posts item in the bottom
        // navigation.
        waitFor("the posts tab") { activity.findViewById<ViewPager2>(R.id.view_pager).currentItem == 0 }
        assertEquals(R.id.page_1, activity.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation).selectedItemId)
    }

    @Test
    fun withoutAUserSignInIsLaunched() {
        openChat()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(123, signIn.requestCode)
        assertEquals(AuthUI.SIGN_IN_ACTION, signIn.intent.action)
        // No chat content is drawn until a user signs in.
        assertTrue(composeTexts().isEmpty())
    }
}
