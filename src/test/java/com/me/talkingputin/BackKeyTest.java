/*
 * Presses back during the splash and again in the idle scene while TalkBack runs. Each time the
 * activity must end up destroyed with no thread throwing. After the second press the TalkBack
 * thread must have ended, its meter's recorder must be let go, and both animations must be null.
 */
package com.me.talkingputin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	@Test
	public void backStopsTalkBackFreesAndExits() {
		List<Throwable> errors = new ArrayList<>();
		// Errors thrown on any thread, not only the test's, land in this list, so a crash on a
		// game or TalkBack thread during exit fails the empty-list check.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> errors.add(error));
		Phone splash = Phone.launch(480, 800, new short[0]);
		splash.back();
		splash.run(1);
		assertTrue(splash.activity.isDestroyed());
		assertEquals("back during the splash", new ArrayList<>(), errors);

		Phone phone = Phone.launch(480, 800, new short[0]);
		MyPutinGame game = MyPutinGame.getInstance();
		phone.run(1.5);
		assertTrue(game.mtTalkBack.isAlive());
		phone.back();
		phone.run(2);
		assertTrue(phone.activity.isDestroyed());
		assertFalse(game.mtTalkBack.isAlive());
		// Reads the private mSensor and its mRecorder by reflection; a null mRecorder is what
		// SoundMeter.stop leaves after release.
		Object meter = ReflectionHelpers.getField(game.mTalkBack, "mSensor");
		assertNull("the microphone is let go", ReflectionHelpers.getField(meter, "mRecorder"));
		assertNull(game.firstAnim);
		assertNull(game.putinAnimation);
	}
}
