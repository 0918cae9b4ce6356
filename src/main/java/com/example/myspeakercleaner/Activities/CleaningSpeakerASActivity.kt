/*
 * Plays one speaker-cleaning tone and shows its playback as a 0–100 % circular progress indicator
 * with Play/Pause, Stop and Complete controls. onCreate reads a title, a position and a raw
 * resource id from the launching intent. The first Play tap picks the tone by position, starts a
 * MediaPlayer and calls updateDuration, which builds a Handler runnable that steps the bar once
 * per hundredth of the tone's length. The click handler and that runnable share the isPlay flag:
 * pausing clears it so the chain stops reposting, and resuming reposts the same runnable.
 * stopSound, reached from Stop or onPause, cancels all posts, releases the player and resets the
 * bar.
 */
package com.example.myspeakercleaner.Activities

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.example.myspeakercleaner.R
import com.example.myspeakercleaner.databinding.ActivityCleaningSpeakerBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.properties.Delegates

@SuppressLint("CustomSplashScreen","UseKtx")
class CleaningSpeakerASActivity: ParentASActivity(), View.OnClickListener {

    private val binding:ActivityCleaningSpeakerBinding by lazy {
        ActivityCleaningSpeakerBinding.inflate(layoutInflater)
    }
    /**
     * True while the tone should be playing. It is flipped at the end of every Play/Pause tap and
     * cleared by stopSound, and the progress runnable only advances while it is true.
     */
    private var isPlay = false
    /**
     * Selects the tone: 0 to 3 pick bundled pitches, and any other value plays rawFile. Reading it
     * before onCreate assigns it throws, as Delegates.notNull requires.
     */
    var mPosition by Delegates.notNull<Int>()
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Assigned only by updateDuration, which runs whenever a new player is created, so a non-null
     * mMediaPlayer means this is set before the resume path reposts it.
     */
    private lateinit var updateProgress: Runnable
    private lateinit var tvProgress: TextView
    private lateinit var progressmBar: ProgressBar
    lateinit var audiomManager: AudioManager
    /**
     * Built while the activity is constructed on the main thread, so its posts run there and the
     * runnable may update views directly.
     */
    val mHandler = Handler()
    /**
     * Raw resource id from the intent, used only when mPosition is outside 0..3.
     */
    var rawFile =0

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = getColor(R.color.maincolor)

        setHighBannerAdInLinear(this)
        showInterstitialRandom(this)
        fblogevents("CleaningSpeakerASActivity")

        binding.topAppBar.setNavigationOnClickListener {
            finish()
        }
        val mTitle = intent.getStringExtra("TITLE")
        // A missing POSITION extra falls back to 0, the normal pitch.
        mPosition = intent.getIntExtra("POSITION", 0)
        rawFile = intent.getIntExtra("rawFile",0)
        tvProgress = findViewById(R.id.text_view_progress)
        progressmBar = findViewById(R.id.circularProgressBar)
        audiomManager = getSystemService(AUDIO_SERVICE) as AudioManager
        progressmBar.progress = 0
        binding.btnPlayPause.setOnClickListener(this)
        binding.btnStop.setOnClickListener(this)
        binding.btnComplete.setOnClickListener(this)
        if (mTitle != null) {
            binding.topAppBar.title = mTitle
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btnPlayPause) {

            if (isPlay) {
                mMediaPlayer?.apply {
                    pause()
                    binding.btnComplete.visibility = View.INVISIBLE
                    binding.btnPlayPause.visibility = View.VISIBLE
                    binding.btnStop.visibility = View.VISIBLE
                    binding.tvStop.visibility = View.VISIBLE
                    binding.tvPlayPause.visibility = View.VISIBLE
                    binding.btnPlayPause.setImageResource(R.drawable.img_play_manual)
                    binding.tvPlayPause.text = "Play"
                    // The ad is shown after the player has already paused. Whether it is dismissed
                    // or fails to show, the shared ParentASActivity.showWithIntersAd flag is set
                    // to true.
                    showInterstitialAdASWithLoader(this@CleaningSpeakerASActivity,
                        object :FullScreenContentCallback(){

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                ParentASActivity.showWithIntersAd = true
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                ParentASActivity.showWithIntersAd = true
                            }
                        })
                } ?: Log.e("onClick", "mMediaPlayer is null")
            } else {
                // No player means either the first Play or a Play after stopSound, so a fresh
                // player and a fresh progress counter are made. Otherwise the paused player
                // resumes.
                if (mMediaPlayer == null) {
                    mMediaPlayer = when (mPosition) {
                        0 -> MediaPlayer.create(this,R.raw.normal_pitch)
                        1 -> MediaPlayer.create(this,R.raw.medium_pitch)
                        2 -> MediaPlayer.create(this,R.raw.mid_high_pitch)
                        3 -> MediaPlayer.create(this,R.raw.high_pitch)
                        else -> MediaPlayer.create(this,rawFile)
                    }
                    mMediaPlayer?.apply {
                        start()
                        binding.btnComplete.visibility = View.INVISIBLE
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.btnStop.visibility = View.VISIBLE
                        binding.tvStop.visibility = View.VISIBLE
                        binding.tvPlayPause.visibility = View.VISIBLE
                        // The duration in milliseconds sets the tick interval. For example, a
                        // 20000 ms tone gives 200 ms per percent.
                        updateDuration(duration.toLong())
                        binding.btnPlayPause.setImageResource(R.drawable.img_pause_manual)
                        binding.tvPlayPause.text = "Pause"
                    } ?: Log.e("onClick", "Failed to create mMediaPlayer")
                } else {
                    mMediaPlayer?.apply {
                        start()
                        // Re-posts the same runnable, which keeps its captured counter, so a
                        // resume continues from the paused percentage instead of restarting. A
                        // post still pending from before the pause is dropped first.
                        mHandler.removeCallbacks(updateProgress)
                        mHandler.post(updateProgress)
                        binding.btnComplete.visibility = View.INVISIBLE
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.btnStop.visibility = View.VISIBLE
                        binding.tvStop.visibility = View.VISIBLE
                        binding.btnPlayPause.setImageResource(R.drawable.img_pause_manual)
                        binding.tvPlayPause.text = "Pause"
                    } ?: Log.e("onClick", "mMediaPlayer is null after initialization")
                }
            }
            // Toggled after starting, so isPlay is already true by the time the first delayed
            // progress tick runs.
            isPlay = !isPlay

        } else if (id == R.id.btnStop) {
            // stopSound dereferences the player with !!, so it is only called when a player
            // exists.
            if (mMediaPlayer != null) {
                binding.btnComplete.visibility = View.INVISIBLE
                binding.btnPlayPause.visibility = View.VISIBLE
                binding.btnStop.visibility = View.VISIBLE
                binding.tvStop.visibility = View.VISIBLE
                stopSound()
            } else {
                Log.e("onClick", "mMediaPlayer is null when trying to stop")
            }
        }else if (id == R.id.btnComplete){
            // Complete only becomes visible at 100 %. It zeroes the bar before closing the screen.
            progressmBar.progress = 0
            tvProgress.text = progressmBar.progress.toString() + " %"
            finish()

        }
    }

    /**
     * Stops and frees the player and its progress timer when the screen leaves the foreground, so
     * sound does not keep playing behind other apps and the next Play starts afresh.
     */
    override fun onPause() {
        super.onPause()
        if (mMediaPlayer != null) stopSound()
        progressmBar.progress = 0
    }

    /**
     * Each call starts a new counter at 0 and replaces updateProgress. timeIncrement uses integer
     * division, so a tone shorter than 100 ms gives 0 and every tick is posted without delay.
     */
    fun updateDuration(duration: Long) {
        var progress = 0
        val maxProgress = 100
        // one percent step per hundredth of the sound's duration
        val timeIncrement = duration / (maxProgress)

        updateProgress = object : Runnable {
            override fun run() {
                // When isPlay is false the tick does nothing and does not repost, which ends the
                // chain during a pause.
                if (isPlay) {
                    progress++
                    progressmBar.progress = progress
                    tvProgress.text = (progressmBar.progress).toString() + " %"
                    if (progressmBar.progress > 0 || progressmBar.progress < 100) {
                        binding.btnComplete.visibility = View.INVISIBLE
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.btnStop.visibility = View.VISIBLE
                        binding.tvStop.visibility = View.VISIBLE
                        binding.tvPlayPause.visibility = View.VISIBLE
                    }
                    // At 100 % the playback controls hide and only Complete remains.
                    if (progressmBar.progress == 100) {
                        binding.btnComplete.visibility = View.VISIBLE
                        binding.btnPlayPause.visibility = View.INVISIBLE
                        binding.btnStop.visibility = View.INVISIBLE
                        binding.tvStop.visibility = View.INVISIBLE
                        binding.tvPlayPause.visibility = View.INVISIBLE
                    }
                    // progress * 100 / 100 equals progress, so reposting stops after the hundredth
                    // tick.
                    if ((progress * 100 / (maxProgress)) < 100) {
                        mHandler.postDelayed(this, timeIncrement)
                    }
                }
            }
        }
        // The first tick is delayed by one increment, so the bar reads 1 % after one hundredth of
        // the tone.
        mHandler.postDelayed(updateProgress, timeIncrement)
    }

    fun stopSound() {
        binding.btnPlayPause.setImageResource(R.drawable.img_play_manual)
        // Passing null removes every pending post on mHandler, including the progress runnable.
        mHandler.removeCallbacksAndMessages(null)
        binding.tvPlayPause.text = "Play"
        progressmBar.progress = 0
        tvProgress.text = (progressmBar.progress).toString() + " %"
        // A released player cannot be reused, so the reference is cleared just below.
        mMediaPlayer!!.apply {
            stop()
            release()
        }
        mMediaPlayer = null
        // Clearing isPlay makes the next Play tap take the creation path, with a new player and a
        // new counter.
        isPlay = false
    }


}
