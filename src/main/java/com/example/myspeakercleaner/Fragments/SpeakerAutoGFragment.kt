/*
 * Runs a timed speaker-cleaning tone. Tapping the progress label, sometimes behind an interstitial
 * ad, plays a raw audio clip at full music-stream volume. Meanwhile a Handler ticker moves a
 * circular progress bar from 0 to 100 across the clip's duration. The button's text (Stop,
 * Complete, Clean Now) and the bar's value decide what the next tap does. Stopping releases the
 * MediaPlayer, clears every pending Handler callback and resets the bar, and onPause does the same
 * when the screen is left.
 */
package com.example.myspeakercleaner.Fragments

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import kotlin.jvm.JvmStatic

class SpeakerAutoGFragment : ParentASFragment(), View.OnClickListener {
lateinit var audioGManager: AudioManager

lateinit var cleanGNow: AppCompatButton
lateinit var tvGProgress: TextView
lateinit var progressGBar: ProgressBar
/**
 * Bound to the looper of the thread that creates the fragment; the ticker and the resets all post
 * and remove through this one instance, so removeCallbacksAndMessages(null) cancels the ticker.
 */
val handler = Handler()


/**
 * Null whenever no clip is loaded: playingSound creates it on a fresh start and stoppedSound
 * releases it and puts null back.
 */
var mMediaPlayer: MediaPlayer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragmentg_speaker_auto, container, false)

    cleanGNow=view.findViewById(R.id.btnCleanNow)
    tvGProgress=view.findViewById(R.id.text_view_progress)
    progressGBar=view.findViewById(R.id.circularProgressBar)
    audioGManager=requireContext().getSystemService(Context.AUDIO_SERVICE)as AudioManager



        // Both views route to onClick, which tells them apart by id.
        cleanGNow.setOnClickListener(this)
        tvGProgress.setOnClickListener(this)
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SpeakerAutoGFragment().apply {
                arguments = Bundle().apply {

                }
            }


    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btnCleanNow -> {

                  playBtnClicked()
                }
                R.id.text_view_progress -> {

                    // Taps are counted only while the bar is at 0, that is, when no run is in
                    // progress.
                    if (progressGBar.progress == 0) {
                        ParentASActivity.countProgressTaps++
                    }
                    // The counter lives on ParentASActivity, not on this fragment; an ad is shown
                    // only on even counts, e.g. a tap taking it from 1 to 2 shows the ad, while 2
                    // to 3 plays at once.
                    if (progressGBar.progress == 0 && (ParentASActivity.countProgressTaps % 2) == 0) {
                        showInterstitialAdASWithLoader(    requireActivity(),object :FullScreenContentCallback(){
                            override fun onAdDismissedFullScreenContent() {
                              super.onAdDismissedFullScreenContent()
                                ParentASActivity.showWithIntersAd = true
                                cleanGNow.visibility=View.VISIBLE
                                // The ad callback arrives later, so progress is checked again
                                // before starting a ticker.
                                if (progressGBar.progress == 0) {
                                    playingSound()
                                }
                            }

                            // A failed ad takes the same path as a dismissed one, so the sound
                            // still plays.
                            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                             super.onAdFailedToShowFullScreenContent(p0)
                                ParentASActivity.showWithIntersAd = true
                                cleanGNow.visibility=View.VISIBLE
                                if (progressGBar.progress == 0) {
                                    playingSound()
                                }
                            }
                        })


                    } else {
                        cleanGNow.visibility=View.VISIBLE
                        if (progressGBar.progress == 0) {
                            playingSound()
                        }


                    }

                }

            }
        }
    }

    fun playBtnClicked() {
        // The button stays hidden until the next tap on the progress label makes it visible again.
        cleanGNow.visibility=View.INVISIBLE
        tvGProgress.setText("Clean Now")
        // Stop is the label the ticker sets while running, so a mid-run tap releases the player
        // and resets the bar.
        if (cleanGNow.text == "Stop") {
            stoppedSound()
        }
        // After a finished run the player is still held, so only the bar, label and pending
        // callbacks are reset; the next playingSound reuses that player.
        if (progressGBar.progress==100){

            progressGBar.progress=0
            tvGProgress.setText("${progressGBar.progress} %")
            handler.removeCallbacksAndMessages(null)
        }

    }

    fun playingSound() {
        if (mMediaPlayer == null) {


            // MediaPlayer.create returns a prepared player, so its duration can be read right
            // after start.
            mMediaPlayer = MediaPlayer.create(activity, R.raw.high_pitch)
            mMediaPlayer!!.isLooping = false
            mMediaPlayer!!.start()
            var mduration = mMediaPlayer!!.duration.toLong()
            var durationScaling = mduration / 1000
            var max = audioGManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            audioGManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
            // Sets the music stream to its maximum before the ticker begins.
            audioGManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_SHOW_UI)
            updateTheDuration(mduration)

        } else {
            // With an existing player the ticker restarts from 0 for the full duration, whatever
            // position playback resumes from.
            updateTheDuration(mMediaPlayer!!.duration.toLong())
            mMediaPlayer!!.start()
        }


    }

    fun updateTheDuration(durations: Long) {
        // Advance the progress bar by one percent every hundredth of the duration
        var durationScaling = durations / 100

        // Local to this call, so every call counts from 0; e.g. a 5000 ms clip gives a 50 ms step
        // and 100 ticks, reaching 100 after about 5000 ms, while a clip under 100 ms gives a step
        // of 0.
        var progress = 0
        val maxProgress = 100
        handler.postDelayed(object : Runnable {
            override fun run() {
                progressGBar.progress = ++progress
                tvGProgress.setText("${progressGBar.progress} %")

                if (progressGBar.progress > 0 || progressGBar.progress < 100) {
                    cleanGNow.setText("Stop")
                }
                // The last tick labels the button Complete, so playBtnClicked then resets the bar
                // without stopping the player.
                if (progressGBar.progress == 100) {
                    cleanGNow.setText("Complete")
                }

                // With maxProgress at 100 this equals progress, so the runnable reposts
                // itself until the hundredth tick.
                if ((progress * 100) / maxProgress < 100) {
                    handler.postDelayed(this, durationScaling)
                }
            }
        }, durationScaling)

    }

    /**
     * Keeps the player and its position, so playingSound later resumes through its non-null
     * branch.
     */
    fun pauseSound() {
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.pause()
        }
    }

    fun stoppedSound() {
        // Does nothing when no clip is loaded, so repeated calls, such as onPause after a stop,
        // have no effect.
        if (mMediaPlayer != null) {
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = null
            handler.removeCallbacksAndMessages(null)
            progressGBar.progress = 0
            tvGProgress.setText("${progressGBar.progress} %")
            cleanGNow.setText("Clean Now")
            // This second write replaces the 0 % text, so the label ends up showing Clean Now.
            tvGProgress.setText("Clean Now")

        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends playback, releases the player and cancels the ticker, so no tick
        // updates the views after pause.
        stoppedSound()
    }
}
