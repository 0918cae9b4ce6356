/*
 * Records up to 30 seconds of microphone audio into a temporary 3GP file in the cache directory,
 * then plays it back. A single start button does this, and what it does depends on three flags:
 * isRecording, isRecorded and isPlaying. The mic permission, plus storage on older Android, is
 * requested at creation and checked again on every tap. A CountDownTimer updates the button label
 * each second and ends the recording when it runs out. The retry button works in two taps: the
 * first stops whatever is running, and the second deletes the file and starts a fresh recording.
 */
package com.example.myspeakercleaner.Activities

import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.myspeakercleaner.R
import com.example.myspeakercleaner.databinding.ActivityMicTestBinding
import java.io.File

class MicTestActivity : ParentASActivity() {
    /**
     * Set in onCreate and dereferenced with !! everywhere else, so the other methods must only run
     * after onCreate has inflated it.
     */
    private var binding: ActivityMicTestBinding? = null
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    /**
     * isRecording, isRecorded and isPlaying together decide what the start button does; see its
     * click handler.
     */
    private var isRecording = false
    private var isPlaying = false
    private var isRecorded = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Switches the retry button between its stop step and its restart step.
     */
    private var hasStoppedOnce = false
    /**
     * Assigned only by startMicTest; stopRecording and playAudio read it, so they depend on a
     * prior startMicTest call, while retryRecording checks isInitialized first.
     */
    private lateinit var tempAudioFile: File
    /**
     * Filled in onCreate before the first hasPermissions call, which loops over it.
     */
    private  lateinit var requiredPermissions: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMicTestBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.getRoot())

        window.statusBarColor = resources.getColor(
            R.color.maincolor, theme
        )
        setHighBannerAdInLinear(this)
        binding!!.backIv.setOnClickListener(View.OnClickListener { v: View? ->
            onBackPressedDispatcher.onBackPressed()
        })
        binding!!.retryrecording.setOnClickListener { v: View? -> retryRecording() }

        fblogevents("MicTestActivity")
        // On API 29 and below, write-storage permission is requested along with the mic; on newer
        // versions only the mic is needed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requiredPermissions = arrayOf(
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            requiredPermissions = arrayOf(android.Manifest.permission.RECORD_AUDIO)
        }

        // The request result is not handled here; the start button re-checks permissions on each
        // tap instead.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 101)
        }

        binding!!.startbutton.setOnClickListener { v: View? ->
            if (!hasPermissions()) {
                Toast.makeText(
                    this,
                    "Mic or storage permission not granted.",
                    Toast.LENGTH_SHORT
                ).show()
                permissions()
                return@setOnClickListener
            }

            // Checks run in priority order: a tap while playing stops playback, a tap with nothing
            // recorded starts recording, and a tap after recording plays it back. While recording,
            // isRecording is true and isRecorded is false, so a tap does nothing.
            if (isPlaying) {
                stopAudio()
            } else if (!isRecording && !isRecorded) {
                startMicTest()
            } else if (isRecorded) {
                playAudio()
            }
        }
    }

    // Check if required permissions are granted
    private fun hasPermissions(): Boolean {
        // Returns false at the first permission not granted; true only when every entry is
        // granted.
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    // Request permissions
    private fun permissions() {
        ActivityCompat.requestPermissions(this, requiredPermissions, 101)
    }

    private fun startMicTest() {
        try {
            // Each call creates a new uniquely named file, so a retry never overwrites the
            // previous file by name.
            tempAudioFile = File.createTempFile("mic_test", ".3gp", cacheDir)

            recorder = MediaRecorder()
            // MediaRecorder needs the source, then the format, then the file and encoder, before
            // prepare and start; a failure anywhere here lands in the catch below.
            recorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setOutputFile(tempAudioFile.absolutePath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                prepare()
                start()
            }

            isRecording = true
            binding!!.miconoff.setImageResource(R.drawable.mic_on)

            // Runs 30000 ms with 1000 ms ticks; integer division truncates, so 4500 ms remaining
            // shows "Recording (4)".
            countDownTimer = object : CountDownTimer(30000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    binding!!.startbutton.text = "Recording ($seconds)"
                }

                override fun onFinish() {
                    stopRecording()
                }
            }.start()

        } catch (e: Exception) {
            // If setup fails, the recorder is freed and isRecording stays false, so the next tap
            // tries to record again.
            e.printStackTrace()
            recorder?.release()
            recorder = null
            Toast.makeText(this, "Recording failed: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * After this the state is not recording, and recorded unless the stop came before any audio,
     * so the next tap plays the file.
     */
    private fun stopRecording() {
        recorder?.apply {
            // stop() throws when no audio has been captured yet; that file holds no recording.
            try { stop() } catch (e: RuntimeException) { tempAudioFile.delete() }
            release()
        }
        recorder = null

        isRecording = false
        // False only when the catch above deleted the file, so a stop with no captured audio
        // leaves the button in its record state.
        isRecorded = tempAudioFile.exists()
        countDownTimer?.cancel()

        binding!!.miconoff.setImageResource(R.drawable.mic_off)
        binding!!.startbutton.text = "Play Recording"
    }

    private fun playAudio() {
        // prepare is synchronous, so playback starts right after the file is loaded.
        player = MediaPlayer().apply {
            setDataSource(tempAudioFile.absolutePath)
            prepare()
            start()
        }

        isPlaying = true
        binding!!.startbutton.text = "Stop Playing"

        // On natural completion the state resets to "Play Recording", so the next tap replays the
        // same file.
        player?.setOnCompletionListener {
            stopAudio()
        }
    }

    private fun stopAudio() {
        player?.apply {
            stop()
            release()
        }
        player = null

        isPlaying = false
        binding!!.startbutton.text = "Play Recording"
    }

    /**
     * Frees the native recorder and player, and cancels the timer so no later tick touches the
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        recorder?.release()
        player?.release()
        countDownTimer?.cancel()
    }

    private fun retryRecording() {
        // The first tap stops everything and leaves any recorded file playable; the second tap
        // discards it and records anew.
        if (!hasStoppedOnce) {
            // First click -> stop recording and wait
            if (isRecording) {
                stopRecording()
            }

            if (isPlaying) {
                stopAudio()
            }

            binding!!.startbutton.text = "Play Recording"
            binding!!.miconoff.setImageResource(R.drawable.mic_off)
            binding!!.retryrecording.text = "Retry"

            hasStoppedOnce = true
            isPlaying = false

        } else {
            // Second click -> retry (start fresh), after stopping what the first click left running
            if (isPlaying) stopAudio()
            if (isRecording) stopRecording()
            // The isInitialized guard covers a retry tapped before any recording was ever started.
            if (::tempAudioFile.isInitialized && tempAudioFile.exists()) {
                tempAudioFile.delete()
            }
            isRecorded = false
            isPlaying = false
            hasStoppedOnce = false
            // Creates a new temp file and timer; the button label then counts down from the timer
            // ticks.
            startMicTest()

            binding!!.retryrecording.text = "Stop & Retry"
        }
    }

}
