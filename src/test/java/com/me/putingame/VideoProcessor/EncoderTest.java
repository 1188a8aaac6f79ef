/*
 * Writes three blank 64×48 PNGs named the way ScreenShot numbers frames, once MainActivity is set
 * up. It then checks that an executable ffmpeg sits in local storage and that encodePNGFiles turns
 * the frames into a video that ffprobe reads as 64×48, 5 fps, 3 frames.
 */
package com.me.putingame.VideoProcessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.pridanex.mjpegffmpeg.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import phone.Probe;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

	@Test
	public void installsTheBundledFfmpegAndEncodesTheFrames() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		for (int i = 0; i < 3; i++) {
			Pixmap frame = new Pixmap(64, 48, Pixmap.Format.RGBA8888);
			// "scr_0000" + i yields scr_00000 to scr_00002, the five-digit names that prepare()
			// gives.
			PixmapIO.writePNG(Gdx.files.external("data/scr_0000" + i + ".png"), frame);
			frame.dispose();
		}
		Encoder encoder = new Encoder();
		assertTrue(Gdx.files.local("ffmpeg").file().canExecute());
		encoder.encodePNGFiles();
		// Probe.video answers "width,height,frame rate,frames", so 5/1 is the rate and 3 is the
		// frame count.
		assertEquals("64,48,5/1,3", Probe.video(Gdx.files.external(Encoder.VIDEO).file()));
	}
}
