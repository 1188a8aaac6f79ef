/*
 * Speech fed to the microphone must take the game through listening (scene 7) and playback (scene
 * 10) back to idle. Every played chunk must be at 52920 Hz, which is 44100 × 1.2, the default
 * speed. Together the chunks must hold about 3 s.
 */
package com.me.talkingputin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import phone.Sounds;

@RunWith(RobolectricTestRunner.class)
public class TalkBackTest {

	@Test
	public void speechIsHeardRecordedAndPlayedBackFaster() {
		Phone phone = Phone.launch(480, 800, Sounds.speech(2, 1));
		phone.run(2.5);
		assertFalse("silence starts no listening", phone.scenes.contains(7));
		assertTrue(phone.runUntilScene(7, 3));
		assertTrue(phone.runUntilScene(10, 5));
		assertTrue(phone.runUntilScene(0, 8));
		int bytes = 0;
		for (int[] played : phone.speaker) {
			assertEquals(52920, played[1]);
			bytes += played[0];
		}
		// Samples are 16-bit mono, so bytes / 2 / 44100 gives seconds: 264600 bytes make 3.0 s,
		// within the 0.3 s allowed.
		assertEquals("3 s recorded", 3.0, bytes / 2 / 44100.0, 0.3);
	}
}
