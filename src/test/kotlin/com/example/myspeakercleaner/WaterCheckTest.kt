/*
 * Runs the water check on WateDetectionActivity with a scripted microphone. ShadowAudioRecord's
 * source provider hands every AudioRecord one shared source that writes square-wave samples, with
 * an amplitude chosen per step of the check. Results are awaited by polling the looper and
 * sleeping, so work on other threads can run. The tests check the permission branch, the
 * condition, water status and score sent to ResultActivity, the result bar, the way back to Main,
 * and Retry halting a check. All built controllers are destroyed after each test, newest first.
 */
package com.example.myspeakercleaner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.AudioRecord
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.example.myspeakercleaner.Activities.ResultActivity
import com.example.myspeakercleaner.Activities.WateDetectionActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class WaterCheckTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Every AudioRecord that asked the provider for a source; it is read under a lock because the
     * provider and the test may run on different threads.
     */
    private val records = mutableListOf<AudioRecord>()

    @Before fun setUp() = freshApp()

    @After fun tearDown() = controllers.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Builds and sets up the activity and keeps its controller for tearDown.
     */
    private fun <T : Activity> start(c: Class<T>, i: Intent) = Robolectric.buildActivity(c, i).setup().also { controllers += it }.get()

    // Feeds the mic a square wave: samples [0, 26460) are step 0's settle + measure window, and so on per step.
    private fun mic(readDelayMs: Long = 0, amp: (Int) -> Int) {
        // n counts samples across all reads by all records sharing this source, and the step is n
        // / 26460 capped at 4: sample 0 is step 0, sample 26460 is step 1, and everything from
        // 105840 onwards stays at step 4.
        var n = 0
        val src = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(a: ShortArray, off: Int, size: Int, blocking: Boolean): Int {
                // With a delay each read returns at most 441 samples, so the check runs slowly
                // enough to be caught midway; without one, the whole request is filled.
                val k = if (readDelayMs > 0) minOf(size, 441) else size
                Thread.sleep(readDelayMs)
                // The sign flips on every sample, so amp { 8000 } yields 8000, −8000, 8000, and so
                // on.
                for (j in 0 until k) { val v = amp(minOf(n / 26460, 4)); a[off + j] = (if (n % 2 == 0) v else -v).toShort(); n++ }
                return k
            }
        }
        // The same src serves every record, so n keeps counting across records instead of
        // restarting.
        ShadowAudioRecord.setSourceProvider { r -> synchronized(records) { if (r !in records) records += r }; src }
    }

    /**
     * Fails unless cancelbtn on the water-detect tab starts WateDetectionActivity, then builds it
     * from that intent.
     */
    private fun checkScreen(): WateDetectionActivity {
        val main = start(MainActivity::class.java, Intent())
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_waterdetect
        idle()
        main.findViewById<View>(R.id.cancelbtn).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WateDetectionActivity::class.java.name, next.component!!.className)
        return start(WateDetectionActivity::class.java, next)
    }

    /**
     * Polls up to 500 times (about 5 s plus looper time), and the first activity started counts as
     * the result.
     */
    private fun awaitResult(a: Activity): Intent {
        for (i in 0 until 500) {
            idle()
            shadowOf(a).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        error("no result")
    }

    /**
     * Waits until every record seen is STATE_UNINITIALIZED, giving up without failing after 500
     * tries. It then sleeps 100 ms and runs the looper, so late UI updates land before the
     * asserts.
     */
    private fun awaitReleased() {
        for (i in 0 until 500) {
            if (synchronized(records) { records.isNotEmpty() && records.all { it.state == AudioRecord.STATE_UNINITIALIZED } }) break
            Thread.sleep(10)
        }
        Thread.sleep(100)
        idle()
    }

    // Without the mic permission nothing starts; with it, a steady recording gives Normal, shown on the result screen, whose button returns to Main as a new task.
    @Test fun waterCheckNormalThroughResultScreen() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        mic { 8000 }
        val a = checkScreen()
        a.findViewById<View>(R.id.cancelbtn).performClick()
        assertEquals("Mic permission not granted.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).nextStartedActivity.action)
        // After 100 ms and a looper run still no AudioRecord exists and nothing started: a denied
        // check never opens the mic.
        Thread.sleep(100)
        idle()
        assertTrue(records.isEmpty())
        assertNull(shadowOf(a).nextStartedActivity)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        a.findViewById<View>(R.id.cancelbtn).performClick()
        val result = awaitResult(a)
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertEquals("Normal", result.getStringExtra("speaker_condition"))
        assertEquals("No water detected", result.getStringExtra("water_status"))
        val score = result.getDoubleExtra("sendscore", -1.0)
        // A steady 8000 amplitude on every step gives a score from 0 to 1.
        assertTrue(score in 0.0..1.0)

        val r = start(ResultActivity::class.java, result)
        assertEquals("Water Status: No water detected", r.findViewById<TextView>(R.id.waterStatus).text.toString())
        assertEquals("Speaker Condition: Normal", r.findViewById<TextView>(R.id.speakerCondition).text.toString())
        // The bar shows the score times ten, rounded: 0.46 would give 5.
        assertEquals(Math.round(score * 10).toInt(), r.findViewById<SeekBar>(R.id.seekBar2).progress)
        r.findViewById<View>(R.id.cancelbtn).performClick()
        val back = shadowOf(r).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, back.flags)
    }

    // Higher steps fading (or a silent mic) mean water: Moderate/Severe with a high score, and the bar shows it.
    @Test fun fadingHighTonesMeanWater() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The first amplitude falls a quarter per step: 16000, 4000, 1000, 250, 62. The second is
        // silence.
        for (amp in listOf({ s: Int -> 16000 shr (2 * s) }, { _: Int -> 0 })) {
            // Installing the source anew for each pass restarts n at 0.
            mic(amp = amp)
            val a = start(WateDetectionActivity::class.java, Intent())
            a.findViewById<View>(R.id.cancelbtn).performClick()
            val result = awaitResult(a)
            assertTrue(result.getStringExtra("speaker_condition") in setOf("Moderate", "Severe"))
            assertEquals("Water detected", result.getStringExtra("water_status"))
            val score = result.getDoubleExtra("sendscore", -1.0)
            // A score from 5 to 10 puts the bar from 50 to 100.
            assertTrue(score in 5.0..10.0)
            val r = start(ResultActivity::class.java, result)
            assertEquals(Math.round(score * 10).toInt(), r.findViewById<SeekBar>(R.id.seekBar2).progress)
        }
    }

    // Retry stops a check under way (no result) and resets the level bar.
    @Test fun retryStopsRunningCheck() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // At 5 ms per 441-sample read, the check is still under way when Retry is tapped.
        mic(readDelayMs = 5) { 8000 }
        val a = start(WateDetectionActivity::class.java, Intent())
        val segments = a.findViewById<LinearLayout>(R.id.segmentsLayout)
        val grey = app.getColor(R.color.grey)
        a.findViewById<View>(R.id.cancelbtn).performClick()
        // Polls until the first level segment leaves grey, which shows the check is measuring.
        for (i in 0 until 500) {
            idle()
            if ((segments.getChildAt(0).background as ColorDrawable).color != grey) break
            Thread.sleep(10)
        }
        assertTrue((segments.getChildAt(0).background as ColorDrawable).color != grey)
        a.findViewById<View>(R.id.retryrecording).performClick()
        awaitReleased()
        // After Retry and the release, no result screen was started, and every segment is grey
        // again.
        assertNull(shadowOf(a).nextStartedActivity)
        for (k in 0 until segments.childCount) assertEquals(grey, (segments.getChildAt(k).background as ColorDrawable).color)
    }
}
