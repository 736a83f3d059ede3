/*
 * Launches MainActivity under Robolectric with different intents, remote config values and
 * activity results, then checks where navigation lands, which services are set, where the update
 * dialog sends the user, how a slug or a link opens a post, and what a sign-in result does. Each
 * test starts from AppTestSupport's setup, so post lookups reach the test site and the main looper
 * only moves when idle or waitFor drive it. Tests that open a post poll for its title, because the
 * post is fetched off the main thread.
 */
package com.zendarix

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class AppLaunchTest : AppTestSupport() {

    /**
     * Unlike launch(), this builds the activity from the given intent and does not idle the
     * looper, so each caller idles or waits itself.
     */
    private fun launchWith(intent: Intent) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
    }

    /**
     * When the view is not there yet, the safe call gives null and toString turns it into the
     * string "null", so waitFor keeps polling instead of throwing.
     */
    private fun postTitle() = activity.findViewById<TextView>(R.id.post_title)?.text.toString()

    @Test
    fun launchShowsTheHomeTabsWithTheServicesSet() {
        launch()
        assertEquals(R.id.home_view_pager_fragment, nav().currentDestination!!.id)
        assertNotNull(MainActivity.interstitialAd)
        assertNotNull(App.databaseReference)
        assertNotNull(App.firebaseAnalytics)
    }

    @Test
    fun aNewerRemoteVersionOffersTheStoreOrTheWebStore() {
        // The remote version comes in as a config default; with a value equal to the installed
        // code no dialog is shown.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("app_version" to 114L, "en_message" to "Nouvelle version"))
        launch()
        assertNull(ShadowAlertDialog.getLatestAlertDialog()) // the installed versionCode is 114

        // With 115 the remote version is newer, so a second launch shows the dialog with the
        // en_message text.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("app_version" to 115L, "en_message" to "Nouvelle version"))
        launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Nouvelle version", shadowOf(dialog).message.toString())
        // Robolectric starts intents without checking that they resolve, so this first click
        // records the market: intent as it is.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market://details?id=com.zendarix", shadowOf(activity).nextStartedActivity.dataString)

        // This web intent gets a browser activity so that it still resolves once activity checks
        // are on; the market: intent has no such entry.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zendarix"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.browser"; name = "Browser" }
        })
        shadowOf(activity.application).checkActivities(true) // no store app: market: can't be opened
        // With checks on, the market: start fails, and the same button must then open the web
        // store address.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aSlugExtraOpensThePost() {
        launchWith(Intent(Intent.ACTION_MAIN).putExtra("slug", "le-marche-central-rouvre-ses-portes"))
        waitFor("the post") { postTitle() == "Le marché central rouvre ses portes" }
    }

    @Test
    fun aDynamicLinkOpensThePostOfItsFifthSegmentOnce() {
        val link = Uri.encode("https://site.example/2024/le-marche-central-rouvre-ses-portes")
        launchWith(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?link=$link")))
        waitFor("the post") { postTitle() == "Le marché central rouvre ses portes" }
        // The intent's data is cleared once the post is shown, so the same link is not opened
        // again.
        assertNull(activity.intent.data)

        // Here the link splits into only four parts, so no post is opened and the home tabs stay.
        launchWith(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?link=" + Uri.encode("https://site.example/2024"))))
        idle()
        assertEquals(R.id.home_view_pager_fragment, nav().currentDestination!!.id) // no fifth segment: no post
    }

    @Test
    fun signInResultRestartsTheActivityOrToasts() {
        launch()
        // Any intent started with request code 123 lets the test feed a result back into the
        // activity's handling of that code.
        activity.startActivityForResult(Intent("sign-in"), 123)
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // A cancelled result with no data ends in an error toast and no restart.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Une erreur est survenue", ShadowToast.getTextOfLatestToast())

        // With a user signed in, a successful result stores that user, finishes the activity and
        // starts a new MainActivity.
        val user = FirebaseAuth.getInstance().signInForTest("u1", "Khady", null)
        activity.startActivityForResult(Intent("sign-in"), 123)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals(user, MainActivity.currentUser)
        assertTrue(activity.isFinishing)
        assertEquals(ComponentName(activity, MainActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }
}
