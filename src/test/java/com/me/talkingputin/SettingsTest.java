/*
 * Opens settings (scene 11) with the button at (400,100) and moves the slider by tapping. It
 * checks the TalkBack speed then becomes 0.6, that a tap after closing leaves the slider alone,
 * and that the recording then plays at 44100 × 0.6.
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
public class SettingsTest {

	@Test
	public void sliderSetsTheTalkBackSpeed() {
		Phone phone = Phone.launch(480, 800, Sounds.speech(6, 3));
		MyPutinGame game = MyPutinGame.getInstance();
		phone.run(1.5);
		phone.tap(400, 100);
		assertTrue(phone.runUntilScene(11, 1));
		phone.frame();
		assertEquals("opens at the speed, 1.2", 120, game.slider.getValue(), 0);
		// Both the tap at x 300 and the later one at x 215 must move the slider; it ends at 60,
		// which stands for speed 0.6.
		phone.tap(300, 400);
		phone.frame();
		phone.tap(215, 400);
		phone.frame();
		assertEquals("a second tap moves it too", 60, game.slider.getValue(), 0);
		assertEquals(0.6f, game.mTalkBack.getSpeed(), 1e-6);
		phone.tap(400, 100);
		phone.frame();
		// Settings are closed now, so the same tap must leave the hidden slider at 60.
		phone.tap(300, 400);
		phone.frame();
		assertEquals("the hidden slider stays", 60, game.slider.getValue(), 0);
		assertFalse(phone.scenes.get(phone.scenes.size() - 1) == 11);
		assertTrue(phone.runUntilScene(10, 15));
		assertTrue(phone.runUntilScene(0, 8));
		// 26460 = 44100 × 0.6, the rate of the first played entry.
		assertEquals(26460, phone.speaker.get(0)[1]);
	}
}
