/*
 * On a 320×480 screen the game must take its art from data/Low/ with bHalfSize set, and still load
 * firstAnim and stay in scene 0.
 */
package com.me.talkingputin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SmallScreenTest {

	@Test
	public void halfSizeArtFromLow() {
		Phone phone = Phone.launch(320, 480, new short[0]);
		MyPutinGame game = MyPutinGame.getInstance();
		phone.run(2);
		assertEquals("data/Low/", game.basePath);
		assertTrue(game.bHalfSize);
		assertNotNull(game.firstAnim);
		assertEquals(Arrays.asList(0), phone.scenes);
	}
}
