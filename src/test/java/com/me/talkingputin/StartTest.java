/*
 * After one frame on a 480×800 screen the game must be on its splash with art from data/. Two
 * seconds later the idle scene must be loaded with TalkBack listening. After 80 more frames the
 * lrp picture must show the expected frame.
 */
package com.me.talkingputin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenIdleSceneFromFullSizeArt() {
		Phone phone = Phone.launch(480, 800, new short[0]);
		MyPutinGame game = MyPutinGame.getInstance();
		phone.frame();
		assertEquals("data/", game.basePath);
		assertNull("splash first", game.firstAnim);
		phone.run(2);
		assertNotNull(game.firstAnim);
		assertNotNull(game.putinAnimation);
		assertNotNull("talk back listens in idle", game.mTalkBack);
		assertEquals(Arrays.asList(0), phone.scenes);
		for (int frame = 0; frame < 80; frame++)
			phone.frame();
		// The message reads region x 99 as the 17th frame of a 4×5 sheet.
		assertEquals("the right picture holds its 17th frame, of 4x5", 99, game.lrp.GetAnimationFrame(1).getRegionX());
	}
}
