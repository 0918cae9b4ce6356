package com.example.myspeakercleaner.ZenTone.wave_generators

import kotlin.math.PI
import kotlin.math.sin

/**
 * Sine samples in -1..1; offset is the index of the first sample, so blocks join without a jump.
 */
object SineWaveGenerator {
    fun generate(frequency: Float, sampleRate: Int, offset: Long, size: Int): DoubleArray =
        DoubleArray(size) { sin(2 * PI * frequency * (offset + it) / sampleRate) }
}
