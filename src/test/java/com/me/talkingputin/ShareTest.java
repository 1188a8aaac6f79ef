/*
 * Asks to share before any video exists, then records one and taps both share buttons. Each
 * network must receive the path of data/video.mp4, and the toasts must come in the listed order.
 */
package com.me.talkingputin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.pridanex.mjpegffmpeg.SocialNetwork;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareScreenHandsTheVideoToEachNetwork() {
		Phone phone = Phone.launch(480, 800, new short[0]);
		phone.run(1.5);
		// No video exists yet, so this must only toast "Record a video first", the first toast in
		// the list.
		MyPutinGame.getInstance().getActionResolver().FacebookLogin();
		phone.frame();
		phone.tap(60, 100);
		phone.run(1.5);
		phone.tap(60, 100);
		assertTrue(phone.runUntilScene(12, 10));
		phone.tap(240, 195);
		phone.frame();
		phone.tap(240, 280);
		phone.frame();
		String video = Gdx.files.external("data/video.mp4").file().getPath();
		// SocialNetwork.shared logs one "network: path" entry per share.
		assertEquals(Arrays.asList("Facebook: " + video, "Twitter: " + video), SocialNetwork.shared);
		assertEquals(Arrays.asList("Record a video first", "Processing Data...", "Processing Video...",
				"Video shared on Facebook", "Video shared on Twitter"), phone.toasts);
	}
}
