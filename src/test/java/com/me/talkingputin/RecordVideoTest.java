/*
 * Taps the button at (60,100) to start recording and again to stop, then waits for scene 12. It
 * checks that no ScreenShot job is left, that both toasts appeared, and that data/video.mp4 holds
 * exactly the saved PNGs at 480×800, 5 fps. A shorter second recording must make a video of its
 * own frames only.
 */
package com.me.talkingputin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.me.putingame.VideoProcessor.ScreenShot;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import phone.Probe;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

	@Test
	public void framesEvery02sBecomeAVideoThenShareScreen() throws Exception {
		Phone phone = Phone.launch(480, 800, new short[0]);
		File data = Gdx.files.external("data").file();
		phone.run(1.5);
		phone.tap(60, 100);
		phone.run(3);
		phone.tap(60, 100);
		assertTrue(phone.runUntilScene(12, 10));
		// Zero means every prepared ScreenShot finished writing before the video was made.
		assertEquals(0, ScreenShot.numberThreads);
		assertEquals(Arrays.asList("Processing Data...", "Processing Video..."), phone.toasts);
		String[] frames = Probe.frames(data);
		assertTrue(frames.length > 2);
		// The last field is the frame count, so the video must hold one frame per PNG on disk.
		assertEquals("480,800,5/1," + frames.length, Probe.video(new File(data, "video.mp4")));

		phone.tap(60, 100);
		phone.run(1);
		phone.tap(60, 100);
		phone.frame();
		String[] second = Probe.frames(data);
		// The second run records for 1 instead of 3, so it has fewer frames. Since prepare numbers
		// from 00000 again in an emptied folder, its names equal the first run's leading names.
		assertTrue("a second recording holds its own frames only", second.length < frames.length);
		assertArrayEquals(Arrays.copyOf(frames, second.length), second);
		assertEquals("480,800,5/1," + second.length, Probe.video(new File(data, "video.mp4")));
	}
}
