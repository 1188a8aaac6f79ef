/*
 * Runs a ScreenShotTaker on its own thread while Phone renders frames. A stale scr_00042.png must
 * be deleted at start. Mode 1 must save frames, and mode 3 must encode them into data/video.mp4
 * and toast. After that the frames must be removed, and setRunning(false) must let the thread end.
 */
package com.me.putingame.VideoProcessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.me.talkingputin.MyPutinGame;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import phone.Probe;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotTakerTest {

	@Test
	public void deletesOldFramesSavesFramesInMode1AndMakesTheVideoInMode3() throws Exception {
		Phone phone = Phone.launch(480, 800, new short[0]);
		File data = Gdx.files.external("data").file();
		File old = new File(data, "scr_00042.png");
		data.mkdirs();
		assertTrue(old.createNewFile());
		ScreenShotTaker taker = new ScreenShotTaker(MyPutinGame.getInstance());
		Thread thread = new Thread(taker);
		thread.start();
		// Frames are rendered until the old file goes. The cap of 100 makes a taker that never
		// deletes fail the assert instead of looping forever.
		for (int frame = 0; frame < 100 && old.exists(); frame++)
			phone.frame();
		assertFalse("old frames go on start", old.exists());
		taker.setMode(1);
		phone.run(1);
		taker.setMode(3);
		for (int frame = 0; frame < 500 && phone.toasts.isEmpty(); frame++)
			phone.frame();
		assertEquals(List.of("Video ready to share"), phone.toasts);
		String[] video = Probe.video(new File(data, "video.mp4")).split(",");
		assertEquals("480,800,5/1", String.join(",", video[0], video[1], video[2]));
		// The message ties a count above 2 to numbering from 00000, which ScreenShot.prepare
		// restarts when no job is pending and no scr_ file is left.
		assertTrue("frames numbered from 00000", Integer.parseInt(video[3]) > 2);
		// Frames are rendered until the numbered PNGs are gone, again with a cap.
		for (int frame = 0; frame < 100 && Probe.frames(data).length > 0; frame++)
			phone.frame();
		taker.setRunning(false);
		// The join returns only if setRunning(false) ends the taker's run.
		thread.join();
		assertEquals("then the frames go", 0, Probe.frames(data).length);
	}
}
