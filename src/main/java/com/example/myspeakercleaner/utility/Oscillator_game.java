/*
 * The setters feed play and fillBuffer. handFree is read only when play builds the track, so a
 * change takes effect on the next play. freq and earphoneMode are read at the start of every
 * block. play, stop and fillBuffer all lock the same object, so stop cannot release the track
 * during a write, and a fillBuffer after stop returns without writing.
 */
package com.example.myspeakercleaner.utility;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Streams a stereo sine tone. Callers start it with play() and then call fillBuffer() in a loop on
 * their own thread while getIsPlaying() is true. Hand-free routes it as a voice call, otherwise
 * as an alarm.
 */
public class Oscillator_game {

    public enum EarphoneMode { LEFT, RIGHT, BOTH }

    private static final int SAMPLE_RATE = 44100;
    private static final int FRAMES = 1024;

    /**
     * Guards track and phase, which are shared between the thread calling play and stop and the
     * thread calling fillBuffer.
     */
    private final Object lock = new Object();
    /**
     * One block holds 1024 stereo frames of two 16-bit samples, 4 bytes per frame, 4096 bytes in
     * all.
     */
    private final byte[] buffer = new byte[FRAMES * 4];
    private volatile int freq = 440;
    private volatile boolean isPlaying = false;
    private volatile boolean handFree = false;
    private volatile EarphoneMode earphoneMode = EarphoneMode.BOTH;
    /**
     * Changed only under lock and wrapped to stay near 0..2π from block to block.
     */
    private double phase = 0;
    private AudioTrack track;

    public Oscillator_game() {
    }

    public void enableHandFree() {
        handFree = true;
    }

    public void disableHandFree() {
        handFree = false;
    }

    public void playInEarphones(EarphoneMode mode) {
        earphoneMode = mode;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public int getFreq() {
        return freq;
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    public void play() {
        synchronized (lock) {
            // Read once here, so calling enableHandFree later does not change the usage of a track
            // already playing.
            int usage = handFree ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_ALARM;
            int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(usage)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
                    .setBufferSizeInBytes(Math.max(minSize, FRAMES * 4))
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            track.play();
            isPlaying = true;
        }
    }

    public void stop() {
        synchronized (lock) {
            // Cleared first so a feeder loop that polls getIsPlaying ends. The null track then
            // makes any fillBuffer already waiting on the lock return without writing.
            isPlaying = false;
            if (track != null) {
                track.stop();
                track.release();
                track = null;
            }
        }
    }

    /**
     * Writes the next block of the sine; the phase carries over so frequency changes don't click.
     */
    public void fillBuffer() {
        // The phase advances by this much per sample: 440 Hz gives 2π·440/44100 ≈ 0.0627 rad. It
        // is read once per block, so a new freq applies from the next block.
        double step = 2 * Math.PI * freq / SAMPLE_RATE;
        // BOTH fills both channels. LEFT silences the right channel and RIGHT silences the left.
        boolean left = earphoneMode != EarphoneMode.RIGHT;
        boolean right = earphoneMode != EarphoneMode.LEFT;
        synchronized (lock) {
            if (track == null) {
                return;
            }
            for (int i = 0; i < FRAMES; i++) {
                short sample = (short) (Math.sin(phase) * Short.MAX_VALUE);
                short l = left ? sample : 0, r = right ? sample : 0;
                // Each frame is written as 16-bit little-endian PCM, left then right, low byte
                // before high byte.
                buffer[4 * i] = (byte) l;
                buffer[4 * i + 1] = (byte) (l >> 8);
                buffer[4 * i + 2] = (byte) r;
                buffer[4 * i + 3] = (byte) (r >> 8);
                phase += step;
                // Wrapping keeps phase small so sin stays accurate on long runs. For any freq
                // below the sample rate the step is under 2π, so one subtraction is enough.
                if (phase > 2 * Math.PI) {
                    phase -= 2 * Math.PI;
                }
            }
            // In stream mode this write blocks until the track has room, which paces the caller's
            // fill loop.
            track.write(buffer, 0, buffer.length);
        }
    }
}
