/*
 * Manages one MediaPlayer kept across calls: playSound builds it on first use or resumes it,
 * pauseSound pauses it, and stopSound stops, releases and nulls it.
 */
package com.example.myspeakercleaner.UtilsHelper

import android.content.Context
import android.media.MediaPlayer
import com.example.myspeakercleaner.Adapters.AdapterMusic

// Helper class to control music playback
class MusicControl(){

      var mMediaPlayer: MediaPlayer? = null

    fun playSound(context: Context, music: MusicG, musAdapterMusic: AdapterMusic) {
        if (mMediaPlayer == null){
            mMediaPlayer = MediaPlayer.create(context, music.musicG)
            mMediaPlayer!!.isLooping = false
            // When playback completes, the track is marked not playing, the player is released,
            // and the adapter is refreshed.
            mMediaPlayer!!.setOnCompletionListener {
                music.isGPlaying = false
                stopSound()
                musAdapterMusic.notifyDataSetChanged()
            }
            mMediaPlayer!!.start()
        }else{
            mMediaPlayer!!.start()
        }
    }

    fun pauseSound() {
        if (mMediaPlayer != null){
            if (mMediaPlayer!!.isPlaying){
                mMediaPlayer?.pause()
            }
        }
    }

    fun stopSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            // Clearing the field lets the next playSound create a fresh player instead of reusing
            // a released one.
            mMediaPlayer = null
        }
    }
}
