/*
 * startCheck checks the mic permission and starts a worker thread on runCheck. runCheck raises the
 * alarm volume, starts an Oscillator_game fed by its own thread, steps through the frequencies
 * while the recorder measures each one, then restores the volume. Per-step meter updates and the
 * final showResult are posted back to the UI thread. The volatile running flag ties it together:
 * startCheck sets it, while stopCheck clears it on retry, pause or destroy, and the worker and
 * readLevel poll it to stop early.
 */
package com.example.myspeakercleaner.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.myspeakercleaner.R
import com.example.myspeakercleaner.databinding.ActivityWateDetectionBinding
import com.example.myspeakercleaner.utility.Oscillator_game
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Plays rising test tones through the speaker while the mic records. Water muffles the higher
 * tones most, so their loudness against the lowest tone gives a 0 (clear) .. 10 (severe) score.
 */
class WateDetectionActivity : ParentASActivity() {
    private lateinit var binding: ActivityWateDetectionBinding
    /**
     * Index 0 is the reference that showResult divides every other level by, so it must stay
     * first.
     */
    private val stepFrequencies = intArrayOf(200, 500, 1000, 2000, 4000)
    private var worker: Thread? = null
    private var osc: Oscillator_game? = null

    /**
     * Volatile because the UI thread writes it and the worker thread reads it between steps and
     * inside readLevel.
     */
    @Volatile
    private var running = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWateDetectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = resources.getColor(R.color.maincolor, theme)
        setHighBannerAdInLinear(this)
        fblogevents("WateDetectionActivity")

        // 24 dp per segment, which is 48 px at density 2.0. Zero width with weight 1 makes the
        // SEGMENTS views share the row equally.
        val segmentHeight = (24 * resources.displayMetrics.density).toInt()
        repeat(SEGMENTS) {
            binding.segmentsLayout.addView(View(this).apply {
                layoutParams = LinearLayout.LayoutParams(0, segmentHeight, 1f).apply { marginEnd = 4 }
            })
        }
        binding.stepIndicator.setStepCount(stepFrequencies.size)
        resetSteps()

        binding.backIv.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.cancelbtn.setOnClickListener { startCheck() }
        binding.retryrecording.setOnClickListener {
            stopCheck()
            resetSteps()
        }
    }

    private fun startCheck() {
        // A tap while a check is still running is ignored.
        if (worker?.isAlive == true) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for the permission with request code 102 and returns without starting the
            // check.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 102)
            Toast.makeText(this, "Mic permission not granted.", Toast.LENGTH_SHORT).show()
            return
        }
        resetSteps()
        running = true
        worker = Thread { runCheck() }.also { it.start() }
    }

    @SuppressLint("MissingPermission")
    private fun runCheck() {
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        // The alarm volume is saved, forced to maximum for the test and restored after the loop,
        // matching the alarm usage Oscillator_game plays on when hand-free is off.
        val oldVolume = audio.getStreamVolume(AudioManager.STREAM_ALARM)
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0)
        // The buffer is at least RATE / 5 = 8820 bytes, which is 0.1 s of 16-bit mono audio, or
        // the device minimum if that is larger.
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
            max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 5)
        )
        val tone = Oscillator_game().apply {
            disableHandFree()
            playInEarphones(Oscillator_game.EarphoneMode.BOTH)
            freq = stepFrequencies[0]
            play()
        }
        osc = tone
        // This feeder thread writes tone blocks until tone.stop() clears the playing flag.
        // Frequency changes made in the loop below take effect from the next block.
        Thread { while (tone.getIsPlaying()) tone.fillBuffer() }.start()
        recorder.startRecording()
        val levels = DoubleArray(stepFrequencies.size)
        // For each step: set the tone, discard RATE / 10 = 4410 samples while it settles, then
        // measure RATE / 2 = 22050 samples (0.5 s).
        for (i in stepFrequencies.indices) {
            if (!running) break
            tone.freq = stepFrequencies[i]
            readLevel(recorder, RATE / 10) // lets the new tone settle
            levels[i] = readLevel(recorder, RATE / 2)
            // The running check drops a step update that arrives after a cancel.
            runOnUiThread { if (running) showStep(i, levels[i]) }
        }
        // This cleanup also runs when a cancel breaks the loop, so the mic is released and the
        // alarm volume restored.
        tone.stop()
        recorder.stop()
        recorder.release()
        audio.setStreamVolume(AudioManager.STREAM_ALARM, oldVolume, 0)
        // Only a run that was not cancelled reaches showResult.
        runOnUiThread {
            if (running) {
                running = false
                showResult(levels)
            }
        }
    }

    /** Reads [count] samples from the mic and returns their RMS level. */
    private fun readLevel(recorder: AudioRecord, count: Int): Double {
        val samples = ShortArray(count)
        var read = 0
        // read may return fewer samples than asked, so it loops. A zero or negative result, or a
        // cancel, ends the loop early, and the RMS then covers only the samples read.
        while (read < count && running) {
            val n = recorder.read(samples, read, count - read)
            if (n <= 0) break
            read += n
        }
        var sum = 0.0
        for (j in 0 until read) sum += samples[j].toDouble() * samples[j]
        // Zero samples read gives 0.0 instead of dividing by zero.
        return if (read == 0) 0.0 else sqrt(sum / read)
    }

    private fun showStep(step: Int, level: Double) {
        // -60 dBFS or quieter lights nothing, full scale lights every segment.
        val db = 20 * log10(max(level, 1.0) / Short.MAX_VALUE)
        // Worked example: an RMS of 1036 gives 20·log10(1036/32767) ≈ -30 dB, so (30/60)·10 lights
        // 5 segments. A level of 1 or less floors to -90 dB and is clamped to 0.
        val lit = ((db + 60) / 60 * SEGMENTS).roundToInt().coerceIn(0, SEGMENTS)
        colourSegments(lit)
        // The indicator counts steps from 1.
        binding.stepIndicator.setCurrentStep(step + 1)
    }

    private fun showResult(levels: DoubleArray) {
        // Each higher tone's level is divided by the base and capped at 1, the ratios are
        // averaged, and the score is 10 × (1 − average). For example, base 1000 with 800, 500, 200
        // and 100 gives ratios 0.8, 0.5, 0.2 and 0.1, an average of 0.4, and a score of 6.0.
        val base = levels[0]
        // Nothing heard at the lowest tone means the speaker is fully muffled.
        val score = if (base == 0.0) 10.0
        else 10 * (1 - (1 until levels.size).map { min(1.0, levels[it] / base) }.average())
        // The bands are 2.5 wide, so 6.0 is Moderate and the 10.0 from a silent base is Severe.
        val condition = when {
            score < 2.5 -> "Normal"
            score < 5 -> "Slight"
            score < 7.5 -> "Moderate"
            else -> "Severe"
        }
        // The status comes from the condition string, so only Normal reports no water.
        val status = if (condition == "Normal") "No water detected" else "Water detected"
        startActivity(
            Intent(this, ResultActivity::class.java)
                .putExtra("water_status", status)
                .putExtra("speaker_condition", condition)
                .putExtra("sendscore", score)
        )
    }

    private fun stopCheck() {
        // Only signals the stop: the worker sees running cleared at its next check and does its
        // own cleanup, and stopping osc ends the feeder thread's loop.
        running = false
        osc?.stop()
    }

    private fun resetSteps() {
        colourSegments(0)
        binding.stepIndicator.setCurrentStep(0)
    }

    /**
     * Segments with an index below lit take the main colour, so lit 0 greys them all.
     */
    private fun colourSegments(lit: Int) {
        for (k in 0 until binding.segmentsLayout.childCount) {
            binding.segmentsLayout.getChildAt(k)
                .setBackgroundColor(getColor(if (k < lit) R.color.maincolor else R.color.grey))
        }
    }

    /**
     * Leaving the screen cancels a running check.
     */
    override fun onPause() {
        super.onPause()
        stopCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCheck()
    }

    companion object {
        /**
         * RATE / 10 and RATE / 2 in runCheck are the settle and measure lengths in samples.
         */
        private const val RATE = 44100
        private const val SEGMENTS = 10
    }
}
