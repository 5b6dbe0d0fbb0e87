/*
 * Records 44.1 kHz mono 16-bit microphone audio and turns the latest block of samples into a level
 * reading. captureAudio must run before reCaptureAudio, which stops, releases and restarts
 * recording.
 */
package com.solvobex.capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class CaptureManager {
    private static final int SAMPLE_RATE = 44100;
    private static CaptureManager mInstance = null;
    private final short[] mSamples = new short[1024];
    private AudioRecord mAudioRecord;

    public static CaptureManager getInstance() {
        if (mInstance == null) {
            mInstance = new CaptureManager();
        }
        return mInstance;
    }

    public void captureAudio() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least the platform minimum and at least 2048 bytes, one full read of
        // the 1024-sample array.
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, mSamples.length * 2));
        mAudioRecord.startRecording();
    }

    // The level of the latest samples in decibels above one step of 16-bit PCM: 0 for silence.
    public double getAudioDecibel() {
        if (mAudioRecord == null) {
            return 0;
        }
        int read = mAudioRecord.read(mSamples, 0, mSamples.length);
        double sum = 0;
        for (int i = 0; i < read; i++) {
            sum += mSamples[i] * mSamples[i];
        }
        // The +1 keeps the log at 0 for silence; samples alternating ±300 give 10·log10(90001) ≈
        // 49.5, and a failed or empty read returns 0.
        return read > 0 ? 10 * Math.log10(1 + sum / read) : 0;
    }

    public void reCaptureAudio() {
        mAudioRecord.stop();
        mAudioRecord.release();
        captureAudio();
    }
}
