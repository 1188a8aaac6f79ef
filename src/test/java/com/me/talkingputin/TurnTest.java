/*
 * A tap at (300,300) and a leftward swipe must each play the turn, scene 9, and return to idle.
 * The state time of part 3 must rise over one frame after the tap and fall after the swipe.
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
public class TurnTest {

	@Test
	public void tapTurnsOneWaySwipeLeftTheOther() {
		Phone phone = Phone.launch(480, 800, new short[0]);
		MyPutinGame game = MyPutinGame.getInstance();
		phone.run(1.5);
		phone.tap(300, 300);
		assertTrue(phone.runUntilScene(9, 1));
		float first = game.putinAnimation.GetStateTime(3);
		phone.frame();
		assertTrue("a tap plays the turn forwards", game.putinAnimation.GetStateTime(3) > first);
		assertTrue(phone.runUntilScene(0, 20));
		// From x 400 to x 100 is a swipe to the left, which must run the turn backwards.
		phone.swipe(400, 300, 100, 300);
		assertTrue(phone.runUntilScene(9, 1));
		first = game.putinAnimation.GetStateTime(3);
		phone.frame();
		assertTrue("a swipe to the left plays it backwards", game.putinAnimation.GetStateTime(3) < first);
		assertTrue(phone.runUntilScene(0, 20));
		assertEquals(Arrays.asList(0, 9, 0, 9, 0), phone.scenes);
	}
}
