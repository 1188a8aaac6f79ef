package com.me.talkingputin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RecordingAnimationTest {

	private static String sheet(RecordingAnimation animation, int number) {
		return ((FileTextureData) animation.GetAnimationFrame(number).getTexture().getTextureData()).getFileHandle().path();
	}

	@Test
	public void speakAndHandPlayForthAndBack() {
		Phone.launch(480, 800, new short[0]);
		RecordingAnimation animation = new RecordingAnimation();
		assertEquals("data/Annimations/RecordingAnimation/PutinSpeak1.png", sheet(animation, 0));
		assertEquals("data/Annimations/RecordingAnimation/PutinHandMoving.png", sheet(animation, 1));
		float peak = 0;
		for (int step = 0; step < 20; step++) {
			animation.IncreaseStateTime(0, 0.1f);
			peak = Math.max(peak, animation.GetStateTime(0));
		}
		assertTrue("speak turns before 1.6 s", peak < 1.6f && peak > 1.4f);
		assertEquals(1, animation.GetTimesOfFirstAnim());
		assertTrue("and plays back", animation.GetStateTime(0) < peak - 0.3f);
		for (int step = 0; step < 50; step++)
			animation.IncreaseStateTime(1, 0.1f);
		assertEquals("the hand counts at its low point", 2, animation.GetTimesOfFirstAnim());
	}
}
