/*
 * Checks where SplashScreenActivity leads after 6 s of looper time. A first run goes to
 * LanguagesActivity with fromSplash set, and a run with isfirsttime false goes to MainActivity.
 * Each start also adds one to ratingDialogFirstTimeCounter in DataASSavingPrefs.
 */
package com.example.myspeakercleaner

import android.content.Intent
import com.example.myspeakercleaner.Activities.LanguagesActivity
import com.example.myspeakercleaner.Activities.SplashScreenActivity
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = DataASSavingPrefs()

    @Before
    fun setUp() = freshApp()

    /**
     * Requires the splash to be finishing after 6000 ms, and to have started exactly one activity:
     * reading nextStartedActivity removes it, so a second read must give null.
     */
    private fun startSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle(6000)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertNull(shadowOf(splash).nextStartedActivity)
        return next
    }

    // A first run goes to the language screen from the splash and counts the start.
    @Test
    fun firstRunOpensLanguagesFromSplash() {
        val next = startSplash()
        assertEquals(LanguagesActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("fromSplash", false))
        // The counter had no stored value and reads 1 after one start.
        assertEquals(1, prefs.getIntPrefValueAS(app, "ratingDialogFirstTimeCounter"))
    }

    // Rule: once the intro is done (isfirsttime false) the splash goes straight to MainActivity.
    @Test
    fun laterRunOpensMainAndCountsAgain() {
        prefs.setBooleanPrefValueAS(app, "isfirsttime", false)
        // A stored 2 becomes 3, so each start adds one to the counter.
        prefs.setIntPrefValueAS(app, "ratingDialogFirstTimeCounter", 2)
        val next = startSplash()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(3, prefs.getIntPrefValueAS(app, "ratingDialogFirstTimeCounter"))
    }
}
