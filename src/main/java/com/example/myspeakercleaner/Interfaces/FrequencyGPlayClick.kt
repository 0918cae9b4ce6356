/*
 * Declares two overloaded callbacks, one taking a position and playing flag, the other a MusicG
 * and destroy flag.
 */
package com.example.myspeakercleaner.Interfaces

import com.example.myspeakercleaner.UtilsHelper.MusicG

interface FrequencyGPlayClick {
    fun onClickGButton(position: Int, isPlaying: Boolean)
    fun onClickGButton(music: MusicG, destroy: Boolean)
}
