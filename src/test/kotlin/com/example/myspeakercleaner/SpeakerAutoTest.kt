/*
 * Exercises the automatic cleaning fragment nested in MainActivity's "speaker" fragment. A tap on
 * the progress text plays high_pitch and starts a circular progress bar, which the tests follow
 * through looper time. Its button reads Stop while the bar runs and Complete at 100 %, and a tap
 * on it resets the bar. The second test checks that a second tap counts progress taps and shows an
 * interstitial before playing.
 */
package com.example.myspeakercleaner

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.Fragments.SpeakerAutoGFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
class SpeakerAutoTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var frag: SpeakerAutoGFragment
    private lateinit var tap: TextView
    private lateinit var btn: Button
    private lateinit var bar: ProgressBar

    @Before
    fun setUp() {
        freshApp()
        val act = controller.setup().get()
        idle()
        // single() fails unless exactly one SpeakerAutoGFragment sits in the child fragment
        // manager of the "speaker" fragment.
        frag = act.supportFragmentManager.findFragmentByTag("speaker")!!.childFragmentManager
            .fragments.filterIsInstance<SpeakerAutoGFragment>().single()
        tap = act.findViewById(R.id.text_view_progress)
        btn = act.findViewById(R.id.btnCleanNow)
        bar = act.findViewById(R.id.circularProgressBar)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun assertPlaying() {
        // Reads the fragment's current player, so it checks the player made by the latest tap.
        val player = shadowOf(frag.mMediaPlayer)
        assertEquals(R.raw.high_pitch, player.sourceResId)
        assertEquals(State.STARTED, player.state)
    }

    // A tap plays high_pitch, the bar runs 1..100 % with Stop, then Complete; Complete resets to 0.
    @Test
    fun autoCleanRunsToComplete() {
        tap.performClick()
        assertEquals(View.VISIBLE, btn.visibility)
        assertPlaying()
        idle(1000)
        // After 1 s the bar is partway, and the text mirrors its value with a " %" suffix.
        assertTrue(bar.progress in 1..99)
        assertEquals("${bar.progress} %", tap.text.toString())
        assertEquals("Stop", btn.text.toString())
        // Six seconds in total bring the run to 100 % and Complete.
        idle(5000)
        assertEquals("100 %", tap.text.toString())
        assertEquals("Complete", btn.text.toString())
        // One more second leaves the bar at 100, so it stops there and does not wrap.
        idle(1000)
        assertEquals(100, bar.progress)
        btn.performClick()
        assertEquals(0, bar.progress)
        assertEquals("0 %", tap.text.toString())
        assertEquals(View.INVISIBLE, btn.visibility)
    }

    // Stop while running releases the player and resets; the 2nd tap shows an interstitial, then plays.
    @Test
    fun stopResetsAndSecondTapGoesThroughAd() {
        tap.performClick()
        idle(1000)
        assertTrue(bar.progress > 0)
        // Stop while running frees the player: mMediaPlayer becomes null.
        btn.performClick()
        assertNull(frag.mMediaPlayer)
        assertEquals(0, bar.progress)
        assertEquals("Clean Now", tap.text.toString())
        assertEquals("Clean Now", btn.text.toString())
        // The bar stays 0 through another second, so the progress timer stopped with the player.
        idle(1000)
        assertEquals(0, bar.progress)
        // freshApp starts countClicks at 1; it is read here to compare after the ad.
        val shownAds = ParentASActivity.countClicks
        tap.performClick()
        assertEquals(2, ParentASActivity.countProgressTaps)
        // Right after the second tap no player exists yet, because the interstitial comes first.
        assertNull(frag.mMediaPlayer)
        idle()
        // Running the looper shows the ad (countClicks + 1) and then starts playback.
        assertEquals(shownAds + 1, ParentASActivity.countClicks)
        assertPlaying()
        idle(6000)
        assertEquals("Complete", btn.text.toString())
    }
}
