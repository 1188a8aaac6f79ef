package com.me.putingame.VideoProcessor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * One frame of a recording: prepare() reads the screen on the render thread, then run() saves it
 * on a pool thread as the next numbered PNG in external data/ (scr_00000.png, scr_00001.png, ...
 * as ScreenShotTaker names them).
 */
public class ScreenShot implements Runnable {

	/**
	 * Prepared jobs not yet finished. The render thread waits for 0, so no job needs that thread to
	 * finish.
	 */
	public static volatile int numberThreads = 0;

	private static int nextIndex = 0;

	private final float mPauseMillis;
	private Pixmap mPixmap;
	private String mName;

	/**
	 * @param pauseMillis how long the pool thread rests after saving, as ScreenShotTaker rests
	 *        40 ms after each capture
	 */
	public ScreenShot(float pauseMillis)
	{
		mPauseMillis = pauseMillis;
	}

	/**
	 * With no job pending, numbering goes on after the frames already in the folder, so a new
	 * recording into the emptied folder starts again at 00000.
	 */
	public void prepare()
	{
		synchronized (ScreenShot.class) {
			if (numberThreads == 0) {
				nextIndex = 0;
				for (FileHandle f : Gdx.files.external("data").list())
					if (f.name().matches("scr_\\d{5}\\.png"))
						nextIndex++;
			}
			mName = String.format("%05d", nextIndex++);
			numberThreads++;
		}
		mPixmap = ScreenshotSaver.readScreen();
	}

	@Override
	public void run()
	{
		try {
			ScreenshotSaver.writeScreenshot(mName, mPixmap);
			Thread.sleep((long) mPauseMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			synchronized (ScreenShot.class) {
				numberThreads--;
			}
		}
	}
}
