/*
 * Builds a manual tone screen in which a circular dial and a rotary knob both set the frequency of
 * an Oscillator_game, while a seek bar and four preset buttons set the alarm stream volume. The
 * first dial or volume change made while the oscillator is stopped calls play and starts a
 * background thread that keeps calling fillBuffer for as long as getIsPlaying returns true. The
 * oscillator is stopped in onPause and when the fragment is hidden. A separate ZenTone is driven
 * only through togglePlay, playSound and stopSound, and is released in onDestroy.
 */
package com.example.myspeakercleaner.Fragments

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.example.myspeakercleaner.Activities.SelectModeTheSpeakerActivity
import com.example.myspeakercleaner.R
import com.example.myspeakercleaner.ZenTone.ZenTone
import com.example.myspeakercleaner.ZenTone.wave_generators.SineWaveGenerator
import com.example.myspeakercleaner.utility.Oscillator_game
import com.sdsmdg.harjot.crollerTest.Croller

import me.tankery.lib.circularseekbar.CircularSeekBar

class SpeakerGManualFragment : Fragment() {
    lateinit var csbFrequencyGControl: CircularSeekBar
    lateinit var volGSeekbar: SeekBar
    lateinit var bassSGeekBar: Croller
    lateinit var zeroperbtn: AppCompatButton
    lateinit var pachesperbtn: AppCompatButton
    lateinit var fiftypersbtn: AppCompatButton
    lateinit var sopersbtn: AppCompatButton
    private var audioGManager: AudioManager? = null
    private val zenGTone = ZenTone()
    /**
     * Records the progress passed to playSound before it is scaled by 1000.
     */
    private var freq = 0f
    private lateinit var tvSelectGCleanMode: TextView

    /**
     * Created in onCreateView; every listener dereferences it with !!, so none may fire before
     * that point.
     */
    var osc: Oscillator_game? = null

    companion object {
        /**
         * Both parameters are ignored, and the fragment gets an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SpeakerGManualFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_speaker_manual, container, false)
        // The volume controls below fetch their own AudioManager from the activity instead of
        // using this field.
        audioGManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        csbFrequencyGControl = view.findViewById(R.id.csbVolume)
        volGSeekbar = view.findViewById(R.id.volseekbar)
        bassSGeekBar = view.findViewById(R.id.bassSeekBar)
        zeroperbtn = view.findViewById(R.id.zeroperbtn)
        pachesperbtn = view.findViewById(R.id.pachesperbtn)
        fiftypersbtn = view.findViewById(R.id.fiftypersbtn)
        sopersbtn = view.findViewById(R.id.sopersbtn)
        bassSGeekBar.setIndicatorColor(requireActivity().getColor(R.color.grey))

        osc = Oscillator_game()
        osc!!.disableHandFree()

        tvSelectGCleanMode = view.findViewById(R.id.tvSelectCleaningMode)

        // Knob steps 0 to 50 map to a frequency of 20*i+20, so step 0 gives 20, step 10 gives 220
        // and step 50 gives 1020.
        bassSGeekBar.setMax(50)
        bassSGeekBar.setOnProgressChangedListener({ i -> osc!!.freq = (20 * i) + 20
            // The indicator is grey at zero and uses the main colour otherwise, which matches the
            // grey set before the listener was attached.
            if (bassSGeekBar.progress == 0){
                bassSGeekBar.setIndicatorColor(requireActivity().getColor(R.color.grey))
            }else{
                bassSGeekBar.setIndicatorColor(requireActivity().getColor(R.color.maincolor))
            }
        })


        (requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager).also { audioG ->
            val maxLevel = audioG.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            // The bar's range equals the alarm stream's maximum index, so its progress is used
            // directly as the volume index.
            volGSeekbar.max = maxLevel

            // The volume is reset before the listener is attached, so this reset cannot start the
            // oscillator.
            audioG.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0)
            volGSeekbar.progress = 0




            volGSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Every change writes the index to the alarm stream, whether it comes from the
                    // user or from a preset button moving the bar.
                    audioG.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0)

                    // Playback starts only when the oscillator is stopped, so repeated changes do
                    // not start extra threads, and each thread keeps filling buffers only while
                    // getIsPlaying is true.
                    if (!osc!!.getIsPlaying()) {
                        osc!!.play()


                        val t: Thread = object : Thread() {
                            override fun run() {
                                while (osc!!.getIsPlaying()) {
                                    osc!!.fillBuffer()
                                }
                            }
                        }
                        t.start()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })


            // Each preset writes the volume and then moves the bar, whose listener writes the same
            // index again and starts playback if stopped; setting the bar to the value it already
            // holds fires no callback.
            zeroperbtn.setOnClickListener {

                audioG.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0)
                volGSeekbar.progress = 0
            }

            pachesperbtn.setOnClickListener {
                // The preset indices 4, 8 and 15 are fixed and are not scaled by maxLevel, and
                // SeekBar clamps any progress above its max.
                audioG.setStreamVolume(AudioManager.STREAM_ALARM, 4, 0)
                volGSeekbar.progress = 4
            }


            fiftypersbtn.setOnClickListener {
                audioG.setStreamVolume(AudioManager.STREAM_ALARM, 8, 0)
                volGSeekbar.progress = 8
            }

            sopersbtn.setOnClickListener {
                audioG.setStreamVolume(AudioManager.STREAM_ALARM, 15, 0)
                volGSeekbar.progress = 15
            }

        }


        // Dial values 0 to 1000 plus the offset of 20 give 20 to 1020, the same span as the knob,
        // and setting 20 here matches dial position 0.
        csbFrequencyGControl.max = 1000.toFloat()
        csbFrequencyGControl.progress = 0.0f
        osc!!.freq = 20


        csbFrequencyGControl.setOnSeekBarChangeListener(object :CircularSeekBar.OnCircularSeekBarChangeListener{
            override fun onProgressChanged(
                circularSeekBar: CircularSeekBar,
                progress: Float,
                fromUser: Boolean
            ) {
                // The toast shows the raw dial value without the 20 offset.
                Toast.makeText(requireActivity(), "" + progress.toInt(), Toast.LENGTH_SHORT).show()
                // For example, progress 480.7 truncates to 480 and gives a frequency of 500.
                osc!!.freq = progress.toInt() + 20

                if (!osc!!.getIsPlaying()) {
                    osc!!.play()
                    val t: Thread = object : Thread() {
                        override fun run() {
                            while (osc!!.getIsPlaying()) {
                                osc!!.fillBuffer()
                            }
                        }
                    }
                    t.start()
                }
            }

            override fun onStartTrackingTouch(seekBar: CircularSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: CircularSeekBar) {
            }
        })





        tvSelectGCleanMode.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    SelectModeTheSpeakerActivity::class.java,
                )
            )
        }



        return view
    }

    private fun addCallBacks(progress: Float) {
        this.togglePlay(progress)
    }

    /**
     * Stops ZenTone if it is playing and otherwise plays it at the given progress.
     */
    private fun togglePlay(progress: Float) {
        if (zenGTone.isPlaying) {
            stopSound()

        } else {
            playSound(progress)
        }
    }

    /**
     * zenGTone plays at 1000 * progress; for example, 0.5 gives 500.
     */
    private fun playSound(progress: Float) {

        freq = progress
        zenGTone.play(1000 * progress, 100, SineWaveGenerator)


    }

    /**
     * Only ZenTone is released here; the oscillator is stopped in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()


        zenGTone.release()
    }
    private fun stopSound() {

        zenGTone.stop()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Acts only when the fragment is visible and being hidden, and stops the oscillator in
        // that case.
        if (isVisible) {
            if (!isVisibleToUser) {
                if (osc != null) osc!!.stop()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause whether or not playback was started, and the null check covers a
        // pause before the view was created.
        if (osc != null) osc!!.stop()
    }
}
