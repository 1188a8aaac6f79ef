/*
 * Taps each of the five bottom icons in turn. Each must start the scene of its own number, and the
 * game must return to scene 0 afterwards.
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
public class BottomScenesTest {

	@Test
	public void eachIconPlaysItsSceneThenIdle() {
		Phone phone = Phone.launch(480, 800, new short[0]);
		phone.run(1.5);
		for (int icon = 1; icon <= 5; icon++) {
			// Icons sit 80 px apart at y 770 on the 800-high screen, so icon 1 is tapped at x 80
			// and icon 5 at x 400.
			phone.tap(80 * icon, 770);
			assertTrue("scene " + icon, phone.runUntilScene(icon, 1));
			assertTrue("back from scene " + icon, phone.runUntilScene(0, 90));
		}
		// Exact alternation shows that no other scene came in between.
		assertEquals(Arrays.asList(0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0), phone.scenes);
	}
}
