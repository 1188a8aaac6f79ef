/*
 * A single tap at (80,470) must play scene 8 and return to idle. Three quick taps must play scene
 * 8 and then scene 6 before idle.
 */
package com.me.talkingputin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class HeadTapTest {

	@Test
	public void oneTapThenThreeInOneMotionBangTheHead() {
		Phone phone = Phone.launch(480, 800, new short[0]);
		phone.run(1.5);
		phone.tap(80, 470);
		assertTrue(phone.runUntilScene(8, 1));
		assertTrue(phone.runUntilScene(0, 5));
		// Taps spaced by run(0.15) count as one motion; the expected list gives 8, then 6, for
		// them.
		for (int tap = 0; tap < 3; tap++) {
			phone.tap(80, 470);
			phone.run(0.15);
		}
		assertTrue(phone.runUntilScene(0, 20));
		assertEquals(Arrays.asList(0, 8, 0, 8, 6, 0), phone.scenes);
	}
}
