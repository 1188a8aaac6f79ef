/*
 * Steps a RecordingAnimation's two parts by hand. Part 0 must reach a frame from its second sheet,
 * turn just before 4 s, run backwards and count one play. Part 1 must move at most one frame per
 * step and count a second play.
 */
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

	/**
	 * Path of the sheet file behind the part's current frame, read from its texture data.
	 */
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
		boolean secondSheet = false;
		// 50 steps of 0.1 make 5 s, past the turn, so both the peak and some backward running are
		// seen.
		for (int step = 0; step < 50; step++) {
			animation.IncreaseStateTime(0, 0.1f);
			peak = Math.max(peak, animation.GetStateTime(0));
			secondSheet |= sheet(animation, 0).endsWith("PutinSpeak2.png");
		}
		assertTrue("speak plays its 20 frames, the last 12 from the second sheet", secondSheet);
		assertTrue("and turns at 4 s", peak < 4f && peak > 3.8f);
		assertEquals(1, animation.GetTimesOfFirstAnim());
		// The final time lying over 0.3 below the peak shows that time ran back after the turn.
		assertTrue("and plays back", animation.GetStateTime(0) < peak - 0.3f);
		int last = 0;
		for (int step = 0; step < 20; step++) {
			animation.IncreaseStateTime(1, 0.1f);
			// Frames are 540 px apart on the sheet, so region x over 540 is the frame index: 0,
			// 540 and 1080 give 0, 1 and 2.
			int frame = animation.GetAnimationFrame(1).getRegionX() / 540;
			assertTrue("the hand's 3 frames go back and forth", Math.abs(frame - last) <= 1);
			last = frame;
		}
		assertEquals("the hand counts at its low point", 2, animation.GetTimesOfFirstAnim());
	}
}
