/*
 * An Android screen for manual earphone cleaning: it plays a tone through an oscillator on the
 * left, right or both earphone channels and lets the user change the tone's pitch and the call
 * volume. The "mode" intent extra picks the channel once, in onCreate. After that, either pitch
 * control sets a frequency and, if nothing is playing, starts playback plus a background thread
 * that keeps refilling the oscillator's buffer. Volume is read from and written to the voice-call
 * stream, both by the linear seek bar and by four preset buttons. The pause, stop and destroy
 * callbacks all stop the oscillator, which also ends the feeder thread.
 */
package com.example.myspeakercleaner.Activities

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton

import com.example.myspeakercleaner.R
import com.example.myspeakercleaner.ZenTone.ZenTone
import com.example.myspeakercleaner.utility.Oscillator_game
import com.google.android.gms.ads.MobileAds
import com.sdsmdg.harjot.crollerTest.Croller

import java.util.concurrent.atomic.AtomicBoolean

import me.tankery.lib.circularseekbar.CircularSeekBar

/**
 * Implements View.OnClickListener only for the cleaning-mode label; every other view gets its own
 * lambda or anonymous listener.
 */
class EarPhoneManualActivity : ParentASActivity(), View.OnClickListener {

    private lateinit var audioManagerMVolume: AudioManager
    private lateinit var csbFrequencyMControl: CircularSeekBar
    lateinit var sidetv: TextView
    lateinit var volSeekbar: SeekBar
    lateinit var zeroperbtn: AppCompatButton
    lateinit var pachesperbtn: AppCompatButton
    lateinit var fiftypersbtn: AppCompatButton
    lateinit var sopersbtn: AppCompatButton
    lateinit var bassSeekBar: Croller
    private var freq = 0f;


    /**
     * Nullable, but it is assigned in onCreate before any listener can fire, so the listeners
     * dereference it with !!.
     */
    private var osc: Oscillator_game? = null

    private val zenTone: ZenTone = ZenTone()
    /**
     * Resolved on first use; the headset checks and all volume changes go through this instance.
     */
    private val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    private lateinit var tvSelectMCleanMode: TextView
    private lateinit var headphoneAlertMDialog: AlertDialog
    private val initialLayoutComplete = AtomicBoolean(false)
    private val AD_UNIT_ID = "ca-app-pub-3940256099942544/9214589741"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ear_phone_manual)
        window.statusBarColor = getColor(R.color.maincolor)
        setHighBannerAdInLinear(this)
        showInterstitialRandom(this)
        fblogevents("EarPhoneManualActivity")
        audioManagerMVolume = getSystemService(AUDIO_SERVICE) as AudioManager


        csbFrequencyMControl = findViewById(R.id.csbVolume)
        sidetv = findViewById(R.id.sidetv)
        tvSelectMCleanMode = findViewById(R.id.tvSelectCleaningMode)

        volSeekbar = findViewById(R.id.volseekbar)
        bassSeekBar = findViewById(R.id.bassSeekBar)

        zeroperbtn = findViewById(R.id.zeroperbtn)
        pachesperbtn = findViewById(R.id.pachesperbtn)
        fiftypersbtn = findViewById(R.id.fiftypersbtn)
        sopersbtn = findViewById(R.id.sopersbtn)
        bassSeekBar.setIndicatorColor(getColor(R.color.grey))

        // The knob runs from 0 to 50 and maps to 20 + 20 × progress Hz, so the pitch spans 20 to
        // 1020 Hz in 20 Hz steps.
        bassSeekBar.setMax(50)
        bassSeekBar.setOnProgressChangedListener { progress ->
            if (checkForHeadphone()) {
                // Example: knob at 10 gives 20 + 200 = 220 Hz. The pitch is changed only while a
                // wired headset is detected.
                osc!!.setFreq(20 + 20 * progress)
                if (!osc!!.isPlaying) {
                    osc!!.play()

                    // keep feeding the audio buffer while the tone plays
                    val bufferFeeder = Thread {
                        // Runs until isPlaying turns false, which the stop calls in the lifecycle
                        // methods cause; a later start creates a new feeder.
                        while (osc!!.isPlaying) {
                            osc!!.fillBuffer()
                        }
                    }
                    bufferFeeder.start()
                }
            }
            // Grey marks the knob's zero position, and the accent colour marks any other value,
            // whatever the headset state.
            if (bassSeekBar.progress == 0) {
                bassSeekBar.setIndicatorColor(getColor(R.color.grey))
            } else {
                bassSeekBar.setIndicatorColor(getColor(R.color.maincolor))


            }
        }


        osc = Oscillator_game()
        osc!!.enableHandFree()
        // A null, missing or unrecognised value falls through to the both-sides branch.
        val sideType = intent.getStringExtra("mode")

        if (sideType == "Right") {
            sidetv.text = "Clean Right Side"
            osc?.playInEarphones(Oscillator_game.EarphoneMode.RIGHT)
        } else if (sideType == "Left") {
            sidetv.text = "Clean Left Side"
            osc?.playInEarphones(Oscillator_game.EarphoneMode.LEFT)
        } else {
            sidetv.text = "Clean Both Side"
            osc?.playInEarphones(Oscillator_game.EarphoneMode.BOTH)
        }



        //volume seekbar work
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        // The voice-call stream's own maximum becomes the seek bar's range, so progress values are
        // raw stream volume steps.
        volSeekbar.max = maxVolume
        volSeekbar.progress = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        volSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {


                // This also runs when a button sets progress in code, so each preset passes the
                // headset check, is written to the stream a second time and shows a toast.
                if (checkForHeadphone()) {

                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0)
                    Toast.makeText(
                        this@EarPhoneManualActivity, "" + progress, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })



        //perc buttons: 25, 50 and 100 % of the voice-call stream's maximum

        zeroperbtn.setOnClickListener {

            // Sets zero directly, with no headset check, before syncing the seek bar.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0)
            volSeekbar.progress = 0


        }

        pachesperbtn.setOnClickListener {
            // Integer division: with a maximum of 7 this gives 1 here and 3 for the half button.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume / 4, 0)
            volSeekbar.progress = maxVolume / 4
        }

        fiftypersbtn.setOnClickListener {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume / 2, 0)
            volSeekbar.progress = maxVolume / 2
        }

        sopersbtn.setOnClickListener {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0)
            volSeekbar.progress = maxVolume
        }


        // The dial runs from 0 to 1000 and is used as an offset above 20 Hz, giving the same 20 to
        // 1020 Hz span as the bass knob.
        csbFrequencyMControl.max = 1000F
        csbFrequencyMControl.progress = 0F
        // Matches the dial's starting progress of 0, so the first play before any dial move uses
        // 20 Hz.
        osc!!.setFreq(20)


        csbFrequencyMControl.setOnSeekBarChangeListener(object :
            CircularSeekBar.OnCircularSeekBarChangeListener {
            override fun onProgressChanged(
                circularSeekBar: CircularSeekBar,
                progress: Float,
                fromUser: Boolean
            ) {
                // Example: dial at 480.7 truncates to 480 and gives 500 Hz; unlike the bass knob,
                // no headset check comes first.
                osc!!.setFreq(20 + progress.toInt())
                if (!osc!!.isPlaying) {
                    osc!!.play()

                    // keep feeding the audio buffer while the tone plays
                    val bufferFeeder = Thread {
                        while (osc!!.isPlaying) {
                            osc!!.fillBuffer()
                        }
                    }
                    bufferFeeder.start()
                }


            }

            override fun onStopTrackingTouch(seekBar: CircularSeekBar) {}
            override fun onStartTrackingTouch(seekBar: CircularSeekBar) {}
        })


        tvSelectMCleanMode.setOnClickListener(this);
        val backIv = findViewById<ImageView>(R.id.back_iv)
        backIv.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }


    }

    override fun onClick(v: View?) {
        val viewId = v?.id;
        when (viewId) {

            R.id.tvSelectCleaningMode -> {
                // Only a wired headset counts here; otherwise the dialog lets the user connect one
                // and try again.
                if (audioManager.isWiredHeadsetOn) {
                    val intent = Intent(this, SelectModeTheSpeakerActivity::class.java)
                    intent.putExtra("TITLE", "Headphone Manual")
                    startActivity(intent)
                } else {
                    showHeadphoneDialog()
                }
            }

        }

    }


    private fun showHeadphoneDialog() {
        // A new dialog is built on each call and replaces the field, so only the latest one can be
        // dismissed through it.
        headphoneAlertMDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog).create()
        val inflater = layoutInflater
        val viewInflated: View =
            inflater.inflate(R.layout.headphone_layout, null)
        val cancelBtn = viewInflated.findViewById<AppCompatButton>(R.id.buttonCancel)
        val continueBtn = viewInflated.findViewById<AppCompatButton>(R.id.buttonBuyPremium)
        headphoneAlertMDialog.setView(viewInflated)
        headphoneAlertMDialog.setCanceledOnTouchOutside(true)
        headphoneAlertMDialog.show()

        cancelBtn.setOnClickListener(View.OnClickListener {
            headphoneAlertMDialog.dismiss()
        })

        continueBtn.setOnClickListener {

            // The headset is checked again when Continue is pressed, so the dialog stays open
            // until one is plugged in.
            if (audioManager.isWiredHeadsetOn) {
                headphoneAlertMDialog.dismiss()
                val intent = Intent(this, SelectModeTheSpeakerActivity::class.java)
                intent.putExtra("TITLE", "Headphone Manual")
                startActivity(intent)
            } else {
                Toast.makeText(this, "Please Connect your headphone", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Has a side effect: every failed check shows a toast, so dragging a control with no headset
     * shows one toast per progress event.
     */
    fun checkForHeadphone(): Boolean {

        if (audioManager.isWiredHeadsetOn) {

            return true
        } else {

            Toast.makeText(this, "Please Connect your headphone", Toast.LENGTH_SHORT).show()
            return false
        }

    }

    override fun onStop() {
        super.onStop()
        // Stopping here, in onPause and in onDestroy lets any of these callbacks end playback; the
        // safe call allows repeated stops.
        osc?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        osc?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Playback ends as soon as the screen leaves the foreground; moving either control
        // afterwards starts it again.
        osc?.stop()
    }

    private fun initializeMobileAdsSdk() {
        // The empty lambda ignores the initialization status it receives.
        MobileAds.initialize(this) {}
    }
}
