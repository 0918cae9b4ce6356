/*
 * Immutable data class pairing a title string with a description string.
 */
package com.example.myspeakercleaner.Model

data class SelectGModeModel(val title:String,val desc:String)
