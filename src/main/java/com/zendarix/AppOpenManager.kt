package com.zendarix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zendarix.fragments.PostDetailFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback

import java.util.Date

class AppOpenManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var appOpenAd: AppOpenAd? = null
    var app: App? = null
    private var isShowingAd = false
    private var loadTime: Long = 0
    private var tag: String? = null
    fun loadAd() {
        if (isAdAvailable()) {
            return
        }
        loadCallback =
            object : AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Called when ad is loaded.
                    appOpenAd = ad
                    // Update the time we loaded the ad.
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                }
            }
        val request = createAdRequest()
        val value = App.instance.getString(R.string.ad_opener_id)
        AppOpenAd.load(app, value, request, 1, loadCallback as AppOpenAdLoadCallback)
    }

    private var loadCallback: AppOpenAdLoadCallback? = null

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // An ad counts as available for 4 hours after it loads. Until then loadAd returns early
        // and no new request is made.
        return appOpenAd != null && wasLoadedWithin(4)
    }

    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd || !isAdAvailable() || PostDetailFragment.isInterstitialLoaded) {
            // Each refused show also calls loadAd, which returns at once if a fresh ad is already
            // held. While an interstitial is flagged as loaded, app open ads are never shown.
            Log.d(tag, "Can not show ad.")
            loadAd()
            return
        }
        Log.d(tag, "Will show ad.")

        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    loadAd()
                }

                // A failed show drops the ad, so the next resume loads a fresh one.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    // isShowingAd becomes true only when the SDK reports the ad on screen, not
                    // when show is called.
                    isShowingAd = true
                }
            }
        appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
        // This throws if no activity has been started or resumed since the last destroy.
        appOpenAd!!.show(currentActivity!!)
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    fun wasLoadedWithin(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // 4 hours gives 3,600,000 × 4 = 14,400,000 ms. A gap of 14,399,999 ms passes and
        // 14,400,000 ms does not.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity

    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, even if a different activity is in front.
        currentActivity = null
    }

    companion object {
        /**
         * This lives in the companion, so every instance shares one current activity.
         */
        private var currentActivity: Activity? = null
    }

    /**
     * This runs on ON_RESUME events despite its name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStart() {
        showAdIfAvailable()
        Log.d(tag, "onStart")
    }
}
