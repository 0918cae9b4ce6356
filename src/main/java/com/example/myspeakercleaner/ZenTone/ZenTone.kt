/*
 * play keeps a single AudioTrack across calls and starts a fresh writer thread each time. stop
 * waits for that thread to end before pausing and flushing, so no block is written after stop
 * returns. After release, the next play builds a new track.
 */
package com.example.myspeakercleaner.ZenTone

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import com.example.myspeakercleaner.ZenTone.wave_generators.SineWaveGenerator

/**
 * Plays a generated tone (mono 16-bit) on a background thread until stop(); release() frees the
 * track.
 */
class ZenTone {
    /**
     * Volatile because the writer thread polls it and stop clears it from the calling thread.
     */
    @Volatile
    var isPlaying = false
        private set
    private var track: AudioTrack? = null
    private var worker: Thread? = null

    fun play(frequency: Float, volume: Int, generator: SineWaveGenerator) {
        // Ends any tone already playing, so play can be called again to change frequency or
        // volume.
        stop()
        val audioTrack = track ?: AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
            .setAudioFormat(AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
            .setBufferSizeInBytes(AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT))
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build().also { track = it }
        // volume is a percentage: 50 gives about 16383, the peak that the -1..1 samples are scaled
        // to.
        val amplitude = Short.MAX_VALUE * volume / 100.0
        audioTrack.play()
        isPlaying = true
        worker = Thread {
            // Counts the samples written so each block continues the wave where the previous one
            // ended.
            var offset = 0L
            while (isPlaying) {
                val block = generator.generate(frequency, SAMPLE_RATE, offset, BLOCK)
                audioTrack.write(ShortArray(BLOCK) { (block[it] * amplitude).toInt().toShort() }, 0, BLOCK)
                offset += BLOCK
            }
        }.also { it.start() }
    }

    fun stop() {
        isPlaying = false
        // Waits for the writer's current write to finish before the track is paused and flushed.
        worker?.join()
        worker = null
        track?.pause()
        track?.flush()
    }

    fun release() {
        stop()
        track?.release()
        track = null
    }

    companion object {
        private const val SAMPLE_RATE = 44100
        private const val BLOCK = 1024
    }
}
