/*
 * Track record whose musicG is the resource id MusicControl passes to MediaPlayer.create.
 */
package com.example.myspeakercleaner.UtilsHelper

data class MusicG(
    val musicGTitle: String,
    val musicGDesc: String,
    val musicGCategory: String,
    var musicG: Int,
    var isGPlaying: Boolean = false
)
