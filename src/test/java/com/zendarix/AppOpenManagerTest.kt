/*
 * Checks when the app-open ad loads, shows, is held back and expires, by driving AppOpenManager
 * directly or through a launch that goes to the background and comes back. Where showing and
 * dismissing must be told apart, the main looper is stepped one task at a time.
 */
package com.zendarix

import android.app.Activity
import com.zendarix.fragments.PostDetailFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.startup.InitializationProvider
import java.time.Duration
import java.util.Date
import org.robolectric.shadows.ShadowLog

class AppOpenManagerTest : AppTestSupport() {
    /**
     * The manager is built by hand and given App.instance, so its calls can be made straight from
     * the tests.
     */
    private val manager = AppOpenManager().apply { app = App.instance }

    /**
     * Reports a resumed activity first, then loads and idles so the load has finished before the
     * check.
     */
    private fun loaded() = manager.apply {
        onActivityResumed(Robolectric.buildActivity(Activity::class.java).get())
        loadAd()
        idle()
        assertTrue(isAdAvailable())
    }

    /**
     * Writes the private loadTime through reflection so expiry can be tested without waiting
     * hours.
     */
    private fun setLoadTime(time: Long) = AppOpenManager::class.java.getDeclaredField("loadTime").run { isAccessible = true; setLong(manager, time) }

    @Test
    fun theAppShowsItsAdWhenItComesBackToTheFront() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zendarix.androidx-startup") // as Android does at process start
        launch() // the first resume asks for an ad
        // Cleared so that a flagged interstitial does not hold the ad back.
        PostDetailFragment.isInterstitialLoaded = false
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process goes to the background
        controller.start().resume()
        idle()
        assertTrue(ShadowLog.getLogs().any { it.msg == "Will show ad." })
    }

    @Test
    fun onResumeTheLoadedAdIsShownThenAnotherLoads() {
        PostDetailFragment.isInterstitialLoaded = false
        loaded().onStart()
        shadowOf(Looper.getMainLooper()).runOneTask() // shown
        shadowOf(Looper.getMainLooper()).runOneTask() // dismissed: the ad is gone and another one is asked for
        assertFalse(manager.isAdAvailable())
        idle()
        assertTrue(manager.isAdAvailable())
    }

    @Test
    fun aFlaggedInterstitialKeepsTheAdBack() {
        PostDetailFragment.isInterstitialLoaded = true
        loaded().onStart()
        shadowOf(Looper.getMainLooper()).runOneTask()
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue(manager.isAdAvailable())
    }

    @Test
    fun anAdExpiresFourHoursAfterItLoaded() {
        loaded()
        // Four hours are 14,400,000 ms: a load one minute under that long ago counts as within 4,
        // while one four hours ago (plus the time until the check) does not, and an ad that old is
        // no longer available.
        setLoadTime(Date().time - 4 * 3_600_000L + 60_000)
        assertTrue(manager.wasLoadedWithin(4))
        setLoadTime(Date().time - 4 * 3_600_000L)
        assertFalse(manager.wasLoadedWithin(4))
        assertFalse(manager.isAdAvailable())
    }
}
