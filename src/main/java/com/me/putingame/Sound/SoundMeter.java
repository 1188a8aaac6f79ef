package com.me.putingame.Sound;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Listens to the microphone and tells how loud the latest sound heard is. TalkBack calls start
 * or stop every 50 ms, so a repeated call changes nothing; its exit stops the meter from the
 * game's thread, hence the locks.
 */
public class SoundMeter {

	/**
	 * A 16-bit peak divided by this puts TalkBack's 1.4 at a peak near 3800, somebody speaking.
	 */
	private static final double PEAK_SCALE = 2700.0;

	private AudioRecord mRecorder = null;
	private short[] mBuffer;

	public synchronized void start()
	{
		if (mRecorder != null)
			return;
		int size = AudioRecord.getMinBufferSize(SoundProcessing.SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SoundProcessing.SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		mBuffer = new short[size / 2];
		mRecorder.startRecording();
	}

	public synchronized void stop()
	{
		if (mRecorder == null)
			return;
		mRecorder.stop();
		mRecorder.release();
		mRecorder = null;
	}

	/**
	 * The peak of what the microphone heard since the last call, as much as its buffer holds;
	 * 0 while stopped.
	 */
	public synchronized double getAmplitude()
	{
		if (mRecorder == null)
			return 0;
		int read = mRecorder.read(mBuffer, 0, mBuffer.length, AudioRecord.READ_NON_BLOCKING);
		int peak = 0;
		for (int i = 0; i < read; i++)
			peak = Math.max(peak, Math.abs(mBuffer[i]));
		return peak / PEAK_SCALE;
	}
}
