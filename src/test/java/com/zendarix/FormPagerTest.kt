/*
 * Drives the recipe form's three pages from end to end. A signed-in user opens the form from the
 * header's recipe button, fills in the title and description, the ingredients and the preparation,
 * and presses Next on the last page; the test then reads the resulting post back from the site.
 * openForm must run before next, because next presses the pager's Next button and waits until the
 * ViewPager2 reports the expected page index. A second case feeds a refused storage permission
 * back to the activity, checks the dialog's message, and expects its positive button to return to
 * the home pager.
 */
package com.zendarix

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class FormPagerTest : AppTestSupport() {

    private fun openForm() {
        launch()
        waitFor("the header") { activity.findViewById<View>(R.id.recipe_button) != null }
        activity.findViewById<View>(R.id.recipe_button).performClick()
        idle()
        assertEquals(R.id.form_pager_fragment, nav().currentDestination!!.id)
    }

    private fun next(page: Int) {
        activity.findViewById<View>(R.id.next_button).performClick()
        waitFor("page $page") { activity.findViewById<ViewPager2>(R.id.view_pager_form).currentItem == page }
    }

    @Test
    fun theThreePagesMakeThePostCreatedOnTheSite() {
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        FirebaseAuth.getInstance().signInForTest("u1", "Khady", null)
        openForm()
        activity.findViewById<EditText>(R.id.title_input).setText("Thiéboudienne")
        activity.findViewById<EditText>(R.id.description_input).setText("Le plat du dimanche")
        next(1)
        activity.findViewById<EditText>(R.id.ingredients_input).setText("riz\npoisson\n")
        // Going back to page 0 and then forward again checks that the ingredients typed on page 1
        // survive the round trip, since the expected content still lists them.
        activity.findViewById<View>(R.id.previous_button).performClick()
        waitFor("back to page 0") { activity.findViewById<ViewPager2>(R.id.view_pager_form).currentItem == 0 }
        next(1)
        next(2)
        activity.findViewById<EditText>(R.id.preparation_input).setText("Faire revenir le poisson\nCuire le riz")
        // On page 2 the Next button sends the form instead of paging, so the wait below is on the
        // site and not on the pager.
        activity.findViewById<View>(R.id.next_button).performClick()
        waitFor("the post on the site") { site.posts().any { it.title == "Thiéboudienne" } }
        // Each line of a field becomes a list item. The two ingredient lines give a ul of two
        // items, and the trailing newline adds none. The two preparation lines give an ol of two
        // items.
        assertEquals(
            "<p>Le plat du dimanche</p><h3>Ingrédients</h3><ul><li>riz</li><li>poisson</li></ul>" +
                "<h3>Préparation</h3><ol><li>Faire revenir le poisson</li><li>Cuire le riz</li></ol>",
            site.posts().first { it.title == "Thiéboudienne" }.content
        )
        assertEquals("Khady", site.posts().first { it.title == "Thiéboudienne" }.meta["author_name"].asString)
        waitFor("the form closed") { nav().currentDestination!!.id == R.id.home_view_pager_fragment }
    }

    @Test
    fun refusedStorageExplainsThenClosesTheForm() {
        openForm()
        val request = shadowOf(activity).lastRequestedPermission
        // A grant result of -1 means the permission was denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.allow_permission), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.home_view_pager_fragment, nav().currentDestination!!.id)
    }
}
