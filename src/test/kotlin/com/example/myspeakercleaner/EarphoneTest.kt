/*
 * Robolectric tests for the earphone cleaner. They cover EarphoneMAutoFragment and
 * EarphoneMManualFragment, both children of HomeFragment on MainActivity's actionprayertime tab,
 * and EarPhoneManualActivity, which is started from the manual page. A wired headset is simulated
 * through the shared AudioManager flag, which each test sets before building the page it checks.
 * The manual path runs in order: side choice, Clean Now intent, activity. tone() then captures the
 * PCM bytes written to AudioTrack, and channelPeak measures each stereo channel. Every built
 * controller is kept in controllers so tearDown can destroy whatever a test leaves running.
 */
package com.example.myspeakercleaner

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.myspeakercleaner.Activities.EarPhoneManualActivity
import com.example.myspeakercleaner.Activities.SelectModeTheSpeakerActivity
import com.example.myspeakercleaner.Fragments.EarphoneMAutoFragment
import com.example.myspeakercleaner.Fragments.EarphoneMManualFragment
import com.example.myspeakercleaner.Fragments.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.tankery.lib.circularseekbar.CircularSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class EarphoneTest {
    /**
     * The application's AudioManager. Its isWiredHeadsetOn flag is the headset switch the tests
     * toggle, and STREAM_VOICE_CALL is where the manual volume lands.
     */
    private val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Controllers still alive. tone() removes its own controller after destroying it, so tearDown
     * does not destroy it twice.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before fun setUp() = freshApp()

    /**
     * Destroys in reverse build order, so an activity started later goes down before the
     * MainActivity it came from.
     */
    @After fun tearDown() = controllers.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Builds a new MainActivity on every call, switches it to the actionprayertime tab and returns
     * its single HomeFragment.
     */
    private fun earphonePage(): HomeFragment {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }
        c.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.actionprayertime
        idle()
        return c.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * Returns the single child fragment of type T in the HomeFragment's child manager; T is
     * reified so filterIsInstance can check it at run time.
     */
    private inline fun <reified T : Fragment> HomeFragment.page() =
        childFragmentManager.fragments.filterIsInstance<T>().single()

    // With a headset a tap plays the right-channel tone with progress to 100 %; a tap there resets, the next restarts; unplugging mid-run stops and resets.
    @Test fun autoCleanPlaysWithHeadsetAndStopsOnUnplug() {
        audio.isWiredHeadsetOn = true
        val f = earphonePage().page<EarphoneMAutoFragment>()
        val v = f.requireView()
        val tv = v.findViewById<TextView>(R.id.text_view_progress)
        val bar = v.findViewById<ProgressBar>(R.id.circularProgressBar)
        assertEquals(View.VISIBLE, tv.visibility)
        assertEquals(View.INVISIBLE, v.findViewById<View>(R.id.btnconnectnow).visibility)
        // A tap on the percentage text starts cleaning. Volume 0 on the left and above 0 on the
        // right means only the right channel sounds.
        tv.performClick()
        val player = shadowOf(f.mMediaPlayer!!)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertEquals(0f, player.leftVolume)
        assertTrue(player.rightVolume > 0f)
        idle(1000)
        assertTrue(bar.progress in 1..99)
        assertEquals("${bar.progress} %", tv.text.toString())
        assertEquals("Stop", f.cleanMNow.text.toString())
        // Seven seconds in total reach 100 %; the text then returns to Clean Now and cleanMNow
        // hides.
        idle(6000)
        assertEquals(100, bar.progress)
        assertEquals("Clean Now", tv.text.toString())
        assertEquals(View.INVISIBLE, f.cleanMNow.visibility)
        // After completion a tap only resets to 0 % with nothing running. The next tap starts
        // again on the same player, whose shadow is still the one captured above.
        tv.performClick()
        idle(1000)
        assertEquals(0, bar.progress)
        assertEquals("0 %", tv.text.toString())
        tv.performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        idle(1000)
        assertTrue(bar.progress in 1..99)
        // Unplugging mid-run takes effect within 100 ms: progress resets, mMediaPlayer is nulled
        // and the old player reaches END. Three more seconds keep the bar at 0, so the timer
        // stopped too.
        audio.isWiredHeadsetOn = false
        idle(100)
        assertEquals(0, bar.progress)
        assertEquals("Clean Now", tv.text.toString())
        assertEquals(View.INVISIBLE, f.cleanMNow.visibility)
        assertEquals(null, f.mMediaPlayer)
        assertEquals(ShadowMediaPlayer.State.END, player.state)
        idle(3000)
        assertEquals(0, bar.progress)
    }

    // Without a headset the connect button shows and a tap asks to connect; plugging in and Connect shows the cleaner.
    @Test fun autoCleanWithoutHeadsetAsksToConnect() {
        audio.isWiredHeadsetOn = false
        val f = earphonePage().page<EarphoneMAutoFragment>()
        val v = f.requireView()
        val tv = v.findViewById<TextView>(R.id.text_view_progress)
        val connect = v.findViewById<View>(R.id.btnconnectnow)
        assertEquals(View.VISIBLE, connect.visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.notconnectedtext).visibility)
        assertEquals(View.INVISIBLE, tv.visibility)
        // Counting toasts shows that the tap adds exactly one toast, not just that an old one
        // remains.
        val toasts = ShadowToast.shownToastCount()
        tv.performClick()
        assertEquals("Please Connect your headphone", ShadowToast.getTextOfLatestToast())
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(null, f.mMediaPlayer)
        // After the headset is plugged in, Connect checks it again; the cleaner text then shows
        // and the button hides.
        audio.isWiredHeadsetOn = true
        connect.performClick()
        assertEquals(View.VISIBLE, tv.visibility)
        assertEquals(View.INVISIBLE, connect.visibility)
    }

    /**
     * Opens a fresh earphone page and lets pick set the side on the manual page. It then taps
     * btnCleanNow and returns the intent that HomeFragment's activity started.
     */
    private fun manualIntent(pick: (View) -> Unit): Intent {
        val home = earphonePage()
        val v = home.page<EarphoneMManualFragment>().requireView()
        pick(v)
        idle()
        v.findViewById<View>(R.id.btnCleanNow).performClick()
        return shadowOf(home.requireActivity()).nextStartedActivity
    }

    /**
     * Registers the ShadowAudioTrack listener before building EarPhoneManualActivity so no written
     * bytes are missed, then sets the circular volume bar. It polls up to 100 times at 10 ms each
     * until 16384 bytes have arrived. Every access to out is synchronized because writes may come
     * from the audio-writing thread.
     */
    private fun tone(intent: Intent): Pair<ByteArray, EarPhoneManualActivity> {
        val out = ByteArrayOutputStream()
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, b, _ -> synchronized(out) { out.write(b) } }
        ShadowAudioTrack.addAudioDataListener(listener)
        val c = Robolectric.buildActivity(EarPhoneManualActivity::class.java, intent).setup().also { controllers += it }
        c.get().findViewById<CircularSeekBar>(R.id.csbVolume).progress = 420f
        for (i in 0 until 100) { if (synchronized(out) { out.size() } >= 16384) break; Thread.sleep(10) }
        // After destroy, a snapshot and a 50 ms wait must show no further bytes, so teardown stops
        // the writing. The listener is removed only after that check.
        c.pause().stop().destroy()
        controllers -= c
        val bytes = synchronized(out) { out.toByteArray() }
        Thread.sleep(50)
        assertEquals(bytes.size, synchronized(out) { out.size() })
        ShadowAudioTrack.removeAudioDataListener(listener)
        // c.get() still returns the destroyed activity, so its sidetv text can be read.
        return bytes to c.get()
    }

    /**
     * Reads the bytes as interleaved 16-bit little-endian stereo, 4 bytes per frame, with channel
     * 0 at offset 0 and channel 1 at offset 2, and returns the largest absolute sample. The high
     * byte keeps its sign and the low byte is masked, so bytes 0x18, 0xFC give 0xFC18, which is
     * -1000, peak 1000. Stopping at size - 1 keeps i + 1 in range.
     */
    private fun channelPeak(b: ByteArray, ch: Int): Int {
        var peak = 0
        for (i in ch * 2 until b.size - 1 step 4) {
            val s = ((b[i + 1].toInt() shl 8) or (b[i].toInt() and 0xff)).toShort().toInt()
            peak = maxOf(peak, Math.abs(s))
        }
        return peak
    }

    // The side picked by radio or spinner reaches the screen, and the tone plays in that channel only; pausing stops it.
    @Test fun manualCleanPlaysToneInPickedChannel() {
        audio.isWiredHeadsetOn = true
        // The rightbtn radio gives mode Right; spinner position 2 gives Left.
        val right = manualIntent { it.findViewById<RadioGroup>(R.id.switchcombo).check(R.id.rightbtn) }
        assertEquals("Right", right.getStringExtra("mode"))
        assertEquals(EarPhoneManualActivity::class.java.name, right.component!!.className)
        val left = manualIntent { it.findViewById<Spinner>(R.id.selectmode).setSelection(2) }
        assertEquals("Left", left.getStringExtra("mode"))
        // Side 1 is the right channel and 0 the left. The picked channel must peak above 10000 and
        // the other must be exactly silent.
        for ((intent, side) in listOf(right to 1, left to 0)) {
            val (b, act) = tone(intent)
            assertTrue(b.size >= 16384)
            assertTrue(channelPeak(b, side) > 10000)
            assertEquals(0, channelPeak(b, 1 - side))
            assertEquals(if (side == 1) "Clean Right Side" else "Clean Left Side", act.sidetv.text.toString())
        }
    }

    // Volume bar and "select cleaning mode" need a headset: toast and dialog without, volume and select mode with.
    @Test fun manualCleanHeadsetChecks() {
        audio.isWiredHeadsetOn = false
        // Built directly with mode Both and no headset.
        val c = Robolectric.buildActivity(EarPhoneManualActivity::class.java, Intent().putExtra("mode", "Both"))
            .setup().also { controllers += it }
        val a = c.get()
        assertEquals("Clean Both Side", a.sidetv.text.toString())
        // Volume before the change: without a headset, moving the bar must show a toast and leave
        // the stream untouched.
        val before = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        a.findViewById<SeekBar>(R.id.volseekbar).progress = 3
        assertEquals("Please Connect your headphone", ShadowToast.getTextOfLatestToast())
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
        // Without a headset, tvSelectCleaningMode shows a dialog and starts no activity.
        a.findViewById<View>(R.id.tvSelectCleaningMode).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(a).nextStartedActivity)
        audio.isWiredHeadsetOn = true
        // With a headset the bar value goes straight to STREAM_VOICE_CALL: progress 4 sets volume
        // 4.
        a.findViewById<SeekBar>(R.id.volseekbar).progress = 4
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
        a.findViewById<View>(R.id.tvSelectCleaningMode).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertNotNull(next)
        assertEquals(SelectModeTheSpeakerActivity::class.java.name, next.component!!.className)
        assertEquals("Headphone Manual", next.getStringExtra("TITLE"))
    }
}
