/*
 * Plays a bundled high-pitch sound through wired earphones while a circular progress bar counts
 * from 0 to 100 over the sound's length. When the view is built, it asks AudioManager whether a
 * wired headset is on and shows either the animation and progress views or a connect prompt.
 * Tapping the progress text goes through onClick and handleProgressTap to playingSound, which
 * passes the sound's duration to updateTheDuration. That method posts a Runnable on mHandler that
 * adds one percent per tick and checks the headset again on each tick. stoppedSound releases the
 * player and resets the labels, and it runs from the stop button and from onPause.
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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.example.myspeakercleaner.R

class EarphoneMAutoFragment : Fragment(),View.OnClickListener {
    lateinit var progressMBar: ProgressBar
    lateinit var tvMProgress: TextView
    lateinit var cleanMNow: AppCompatButton

    /**
     * Null means no player is prepared; stoppedSound sets it back to null, so the next
     * playingSound call creates a new one.
     */
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Lazy because requireActivity() needs an attached activity; the first access is in
     * onCreateView.
     */
    private val audioMManager: AudioManager by lazy {
        requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private

    lateinit var ivEarphoneProgress: ImageView

    /**
     * The no-argument Handler uses the creating thread's Looper; every progress tick is posted
     * here, so removeCallbacksAndMessages(null) on it cancels all pending ticks.
     */
    val mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        var view= inflater.inflate(R.layout.fragment_earphone_auto, container, false)

        tvMProgress = view.findViewById(R.id.text_view_progress)
        progressMBar = view.findViewById(R.id.circularProgressBar)
        cleanMNow = view.findViewById(R.id.btnCleanNow)
        var earphoneButtonMConnectNow=view.findViewById<TextView>(R.id.btnconnectnow)
        var earphonelavtile=view.findViewById<LottieAnimationView>(R.id.animationView)
        var earphoneNotConnectedText=view.findViewById<TextView>(R.id.notconnectedtext)

        val Mheadphone = audioMManager.isWiredHeadsetOn
        // Only a wired headset counts here; with none, only the connect button and its message
        // stay visible.
        when (Mheadphone) {
            true -> {
                earphonelavtile.visibility=View.VISIBLE
                progressMBar.visibility=View.VISIBLE
                tvMProgress.visibility=View.VISIBLE

                earphoneButtonMConnectNow.visibility=View.INVISIBLE
                earphoneNotConnectedText.visibility=View.INVISIBLE

            }
            false -> {
                earphonelavtile.visibility=View.INVISIBLE
                progressMBar.visibility=View.INVISIBLE
                tvMProgress.visibility=View.INVISIBLE

                earphoneButtonMConnectNow.visibility=View.VISIBLE
                earphoneNotConnectedText.visibility=View.VISIBLE

            }
        }

        // The connect button only repeats the headset check and swaps the visible views; it does
        // not start cleaning.
        earphoneButtonMConnectNow.setOnClickListener {
            val headphone = audioMManager.isWiredHeadsetOn
            when (headphone) {
                true -> {
                    earphonelavtile.visibility=View.VISIBLE
                    progressMBar.visibility=View.VISIBLE
                    tvMProgress.visibility=View.VISIBLE

                    earphoneButtonMConnectNow.visibility=View.INVISIBLE
                    earphoneNotConnectedText.visibility=View.INVISIBLE

                }
                false -> {
                    earphonelavtile.visibility=View.INVISIBLE
                    progressMBar.visibility=View.INVISIBLE
                    tvMProgress.visibility=View.INVISIBLE

                    earphoneButtonMConnectNow.visibility=View.VISIBLE
                    earphoneNotConnectedText.visibility=View.VISIBLE


                }
            }
        }

        // Both views share onClick, which tells them apart by view id.
        cleanMNow.setOnClickListener(this)
        tvMProgress.setOnClickListener(this)



        return view
    }

    fun playingSound() {

        if (mMediaPlayer == null) {
            // create() returns a prepared player; a left volume of 0 means only the right channel
            // carries the tone.
            mMediaPlayer = MediaPlayer.create(activity, R.raw.high_pitch)
            mMediaPlayer!!.isLooping = false
            mMediaPlayer!!.setVolume(0F, Float.MAX_VALUE)
            mMediaPlayer!!.start()

            val duration = mMediaPlayer!!.duration.toLong() //gives total time in milisecond

            val maxTimeOfEachbar = duration.div(1000)

            // Sets the music stream straight to its maximum, and FLAG_PLAY_SOUND asks the system
            // to play a feedback sound.
            val volume = audioMManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            audioMManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND)
            audioMManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND)
            updateTheDuration(duration)

        } else {

            // A player that already exists, for example after pauseSound, resumes while a new tick
            // loop starts counting from zero.
            updateTheDuration(mMediaPlayer!!.duration.toLong())
            mMediaPlayer!!.start()
        }
    }


    fun updateTheDuration(mduration: Long) {
        // The runnable captures this local counter, so each call to updateTheDuration starts its
        // own count at 0.
        var totprogress: Int = 0
        // Splits the sound into 100 ticks; a 10000 ms sound gives 100 ms per tick, so the bar
        // reaches 100 in about ten seconds.
        val tickDelay: Long = mduration.div(100) //Sound Duration Match with the progress of the statusbar

        cleanMNow.visibility = View.VISIBLE

        val progressRunnable = object : Runnable {
            override fun run() {
                // The bar always shows the local counter, even after another path has set the bar
                // to 0.
                progressMBar.progress = ++totprogress
                tvMProgress.text = "${progressMBar.progress} %"


                //update cleanMNow while cleaning runs and stop when the headphone is disconnected
                if (progressMBar.progress > 0 && progressMBar.progress < 100) {
                    // From 1 to 99 percent, the headset is checked on each tick; if it is
                    // unplugged, the state is reset, and the return stops the runnable from
                    // posting itself again.
                    val headphone = audioMManager.isWiredHeadsetOn
                    when (headphone) {
                        true -> {
                            cleanMNow.text = "Stop"
                        }
                        else -> {
                            cleanMNow.text = "Clean now"
                            progressMBar.progress = 0
                            stoppedSound()
                            mHandler.removeCallbacksAndMessages(null)
                            return
                        }
                    }
                }
                // At 100 the button is hidden, and the progress text asks for the next run.
                if (progressMBar.progress == 100) {
                    cleanMNow.text = "Complete"
                    tvMProgress.text = "Clean Now"
                    cleanMNow.visibility = View.INVISIBLE
                }
                // The expression equals totprogress, so the runnable posts itself again until the
                // hundredth tick.
                if (totprogress * 100 / 100 < 100)
                    mHandler.postDelayed(this, tickDelay)
            }
        }

        // The first tick runs after one delay, so the bar stays at its old value until then.
        mHandler.postDelayed(progressRunnable, tickDelay)
    }

    /**
     * Pauses without releasing, which keeps the player that playingSound's else branch resumes.
     */
    fun pauseSound() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer?.pause()
        }
    }

    /**
     * Does nothing when no player exists, so in that case pending ticks are not cancelled here.
     */
    fun stoppedSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            mMediaPlayer = null

            mHandler.removeCallbacksAndMessages(null)
            progressMBar.progress = 0

            tvMProgress.text = "${progressMBar.progress} %"

            tvMProgress.text = "Clean Now"
            cleanMNow.text = "Clean Now"
            cleanMNow.visibility = View.INVISIBLE
        }
    }


    /**
     * Leaving the screen stops and releases the player, so no sound keeps playing in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        stoppedSound()
    }

    companion object {


        /**
         * The arguments bundle is set but left empty.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            EarphoneMAutoFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Tapping the progress text at 100 percent only resets the counter and labels; any other tap
     * on it is handled by handleProgressTap.
     */
    override fun onClick(v: View?) {

        if (v != null && v.id == R.id.btnCleanNow) {
            cleanMNow.visibility = View.VISIBLE
            stoppedSound()
        }else if (v != null && v.id == R.id.text_view_progress) {
            if (progressMBar.progress == 100) {
                mHandler.removeCallbacksAndMessages(null) //Remove callbacks
                progressMBar.progress = 0
                tvMProgress.text = "${progressMBar.progress} %"
                cleanMNow.text = "Clean now"
            } else{
                handleProgressTap()
            }
        }
    }

    /**
     * With a headset, playback starts only from 0 percent, and taps during a run are ignored;
     * without a headset, a toast is shown unless the bar is at 100.
     */
    fun handleProgressTap() {
        val headphone = audioMManager.isWiredHeadsetOn
        when (headphone) {
            true -> {
                if (progressMBar.progress == 0)
                    playingSound()
                if (progressMBar.progress == 100) {
                    mHandler.removeCallbacksAndMessages(null) //Remove callbacks
                    progressMBar.progress = 0
                    cleanMNow.text = "Clean now"
                }
            }
            false -> {
                if (progressMBar.progress == 100) {
                    mHandler.removeCallbacksAndMessages(null) //Remove callbacks
                    progressMBar.progress = 0
                    cleanMNow.text = "Clean now"
                } else
                    Toast.makeText(
                        requireContext(),
                        "Please Connect your headphone",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }
}
