package com.me.putingame.VideoProcessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.me.talkingputin.MyPutinGame;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import phone.Probe;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotTakerTest {

	@Test
	public void savesFramesInMode1AndMakesTheVideoInMode3() throws Exception {
		Phone phone = Phone.launch(480, 800, new short[0]);
		ScreenShotTaker taker = new ScreenShotTaker(MyPutinGame.getInstance());
		Thread thread = new Thread(taker);
		thread.start();
		for (int frame = 0; frame < 100 && phone.toasts.isEmpty(); frame++)
			phone.frame();
		taker.setMode(1);
		phone.run(1);
		taker.setMode(3);
		for (int frame = 0; frame < 500 && phone.toasts.size() < 2; frame++)
			phone.frame();
		taker.setRunning(false);
		thread.join();
		assertEquals("once on start, once when the video is made", 2, phone.toasts.size());
		assertEquals("Video ready to share", phone.toasts.get(1));
		File data = Gdx.files.external("data").file();
		String[] frames = Probe.frames(data);
		assertTrue(frames.length > 2);
		assertEquals("scr_00000.png", frames[0]);
		assertEquals("480,800,5/1," + frames.length, Probe.video(new File(data, "video.mp4")));
	}
}
