package com.me.putingame.Sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * Records from the microphone until stopped, and plays the last recording back at the play
 * speed: the track's sample rate is the recording's times the speed, so above 1 it is faster and
 * higher.
 */
public class SoundProcessing {

	/** The rate the microphone is asked for, 16-bit mono; 44100 Hz is served on every phone. */
	public static final int SAMPLE_RATE = 44100;

	/** 1.2 is what the settings slider's first position, 120, stands for. */
	private float mPlaySpeed = 1.2f;

	private AudioRecord mRecorder = null;
	private Thread mRecordingThread = null;
	private volatile boolean mIsRecording = false;
	private ByteArrayOutputStream mRecording = new ByteArrayOutputStream();

	public void setPlaySpeed(float speed)
	{
		mPlaySpeed = speed;
	}

	public float getPlaySpeed()
	{
		return mPlaySpeed;
	}

	public void startRecording()
	{
		final int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		mRecording = new ByteArrayOutputStream();
		mIsRecording = true;
		mRecorder.startRecording();
		mRecordingThread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[size];
				while (mIsRecording) {
					int read = mRecorder.read(buffer, 0, buffer.length);
					if (read > 0)
						mRecording.write(buffer, 0, read);
				}
			}
		}, "Sound Recording");
		mRecordingThread.start();
	}

	/**
	 * Does nothing when nothing is recording.
	 */
	public void stopRecording()
	{
		if (mRecorder == null)
			return;
		mIsRecording = false;
		try {
			mRecordingThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mRecorder.stop();
		mRecorder.release();
		mRecorder = null;
	}

	/**
	 * Plays the last recording and returns once it has played. At a speed of 0, or one too slow
	 * for any track, nothing plays.
	 */
	public void playSound()
	{
		byte[] sound = mRecording.toByteArray();
		int rate = (int) (SAMPLE_RATE * mPlaySpeed);
		// AudioTrack takes a rate of 0 as the speaker's own rate
		if (sound.length == 0 || rate == 0)
			return;
		AudioTrack track;
		try {
			track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, sound.length, AudioTrack.MODE_STREAM);
		} catch (IllegalArgumentException e) {
			Log.e("SoundProcessing", "No track plays at " + rate + " Hz", e);
			return;
		}
		track.play();
		track.write(sound, 0, sound.length);
		while (track.getPlaybackHeadPosition() < sound.length / 2) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		track.stop();
		track.release();
	}
}
