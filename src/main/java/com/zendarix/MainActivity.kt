/*
 * Hosts the app's navigation and starts its shared services: on creation it sets up ads, stores
 * Firebase database and analytics handles on App, configures remote config, loads an interstitial,
 * asks for an in-app review, checks for a newer app version and opens a post if the launch intent
 * carries a "slug" extra. Each resume clears notifications and reads any dynamic link from the
 * intent, which opens a post through the same navigation to post_detail_fragment. As the
 * PageNavigationListener it turns the story pager with an animated fake drag. The companion holds
 * state read across the app, such as the interstitial, the signed-in user and the language code.
 */
package com.zendarix

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ContentValues.TAG
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import interpolation.SlideInterpolator

import com.zendarix.data.models.Post
import com.zendarix.fragments.PostDetailFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.ktx.database
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import com.c2m.storyviewer.customview.FixedViewPager
import com.google.android.exoplayer2.ExoPlayer

import pager.PageNavigationListener

import settings.AppSettings

import java.util.Locale

class MainActivity : BaseActivity(), LifecycleObserver, PageNavigationListener {
    lateinit var remoteConfig: FirebaseRemoteConfig
    private var scrollOffset = 0
    /** The story pager that StorySlideFragment shows (its `fmv`); a tap on a story page turns it. */
    private val gallery: FixedViewPager get() = findViewById(R.id.fmv)
    /**
     * Built from the companion's languageCode, so it is "fr_message" on a French device and
     * "en_message" otherwise; checkAppVersion uses it to pick the update text from remote config.
     */
    private val messageKey: String = "${languageCode}_message"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The initialization status is passed to onAdsInitialized, which does nothing with it.
        MobileAds.initialize(this) {
            onAdsInitialized(it)
        }

        val defaultApp = Firebase
        // These shared handles on App are reassigned every time this activity is created.
        App.databaseReference = defaultApp.database.reference
        App.firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_home)
        remoteConfig = defaultApp.remoteConfig
        val instance = remoteConfig
        val configSettings = remoteConfigSettings {
            // With a 100 second minimum interval, a fetchAndActivate within 100 seconds of the
            // last fetch is served from the cached values.
            minimumFetchIntervalInSeconds = 100
        }
        instance.setConfigSettingsAsync(configSettings)
        try {
            // Any failure to register with the process lifecycle is swallowed so the rest of
            // onCreate still runs.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } catch (e: Exception) {
        }
        // remoteConfig is lateinit and assigned above, so checkAppVersion must stay after that
        // assignment.
        loadInterstitialAd()
        requestInAppReview()
        checkAppVersion()
        openDeepLinkPost()
    }

    private fun onAdsInitialized(it: InitializationStatus) {

    }

    private fun openDeepLinkPost() {
        val extras = intent.extras
        // With no extras the slug is null, which isNullOrEmpty treats like an empty string, so
        // nothing opens.
        if (!extras?.getString("slug").isNullOrEmpty()) {
            val args = Bundle()
            args.putString("slug", extras?.getString("slug"))
            args.putParcelable("post", Post())
            // Clearing the shared interstitial drops any ad loaded so far before the post opens.
            interstitialAd = null
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
            navHostFragment.navController.navigate(R.id.post_detail_fragment, args)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the Firebase user is read with a non-null assertion, and the activity
        // restarts itself by finishing and relaunching its own intent; on failure a French error
        // toast is shown and navigation just goes back.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                currentUser = FirebaseAuth.getInstance().currentUser!!
                supportFragmentManager.fragments.first().findNavController().navigateUp()
                finish()
                startActivity(intent)
            } else {
                Toast.makeText(this.applicationContext, "Une erreur est survenue", Toast.LENGTH_LONG)
                    .show()
                supportFragmentManager.fragments.first().findNavController().navigateUp()
            }
        }

    }

    /**
     * The market: link needs an app that handles it; when none does, ActivityNotFoundException
     * falls back to the web store page.
     */
    private fun openPlayStore(
        activity: MainActivity,
        di: DialogInterface,
        i: Int
    ) {
        try {
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + activity.packageName)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(

                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                )
            )
        }
    }

    /**
     * With 5 pages, item 3 gives 4 < 5 and animates forward, while item 4 gives 5 < 5 and leaves
     * the stories by navigating up. A null adapter counts as 0 pages, so it always navigates up.
     */
    override fun onNextPage() {
        if (gallery.currentItem + 1 < (gallery.adapter?.count ?: 0)) {
            try {
                animateScroll(true)
            } catch (e: Exception) {
            }
        } else {
            val navController = supportFragmentManager.fragments.last().findNavController()
            navController.navigateUp()
        }
    }

    override fun onPreviousPage() {
        // On the first page there is nothing to go back to, so the call does nothing.
        if (gallery.currentItem > 0) {
            try {
                animateScroll(false)
            } catch (e: Exception) {
            }
        }
    }

    private fun animateScroll(leftScroll: Boolean) {
        // A nonzero scrollOffset means an animation is still running, so a second tap is ignored
        // until it ends; a refused fake drag also stops here.
        if (scrollOffset != 0 || !gallery.beginFakeDrag()) {
            return
        }

        // The offset runs from 0 to the pager width over 400 ms, so the summed deltas move the
        // pager by exactly one page width; onNextPage passes true and onPreviousPage false.
        val objectAnimator = ValueAnimator.ofInt(0, gallery.width)
        objectAnimator.apply {
            duration = 400
            interpolator = SlideInterpolator()
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // End and cancel both end the fake drag and reset scrollOffset to 0, which
                        // is what lets the next animateScroll start.
                        objectAnimator.removeAllUpdateListeners()
                        if (gallery.isFakeDragging()) {
                            gallery.endFakeDrag()
                        }
                        scrollOffset = 0
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        objectAnimator.removeAllUpdateListeners()
                        if (gallery.isFakeDragging()) {
                            gallery.endFakeDrag()
                        }
                        scrollOffset = 0
                    }

                    override fun onAnimationStart(p0: Animator) {
                    }

                })
            addUpdateListener {
                // Frames that arrive after the fake drag has ended are skipped.
                if (!gallery.isFakeDragging()) {
                    return@addUpdateListener
                }
                val currentOffset =
                    it.animatedValue as Int
                // This is the step since the last frame. With a previous offset of 120 and a
                // current one of 150, delta is 30, or -30 when leftScroll is true.
                val delta =
                    ((currentOffset.minus(scrollOffset)).times(
                        if (leftScroll) -1 else 1
                    ))
                        .toFloat()
                scrollOffset = currentOffset
                gallery.fakeDragBy(delta)
            }
        }
        objectAnimator.start()

    }

    private fun checkAppVersion() {
        // If the package lookup fails the version stays 0, so any positive remote app_version
        // shows the dialog.
        var currentVersion = 0
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            currentVersion = pInfo.versionCode
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val finalCurrentVersion = currentVersion
        remoteConfig.fetchAndActivate().addOnCompleteListener(this
        ) {
            // With installed version 12 and remote app_version 13 the dialog opens; an equal or
            // lower remote value shows nothing.
            if (remoteConfig["app_version"]
                    .asLong() > finalCurrentVersion
            ) {
                val message = remoteConfig[messageKey].asString()
                showUpdateDialog(message)
            }
        }
    }

    /**
     * The dialog offers only the update button, which opens the store page for this package.
     */
    fun showUpdateDialog(message: String) {
        val activity = this
        AlertDialog.Builder(this)
            .setTitle("Mise à jour")
            .setMessage(message)
            .setPositiveButton("Mettre à jour", DialogInterface.OnClickListener { di, i ->
                openPlayStore(
                    activity,
                    di,
                    i
                )
            })
            .create()
            .show()
    }

    /**
     * The detail screen gets a blank Post plus the slug, the same arguments openDeepLinkPost
     * builds.
     */
    fun openPostDetail(slug: String) {
        val args = Bundle()
        args.putParcelable("post", Post())
        args.putString("slug", slug)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navHostFragment.navController.navigate(R.id.post_detail_fragment, args)
    }

    private fun handleDynamicLink(activity: MainActivity, it: PendingDynamicLinkData?) {
        it?.let {
            val deepLink: Uri?
            deepLink = it.link
            // A link without a fifth segment (or no deep link at all) names no post.
            val postId = deepLink.toString().split("/").getOrNull(4) ?: return@let
            activity.openPostDetail(postId)
            activity.intent.data = null
            activity.intent.replaceExtras(Bundle())
        }
    }
    private fun logDynamicLinkError(it: Exception) {
         Log.w(TAG, "getDynamicLink:onFailure", it)
    }

    override fun onResume() {
        super.onResume()
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        val activity = this
        // The lookup runs on every resume against the current intent; results go to
        // handleDynamicLink and failures are only logged.
        Firebase.dynamicLinks
            .getDynamicLink(
                this.intent
            )
            .addOnSuccessListener(this) {
                handleDynamicLink(activity, it)
            }
            .addOnFailureListener(this
            ) {
                logDynamicLinkError(it)
            }
    }

    /**
     * The review flow is requested on each onCreate; the result of launching it is not used.
     */
    fun requestInAppReview() {
        val manager = ReviewManagerFactory.create(this.applicationContext)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                val reviewInfo = it.result
                val result = manager.launchReviewFlow(this, reviewInfo)
                result.addOnCompleteListener {

                }
            }
        }
    }

    /**
     * A loaded ad is stored in the shared companion field and raises
     * PostDetailFragment.isInterstitialLoaded; a failed load only clears the stored ad.
     */
    fun loadInterstitialAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(applicationContext,
            applicationContext.getString(R.string.admob_interstitial_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    PostDetailFragment.isInterstitialLoaded = true
                    interstitialAd = ad
                }
            })
    }

    companion object {
        var currentUser: FirebaseUser? = null
        var appSettings: AppSettings? = null
        /** The player that is playing now (the post list's header video); pausing it stops the sound when the screen changes. */
        var instance: ExoPlayer? = null
        var interstitialAd: InterstitialAd? = null
        val defaultCategory = "Générale"
        var lastId = "0"
        /**
         * Evaluated once when the companion is first used: "fr" for a French default locale, "en"
         * for any other.
         */
        val languageCode = if (Locale.getDefault().language == "fr") "fr" else "en"
        /**
         * Readable from anywhere but only assignable inside the companion.
         */
        var chatModel = "chatmodel"
            private set
    }

}
