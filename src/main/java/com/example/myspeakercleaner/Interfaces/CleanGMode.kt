/*
 * Declares a single callback that receives an integer position.
 */
package com.example.myspeakercleaner.Interfaces

interface CleanGMode {
    fun onCleanMode(position: Int)
}
