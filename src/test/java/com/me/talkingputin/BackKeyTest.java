package com.me.talkingputin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	@Test
	public void backStopsTalkBackFreesAndExits() {
		Phone phone = Phone.launch(480, 800, new short[0]);
		MyPutinGame game = MyPutinGame.getInstance();
		phone.run(1.5);
		assertTrue(game.mtTalkBack.isAlive());
		phone.back();
		phone.run(2);
		assertTrue(phone.activity.isDestroyed());
		assertFalse(game.mtTalkBack.isAlive());
		assertNull(game.firstAnim);
		assertNull(game.putinAnimation);
	}
}
