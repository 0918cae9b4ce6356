/*
 * Lists six bundled test sounds in a RecyclerView and plays or stops them through one
 * MusicControl. The fragment is passed to AdapterMusic as its FrequencyGPlayClick, and
 * onClickGButton(MusicG, Boolean) handles the requests. When destroy is true, the tapped item
 * toggles between playing and stopped. Any sound that is already playing is stopped before a new
 * one starts, so only one plays at a time. onStop sends the stop path so playback ends when the
 * fragment stops.
 */
package com.example.myspeakercleaner.Fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.myspeakercleaner.Adapters.AdapterMusic
import com.example.myspeakercleaner.Interfaces.FrequencyGPlayClick
import com.example.myspeakercleaner.R
import com.example.myspeakercleaner.databinding.FragmentFrequencyBinding
import com.example.myspeakercleaner.UtilsHelper.MusicControl
import com.example.myspeakercleaner.UtilsHelper.MusicG



class FrequencyMFragment : Fragment(),FrequencyGPlayClick {
    /**
     * The binding is created lazily from the fragment's own layoutInflater with no parent, on its
     * first use in onCreateView.
     */
    private val binding by lazy { FragmentFrequencyBinding.inflate(layoutInflater) }


    private lateinit var musicMControl:MusicControl
    private lateinit var musicMList:ArrayList<MusicG>
    private  lateinit var musicMAdapter:AdapterMusic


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


        musicMControl = MusicControl()
        musicMList = ArrayList()
        // The list is rebuilt on each onCreateView, and this order is the order handed to the
        // adapter.
        musicMList.add(MusicG("Sound Quality", "Test speaker sound quality volume", "mix", R.raw.sound_quality_test))
        musicMList.add(MusicG("Bass Boosted", "Test the bass volume", "normal", R.raw.bass_boosted_test))
        musicMList.add(MusicG("Mid Range", "Test the mid range volume", "middle", R.raw.mid_range_test))
        musicMList.add(MusicG("High Range", "Test the high range volume", "middle", R.raw.high_range_test))
        musicMList.add(MusicG("Frequency Test", "Test the frequency", "high", R.raw.frequency_test))
        musicMList.add(MusicG("Channel Level", "Test the channel level volume", "middle", R.raw.channel_levels))


            musicMAdapter = AdapterMusic(musicMList, this, requireContext())
            musicMAdapter.notifyDataSetChanged()
            binding.rvMusic.adapter = musicMAdapter


        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onClickGButton(music: MusicG, destroy: Boolean) {
        // When destroy is false, whatever MusicControl is playing is stopped, and the music
        // argument is neither read nor changed.
        if (destroy) {
            if (music.isGPlaying) {
                musicMControl.stopSound()
                music.isGPlaying = false
            }
            else {
                // Before a new item starts, the check on mMediaPlayer stops the sound from a
                // previously tapped item.
                if (musicMControl.mMediaPlayer != null && musicMControl.mMediaPlayer!!.isPlaying()) {
                    musicMControl.stopSound()
                }
                val context = requireContext()
                musicMControl.playSound(context, music, musicMAdapter)
                music.isGPlaying=(true)
            }
            // All rows are redrawn so that each row's isGPlaying state shows on screen.
            musicMAdapter.notifyDataSetChanged()
        }
        else {
            musicMControl.stopSound()
        }
    }

    override fun onStop() {
        super.onStop()
        // With destroy false, the MusicG passed here is never read and only stopSound runs.
        onClickGButton(MusicG("", "", "", R.raw.channel_levels), false)
    }

    /**
     * This overload, which takes a position, has an empty body, so calls to it have no effect.
     */
    override fun onClickGButton(position: Int, isPlaying: Boolean) {

    }


    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FrequencyMFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
