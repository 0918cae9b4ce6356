/*
 * Drives the microphone test screen under Robolectric by reaching it through MainActivity's bottom
 * navigation and its cancelbtn. The tests then tap the start and retry buttons and check the
 * button texts, the mic icon resource and the mic_test*.3gp files in the cache directory. Time
 * moves only through idle(), so each countdown value is checked after a set number of main-looper
 * milliseconds. A MediaPlayer create listener collects every player built, so playback can be
 * inspected after the taps. Every activity controller a test builds is torn down after it, newest
 * first.
 */
package com.example.myspeakercleaner

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.myspeakercleaner.Activities.MicTestActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class MicTest {
    /**
     * The shadow of this application is where the tests deny or grant RECORD_AUDIO, and its
     * cacheDir is where recordings are looked for.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers kept in build order, so tearDown's reversed walk destroys MicTestActivity before
     * the MainActivity that started it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Filled only by the create listener registered in setUp, so it lists the players made during
     * the current test, oldest first.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before fun setUp() {
        // freshApp must run before any activity is built, because it resets the static flags and
        // the 3000 ms media length those activities read.
        freshApp()
        ShadowMediaPlayer.setCreateListener { p, _ -> players += p }
    }

    @After fun tearDown() = controllers.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Fails the test at the assertion if cancelbtn starts anything other than MicTestActivity, and
     * builds the screen from that very intent so its extras carry over.
     */
    private fun micScreen(): MicTestActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_mictest
        // Runs the main-looper work posted by the navigation change before the tap.
        idle()
        main.findViewById<View>(R.id.cancelbtn).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MicTestActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MicTestActivity::class.java, next).setup().also { controllers += it }.get()
    }

    /**
     * The `!!` fails the test if listFiles returns null instead of an array.
     */
    private fun recordings() = app.cacheDir.listFiles { f -> f.name.startsWith("mic_test") && f.name.endsWith(".3gp") }!!.toList()

    private fun MicTestActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Gives the resource id the mic icon was created from, which is how mic_on is told apart from
     * mic_off.
     */
    private fun MicTestActivity.mic() = shadowOf(findViewById<ImageView>(R.id.miconoff).drawable).createdFromResId

    // No permission -> toast and request; with it: record up to 30 s, play back, stop.
    @Test fun recordsThirtySecondsThenPlaysBack() {
        // Denied first, so that the first start tap takes the no-permission branch.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val a = micScreen()
        val start = a.findViewById<View>(R.id.startbutton)
        // Merely opening the screen already sends the permission request intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).nextStartedActivity.action)
        start.performClick()
        assertEquals("Mic or storage permission not granted.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("Start Recording", a.text(R.id.startbutton))
        // The denied tap must leave no recording file behind.
        assertTrue(recordings().isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start.performClick()
        idle()
        // After 10_000 ms the count drops from 29|30 to 19|20, one per second, and each check
        // accepts both neighbours.
        assertTrue(a.text(R.id.startbutton).matches(Regex("Recording \\((29|30)\\)")))
        assertEquals(R.drawable.mic_on, a.mic())
        // single() also asserts that exactly one recording file was created.
        val file = recordings().single()
        idle(10_000)
        assertTrue(a.text(R.id.startbutton).matches(Regex("Recording \\((19|20)\\)")))
        // players stays empty after this tap, and the 21_000 ms that follow outlast the 19–20 s
        // still shown, so the recording is over by the next check.
        start.performClick()
        assertTrue(players.isEmpty())
        idle(21_000)
        assertEquals("Play Recording", a.text(R.id.startbutton))
        assertEquals(R.drawable.mic_off, a.mic())

        start.performClick()
        assertEquals("Stop Playing", a.text(R.id.startbutton))
        val player = shadowOf(players.single())
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // Playback must read the same file that the recording produced.
        assertEquals(DataSource.toDataSource(file.absolutePath), player.dataSource)
        start.performClick()
        assertEquals("Play Recording", a.text(R.id.startbutton))
        // END is the state a released MediaPlayer reaches, so stopping playback frees the player.
        assertEquals(ShadowMediaPlayer.State.END, player.state)
        start.performClick()
        // freshApp makes every media 3000 ms long, so 3_100 ms lets this second playback finish by
        // itself; players.last() is the new player.
        idle(3_100)
        assertEquals("Play Recording", a.text(R.id.startbutton))
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)
    }

    // Retry's first tap stops the recording ("Retry"), the second starts a fresh one ("Stop & Retry").
    @Test fun retryStopsThenRecordsAfresh() {
        // Granted up front so the first start tap records at once.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = micScreen()
        val retry = a.findViewById<View>(R.id.retryrecording)
        a.findViewById<View>(R.id.startbutton).performClick()
        idle(1_000)
        val first = recordings().single()
        // First tap while recording: the recording stops and the button now offers Play Recording.
        retry.performClick()
        assertEquals("Retry", a.text(R.id.retryrecording))
        assertEquals("Play Recording", a.text(R.id.startbutton))
        assertEquals(R.drawable.mic_off, a.mic())
        // Five more seconds without change show that the stopped recording's countdown does not
        // come back.
        idle(5_000)
        assertEquals("Play Recording", a.text(R.id.startbutton))

        // Second tap: a new recording starts and the label becomes Stop & Retry.
        retry.performClick()
        idle()
        assertEquals("Stop & Retry", a.text(R.id.retryrecording))
        assertTrue(a.text(R.id.startbutton).matches(Regex("Recording \\((29|30)\\)")))
        assertEquals(R.drawable.mic_on, a.mic())
        assertNotEquals(first, recordings().single())
        // The new file differs from the first, and the first file is deleted.
        assertTrue(!first.exists())
    }

    // Retry, a new recording, Retry again: the running recording and its timer stop, the fresh one runs its full 30 s.
    @Test fun secondRetryStopsTheRunningRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = micScreen()
        val retry = a.findViewById<View>(R.id.retryrecording)
        // Retry is tapped before anything has been recorded; the start tap then begins the
        // recording.
        retry.performClick()
        a.findViewById<View>(R.id.startbutton).performClick()
        idle(10_000)
        retry.performClick()
        idle(21_000)
        // The fresh recording starts at the second retry, so 21 s later it shows 30 − 21 = 9 (or
        // 8); the earlier timer, which had about 20 s left, did not end it.
        assertTrue(a.text(R.id.startbutton).matches(Regex("Recording \\((8|9)\\)")))
        assertEquals(R.drawable.mic_on, a.mic())
    }
}
