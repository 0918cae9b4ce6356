/*
 * Tests the manual cleaning tab, tab 1 of MainActivity's "speaker" fragment. A dial setting starts
 * a tone through the fragment's osc, whose PCM is captured from ShadowAudioTrack and counted for
 * zero crossings to measure its frequency. The bass knob, the volume seek bar and the preset
 * buttons are checked against STREAM_ALARM, and the select-mode text against the activity it
 * starts. Audio chunks can arrive off the test thread, so the byte count is atomic and the buffer
 * is written under a lock.
 */
package com.example.myspeakercleaner

import android.content.Context
import android.media.AudioManager
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import com.example.myspeakercleaner.Activities.SelectModeTheSpeakerActivity
import com.example.myspeakercleaner.Fragments.SpeakerGManualFragment
import com.google.android.material.tabs.TabLayout
import com.sdsmdg.harjot.crollerTest.Croller
import me.tankery.lib.circularseekbar.CircularSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicLong

@RunWith(RobolectricTestRunner::class)
class SpeakerManualTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * 200_000 bytes of 16-bit stereo are 50_000 frames, more than the 44100 frames the crossing
     * count reads.
     */
    private val wanted = 200_000L
    private val written = ByteArrayOutputStream()
    private val total = AtomicLong()
    /**
     * Every chunk adds to total, but only chunks that keep the running total within wanted are
     * kept, so written never exceeds 200_000 bytes and a chunk crossing the limit is dropped
     * whole.
     */
    private val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, bytes, _ ->
        if (total.addAndGet(bytes.size.toLong()) <= wanted) synchronized(written) { written.write(bytes) }
    }
    private lateinit var act: MainActivity
    private lateinit var frag: SpeakerGManualFragment

    @Before
    fun setUp() {
        freshApp()
        shadowOf(audio).setStreamMaxVolume(15)
        // The alarm volume is set to 5 out of 15 before the screen is built; the second test
        // expects 0 afterwards, so building the screen lowers it.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        act = controller.setup().get()
        idle()
        act.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        // Gives the tab switch 1 s of looper time before the fragment is looked up.
        idle(1000)
        frag = act.supportFragmentManager.findFragmentByTag("speaker")!!.childFragmentManager
            .fragments.filterIsInstance<SpeakerGManualFragment>().single()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // ShadowAudioTrack keeps its listeners in a static list, so a listener left in place would
        // keep counting in later tests.
        ShadowAudioTrack.removeAudioDataListener(listener)
    }

    // Dial at 480 plays a 500 Hz tone (16-bit stereo, 44100 Hz); pausing the page stops it.
    @Test
    fun dialPlaysToneUntilPause() {
        assertFalse(frag.osc!!.getIsPlaying())
        ShadowAudioTrack.addAudioDataListener(listener)
        // Dial progress 480 gives a 500 Hz tone, and a toast shows the raw dial value.
        act.findViewById<CircularSeekBar>(R.id.csbVolume).progress = 480f
        assertEquals("480", ShadowToast.getTextOfLatestToast())
        assertEquals(500, frag.osc!!.freq)
        assertTrue(frag.osc!!.getIsPlaying())
        // Waits at most 500 × 10 ms = 5 s for the wanted bytes.
        for (i in 1..500) if (total.get() < wanted) Thread.sleep(10)
        assertTrue(total.get() >= wanted)
        controller.pause()
        assertFalse(frag.osc!!.getIsPlaying())
        // Two counts 100 ms apart must be equal, which shows that writes stopped after pause.
        Thread.sleep(100)
        val n = total.get()
        Thread.sleep(100)
        assertEquals(n, total.get())
        // Samples are read as little-endian shorts with left and right interleaved, so the even
        // indices are the left channel.
        val pcm = ByteBuffer.wrap(written.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        var ups = 0
        // Counts negative-to-nonnegative steps over one second of 44100 frames; a 500 Hz tone
        // gives 500 ± 1 of them.
        for (i in 1 until 44100) if (pcm[2 * i - 2] < 0 && pcm[2 * i] >= 0) ups++
        assertEquals(500.0, ups.toDouble(), 1.0)
    }

    // Bass knob drag sets 20*i+20 Hz; volume bar and presets set STREAM_ALARM; select mode opens.
    @Test
    fun knobVolumeAndSelectMode() {
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        val knob = act.findViewById<Croller>(R.id.bassSeekBar)
        val w = knob.width.toFloat()
        val h = knob.height.toFloat()
        assertTrue(w > 0 && h > 0)
        // Dispatches a single synthetic touch event at time 0 with the given action and
        // coordinates.
        fun touch(action: Int, x: Float, y: Float) =
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Touching the left middle gives 220 Hz, that is 20·10 + 20.
        touch(MotionEvent.ACTION_DOWN, 0f, h / 2)
        assertEquals(220, frag.osc!!.freq)
        touch(MotionEvent.ACTION_MOVE, w / 2, 0f)
        touch(MotionEvent.ACTION_UP, w / 2, 0f)
        // Dragging to the top centre sets progress 25, and 20·25 + 20 = 520 Hz.
        assertEquals(25, knob.progress)
        assertEquals(520, frag.osc!!.freq)
        act.findViewById<SeekBar>(R.id.volseekbar).progress = 3
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        assertTrue(frag.osc!!.getIsPlaying())
        // Each preset sets a fixed alarm volume out of the maximum 15: 4, 8, 15 and 0.
        for ((id, level) in listOf(R.id.pachesperbtn to 4, R.id.fiftypersbtn to 8, R.id.sopersbtn to 15, R.id.zeroperbtn to 0)) {
            act.findViewById<TextView>(id).performClick()
            assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        }
        act.findViewById<TextView>(R.id.tvSelectCleaningMode).performClick()
        assertEquals(SelectModeTheSpeakerActivity::class.java.name,
            shadowOf(act).nextStartedActivity.component!!.className)
    }
}
