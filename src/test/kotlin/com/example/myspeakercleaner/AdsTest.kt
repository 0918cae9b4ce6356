/*
 * Robolectric tests for ad behaviour in MainActivity and SelectModeTheSpeakerActivity: banner
 * placement in linearadlayout, interstitial cadence driven by bottom-bar switches and select-mode
 * openings, the interstitial close callback, and the paid-user path. The tests read and write
 * static fields on ParentASActivity, AppOpenASManager and AppASController directly. Each test
 * starts with freshApp() and builds its own MainActivity into c. The order is fixed: first
 * openMain or a manual build, then tapBottomNav and openSelectMode, whose call counts decide
 * whether an interstitial is due.
 */
package com.example.myspeakercleaner

import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.Activities.SelectModeTheSpeakerActivity
import com.example.myspeakercleaner.AdsPlugin.AppASController
import com.example.myspeakercleaner.AdsPlugin.AppOpenASManager
import com.example.myspeakercleaner.Fragments.SpeakerAutoGFragment
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class AdsTest {
    /**
     * Controller for the MainActivity under test; it is lateinit, so tearDown throws if a test
     * never assigns it.
     */
    private lateinit var c: ActivityController<MainActivity>

    @Before
    fun setUp() = freshApp()

    @After
    fun tearDown() {
        c.pause().stop().destroy()
    }

    /**
     * Builds MainActivity through setup() and calls idle(500), then returns the banner strip
     * (linearadlayout) whose children the tests inspect.
     */
    private fun openMain(): LinearLayout {
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
        return c.get().findViewById(R.id.linearadlayout)
    }

    /**
     * Selects a bottom-bar tab times times, cycling through three ids by index modulo 3; for
     * example times = 4 selects actionprayertime, nav_names, actionqiblacomp, actionprayertime.
     * The index restarts at 0 on every call, and each runs right after a selection and before
     * idle(500).
     */
    private fun tapBottomNav(times: Int, each: () -> Unit = {}) {
        val nav = c.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val tabs = listOf(R.id.actionprayertime, R.id.nav_names, R.id.actionqiblacomp)
        repeat(times) {
            nav.selectedItemId = tabs[it % tabs.size]
            each()
            idle(500)
        }
    }

    /**
     * Builds, idles and fully destroys one SelectModeTheSpeakerActivity, so each call counts as
     * one select-mode opening.
     */
    private fun openSelectMode() {
        val s = Robolectric.buildActivity(SelectModeTheSpeakerActivity::class.java).setup()
        idle(500)
        s.pause().stop().destroy()
    }

    // The banner lands; the loader and interstitial come on every 5th screen switch and every 3rd showInterstitialRandom action.
    @Test
    fun bannerAndInterstitialCadence() {
        assertTrue(openMain().getChildAt(0) is AdView)
        // Checked right after each of the first four switches: no interstitial is held yet.
        tapBottomNav(4) { assertNull(ParentASActivity.mInterstitialASAd) }
        // On the fifth switch a dialog is showing; after it an interstitial is held and
        // countClicks reads 2.
        tapBottomNav(1) { assertTrue(ShadowDialog.getLatestDialog().isShowing) }
        assertNotNull(ParentASActivity.mInterstitialASAd)
        assertEquals(2, ParentASActivity.countClicks)

        // Clearing the held ad makes the next load visible: two select-mode openings leave it
        // null, the third loads one and countClicks reaches 3.
        ParentASActivity.mInterstitialASAd = null
        openSelectMode()
        openSelectMode()
        assertNull(ParentASActivity.mInterstitialASAd)
        openSelectMode()
        assertNotNull(ParentASActivity.mInterstitialASAd)
        assertEquals(3, ParentASActivity.countClicks)
    }

    // Rule: without a network each banner tier fails in turn (high, medium, default), and the strip stays empty.
    @Test
    fun bannerFallbackWithoutNetwork() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Set before openMain, so MainActivity starts with no active network.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals(0, openMain().childCount)
    }

    // Rule: an interstitial's close resets showWithIntersAd (with or without a caller's listener) and reaches the registered listener.
    @Test
    fun interstitialCloseResetsFlagAndNotifies() {
        openMain()
        var closes = 0
        AppOpenASManager.customAdMobASInterstitialAdASListener = object : AppOpenASManager.ASCustomAdMobInterstitialAdListener {
            override fun onInterstitialAdClosed() { closes++ }
            override fun onFBInterstitialAdClosed() {}
        }
        // single() fails unless exactly one SpeakerAutoGFragment sits under the fragment tagged
        // speaker.
        val frag = c.get().supportFragmentManager.findFragmentByTag("speaker")!!.childFragmentManager
            .fragments.filterIsInstance<SpeakerAutoGFragment>().single()
        // Passing a null listener covers a caller that gives none; the close must still reset the
        // flag and reach the registered listener once.
        frag.showInterstitialAdASWithLoader(c.get(), null)
        idle()
        assertNotNull(ParentASActivity.mInterstitialASAd)
        assertTrue(ParentASActivity.showWithIntersAd)
        assertEquals(1, closes)
        // Five switches reach the same fifth-switch cadence as in bannerAndInterstitialCadence, so
        // a second interstitial closes and is counted.
        tapBottomNav(5)
        assertTrue(ParentASActivity.showWithIntersAd)
        assertEquals(2, closes)
    }

    // Rule: a paid user gets no banner (linearadlayout hidden), no upgrade button and no interstitial.
    @Test
    fun paidUserGetsNoAds() {
        // Set before create(). Only create() runs here, so the save button is checked before any
        // later lifecycle step.
        AppASController.isInAppPurchased = true
        c = Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(View.GONE, c.get().findViewById<View>(R.id.save).visibility)
        c.start().postCreate(null).resume().visible()
        idle(500)
        val banner = c.get().findViewById<LinearLayout>(R.id.linearadlayout)
        assertEquals(View.GONE, banner.visibility)
        assertEquals(0, banner.childCount)
        // The billing stand-in answers unpaid when Main resumes, so the paid flag is set again.
        AppASController.isInAppPurchased = true
        // These are the same switch and select-mode counts that load an interstitial for an unpaid
        // user; here none is loaded and no dialog is ever shown.
        tapBottomNav(5)
        repeat(3) { openSelectMode() }
        assertNull(ParentASActivity.mInterstitialASAd)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
