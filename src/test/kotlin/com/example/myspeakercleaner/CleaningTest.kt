/*
 * Robolectric tests for CleaningSpeakerASActivity, reached from SelectModeTheSpeakerActivity rows
 * or from the sound-test list on MainActivity's nav_names tab. Each test builds the screen from an
 * Intent whose POSITION (and TITLE) extras choose the raw tone. It then drives btnPlayPause,
 * btnStop and btnComplete through the tap helper and reads the shadow MediaPlayer state and the
 * percentage label. The label reads "N %", and the tests compare its number across idle periods:
 * it must freeze on pause, reset on stop and reach 100.
 */
package com.example.myspeakercleaner

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.example.myspeakercleaner.Activities.CleaningSpeakerASActivity
import com.example.myspeakercleaner.Activities.SelectModeTheSpeakerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class CleaningTest {
    @Before
    fun setUp() = freshApp()

    /**
     * Reads one TextView from every row. findViewHolderForAdapterPosition returns null for a row
     * that is not laid out, so every row must fit on the w411dp-h960dp screen.
     */
    private fun rows(rv: RecyclerView, id: Int) =
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }

    /**
     * Checks that the captured intent targets CleaningSpeakerASActivity, then builds that activity
     * from the same intent so its extras arrive as sent.
     */
    private fun open(intent: Intent): ActivityController<CleaningSpeakerASActivity> {
        assertEquals(CleaningSpeakerASActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CleaningSpeakerASActivity::class.java, intent).setup()
    }

    /**
     * Clicks the view, then idles before the caller asserts.
     */
    private fun CleaningSpeakerASActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun CleaningSpeakerASActivity.progress() = findViewById<TextView>(R.id.text_view_progress).text.toString()

    /**
     * Wraps the current mMediaPlayer in its shadow. It only works while a player exists, since
     * stop sets the field to null.
     */
    private fun CleaningSpeakerASActivity.state() = shadowOf(mMediaPlayer).state

    // 4 pitches; a row opens cleaning with its POSITION and TITLE; play/pause/stop; 100 % -> Complete closes.
    @Test
    fun selectModeThenClean() {
        val select = Robolectric.buildActivity(SelectModeTheSpeakerActivity::class.java,
            Intent().putExtra("TITLE", "Speaker")).setup().get()
        idle()
        val rv = select.findViewById<RecyclerView>(R.id.rvSelecMode)
        assertEquals(listOf("Normal Pitch", "Medium Pitch", "Medium High Pitch", "High Pitch"), rows(rv, R.id.tvTitle))
        // Row 2 is Medium High Pitch: its POSITION selects R.raw.mid_high_pitch below, and TITLE
        // is passed on from this screen's own intent.
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(select).nextStartedActivity
        assertEquals(2, intent.getIntExtra("POSITION", -1))
        assertEquals("Speaker", intent.getStringExtra("TITLE"))
        val act = open(intent).get()
        act.tap(R.id.btnPlayPause)
        assertEquals(R.raw.mid_high_pitch, shadowOf(act.mMediaPlayer).sourceResId)
        assertEquals(State.STARTED, act.state())
        assertEquals("Pause", act.findViewById<TextView>(R.id.tvPlayPause).text.toString())
        idle(1000)
        act.tap(R.id.btnPlayPause)
        assertEquals(State.PAUSED, act.state())
        // While paused, the label must not change over the next second.
        val frozen = act.progress()
        idle(1000)
        assertEquals(frozen, act.progress())
        act.tap(R.id.btnPlayPause)
        assertEquals(State.STARTED, act.state())
        idle(1000)
        // Strips " %" to compare numbers: "12 %" becomes 12, which must exceed the frozen value.
        assertTrue(act.progress().removeSuffix(" %").toInt() > frozen.removeSuffix(" %").toInt())
        // Stop releases the player (mMediaPlayer becomes null) and resets the label to 0 %, where
        // it stays while time passes.
        act.tap(R.id.btnStop)
        assertNull(act.mMediaPlayer)
        assertEquals("0 %", act.progress())
        idle(1000)
        assertEquals("0 %", act.progress())
        // A fresh start after stop reaches 100 % within six seconds; after that only btnComplete
        // is visible.
        act.tap(R.id.btnPlayPause)
        assertEquals(State.STARTED, act.state())
        idle(6000)
        assertEquals("100 %", act.progress())
        val shown = listOf(R.id.btnComplete, R.id.btnPlayPause, R.id.btnStop, R.id.tvStop, R.id.tvPlayPause)
            .map { act.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(listOf(true, false, false, false, false), shown)
        act.tap(R.id.btnComplete)
        assertTrue(act.isFinishing)
    }

    // Leaving mid-play stops the sound and its timer; back on the screen, one Play tap starts afresh.
    @Test
    fun leavingMidPlayStopsThenPlayStartsAfresh() {
        // Only POSITION 0 is given, with no TITLE.
        val c = Robolectric.buildActivity(CleaningSpeakerASActivity::class.java, Intent().putExtra("POSITION", 0)).setup()
        val act = c.get()
        act.tap(R.id.btnPlayPause)
        idle(600)
        // Pausing the activity mid-run must stop the timer, so a second later the label reads 0 %.
        c.pause()
        idle(1000)
        assertEquals("0 %", act.progress())
        c.resume()
        // One tap gives STARTED and the label Pause, so the activity pause also reset the
        // play/pause toggle; otherwise this tap would act as Pause.
        act.tap(R.id.btnPlayPause)
        assertEquals(State.STARTED, act.state())
        assertEquals("Pause", act.findViewById<TextView>(R.id.tvPlayPause).text.toString())
        c.pause().stop().destroy()
    }

    // 6 sound tests on nav_names; a tap opens cleaning with POSITION 4, TITLE and rawFile, which plays.
    @Test
    fun soundTestsPlayTheirRawFile() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Clicking the bottom-bar item view switches MainActivity to the sound-test list.
        main.get().findViewById<View>(R.id.nav_names).performClick()
        idle(1000)
        val rv = main.get().findViewById<RecyclerView>(R.id.rvMusic)
        assertEquals(listOf("Sound Quality", "Bass Boosted", "Mid Range", "High Range", "Frequency Test", "Channel Level"),
            rows(rv, R.id.tvMusicTitle))
        assertEquals("Test the bass volume", rows(rv, R.id.tvMusicDesc)[1])
        assertEquals(listOf("mix", "normal", "middle", "middle", "high", "middle"), rows(rv, R.id.tvMusicCategory))
        // Row 1 (Bass Boosted) sends POSITION 4, not its row index, together with its title.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        // MainActivity is destroyed before the cleaning screen is built from the captured intent.
        main.pause().stop().destroy()
        assertEquals(4, intent.getIntExtra("POSITION", -1))
        assertEquals("Bass Boosted", intent.getStringExtra("TITLE"))
        val cleaning = open(intent)
        val act = cleaning.get()
        // The toolbar title comes from the TITLE extra.
        assertEquals("Bass Boosted", act.findViewById<Toolbar>(R.id.topAppBar).title)
        act.tap(R.id.btnPlayPause)
        assertEquals(R.raw.bass_boosted_test, shadowOf(act.mMediaPlayer).sourceResId)
        assertEquals(State.STARTED, act.state())
        cleaning.pause().stop().destroy()
    }
}
