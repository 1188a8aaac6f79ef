/*
 * Checks SoundMeter and SoundProcessing against Robolectric's shadowed microphone and speaker.
 * Each test installs a fake microphone source. The listener from speaker() records the sample rate
 * of every track that is handed audio data, so the rates list shows which playbacks really
 * happened.
 */
package com.me.putingame.Sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import phone.Microphone;
import phone.Sounds;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	/**
	 * Sample rates of the tracks that got data, in the order played.
	 */
	private final List<Integer> rates = new ArrayList<>();

	@Before
	public void speaker() {
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> rates.add(format.getSampleRate()));
	}

	@Test
	public void meterHearsSpeechNotSilenceAndReadsZeroOnceStopped() throws Exception {
		ShadowAudioRecord.setSourceProvider(new Microphone(Sounds.speech(0.3, 1)));
		SoundMeter meter = new SoundMeter();
		meter.start();
		Thread.sleep(200);
		assertEquals("silence", 0, meter.getAmplitude(), 0);
		Thread.sleep(300);
		// The meter is already running, so this second start() must change nothing, and the
		// reading below still covers what was heard since the first reading.
		meter.start();
		// A reading of 1.4 times PEAK_SCALE (2700) is a peak of 3780, so speech must reach at
		// least that.
		assertTrue("speech", meter.getAmplitude() >= 1.4);
		meter.stop();
		assertEquals(0, meter.getAmplitude(), 0);
	}

	@Test
	public void playsTheRecordingAtItsSpeedAndNothingTooSlow() throws Exception {
		ShadowAudioRecord.setSourceProvider(new Microphone(Sounds.speech(0, 1)));
		SoundProcessing sound = new SoundProcessing();
		// Stopping before any start must return quietly, because mRecorder is still null.
		sound.stopRecording();
		sound.startRecording();
		Thread.sleep(300);
		sound.stopRecording();
		// Speed 0 gives a rate of 0, which is skipped. Speed 0.05 gives about 2205 Hz, too low for
		// AudioTrack, so construction throws and playSound returns. Only speed 2 plays, at 44100 ×
		// 2 = 88200.
		for (float speed : new float[] { 0, 0.05f, 2 }) {
			sound.setPlaySpeed(speed);
			sound.playSound();
		}
		assertEquals(List.of(88200), rates);
	}
}
