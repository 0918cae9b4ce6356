/*
 * Holds three text fields, a mutable integer and a playing flag defaulting to false.
 */
package com.example.myspeakercleaner.Model

data class MusicG(
    val musicGTitle: String,
    val musicGDesc: String,
    val musicGCategory: String,
    var music: Int,
    var isPlaying: Boolean = false
)
