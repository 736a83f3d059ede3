/*
 * Tests the story form in its two modes, a contest entry and a plain story, with the gallery
 * picker answered by a test ContentProvider. Once a picture is picked, its bytes are uploaded as
 * site media before the title is sent. In contest mode the form creates a post in category 5861
 * with that media as its featured image, then writes an entry under concours in the Firebase
 * database, keyed by the post id. A plain story lands in category 31 and writes nothing there.
 * Refused permissions show a toast and close the form.
 */
package com.zendarix

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.google.firebase.database.DataSnapshot
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The gallery's side of the picker: its rows give the file path of the picked picture in MediaStore's DATA column. */
class Gallery : ContentProvider() {
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

class StoryFormTest : AppTestSupport() {
    /**
     * These are the three permissions the form asks for. Granting them up front lets the form go
     * straight to the picker.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun openForm(button: Int) {
        launch()
        waitFor("the header") { activity.findViewById<View>(button) != null }
        activity.findViewById<View>(button).performClick()
        idle()
        assertEquals(R.id.story_form_fragment, nav().currentDestination!!.id)
    }

    private fun concours(): DataSnapshot {
        var snapshot: DataSnapshot? = null
        // get() answers on a listener, so the snapshot is captured into a local and polled until
        // it arrives.
        App.databaseReference.child("concours").get().addOnSuccessListener { snapshot = it }
        waitFor("the database") { snapshot != null }
        return snapshot!!
    }

    @Test
    fun aContestEntryWithItsImageStandsOnTheSiteAndInTheDatabase() {
        shadowOf(App.instance).grantPermissions(*permissions)
        // Registers the provider under the gallery authority that the picked URI uses below.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        openForm(R.id.contest_button)
        val photo = File(activity.cacheDir, "sunset.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        // The picker's result carries a content URI whose path parameter is the cache file. The
        // form resolves that URI to the file through the provider's DATA column.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/1?path=${photo.path}")))
        waitFor("the upload") { site.media().any { it.bytes?.contentEquals(photo.readBytes()) == true } }
        val media = site.media().last()
        waitFor("the preview") { activity.findViewById<View>(R.id.confirmImageButton).visibility == View.VISIBLE }

        activity.findViewById<EditText>(R.id.title_input).setText("Le fleuve au matin")
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor("the post") { site.posts().any { it.title == "Le fleuve au matin" } }
        val post = site.posts().first { it.title == "Le fleuve au matin" }
        assertEquals(listOf(5861), post.categories)
        assertEquals(media.id, post.featured_media)
        waitFor("the contest entry") { concours().exists() } // written once createPost's answer is back
        // single() also checks that the contest node holds exactly one entry.
        val entry = concours().children.single().value as Map<*, *>
        assertEquals(post.id.toString(), concours().children.single().key)
        assertEquals(mapOf("rendered" to "Le fleuve au matin"), entry["title"])
        waitFor("back home") { nav().currentDestination!!.id == R.id.home_view_pager_fragment }
    }

    @Test
    fun aStoryIsNotAContestEntry() {
        shadowOf(App.instance).grantPermissions(*permissions)
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        openForm(R.id.new_story_button)
        // The picker request is consumed without a result, so the story is sent with no picture.
        shadowOf(activity).nextStartedActivityForResult
        activity.findViewById<EditText>(R.id.title_input).setText("Un conte")
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor("the story") { site.posts().any { it.title == "Un conte" } }
        assertEquals(listOf(31), site.posts().first { it.title == "Un conte" }.categories)
        assertFalse(concours().exists())
    }

    @Test
    fun refusedPermissionsToastAndCloseTheForm() {
        openForm(R.id.new_story_button)
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // All three requests are answered with -1, meaning denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { -1 })
        idle()
        assertEquals("Permission requise", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.home_view_pager_fragment, nav().currentDestination!!.id)
    }
}
