/*
 * Runs a loop whose behaviour follows mMode, which other threads change through setMode.
 * DELETE_FILES removes the .png files in external data/ and then idles. CREATE_FILES saves a
 * screenshot named by a five-digit counter about every 40 ms. CREATE_VIDEO asks the game's action
 * resolver to convert the images and then returns to DELETE_FILES. mMode and mIndex are static, so
 * every instance shares them. getMyScreenshot separately reads the current GL frame buffer into a
 * Pixmap.
 */
package com.me.putingame.VideoProcessor;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.me.talkingputin.MyPutinGame;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ScreenShotTaker implements Runnable 
{
	private static final int DELETE_FILES = 0;
	private static final int CREATE_FILES = 1;
	private static final int DO_NOTHING = 2;
	private static final int CREATE_VIDEO = 3;
	boolean mIsRunning = true;
	
	/**
	 * Volatile so that a mode set on another thread is seen by the loop on its next pass.
	 */
	private static volatile int mMode = DELETE_FILES;
	private MyPutinGame mReferencePutinGame = null;
	private static volatile int mIndex = 0;
	
	public ScreenShotTaker(MyPutinGame lPGame)
	{
		mReferencePutinGame = lPGame;
	}
	
	public void setRunning(boolean aBool)
	{
		mIsRunning = aBool;
	}
	
	public void setMode(int aMode)
	{
		System.out.println("/////MODE SET\\\\\\");
		mMode = aMode;
		// Each mode change restarts the numbering, so the next capture run writes from 00000.
		mIndex = 0;
	}
	
	@Override
	public void run() 
	{
				while (mIsRunning)
				{
					// DELETE_FILES is the starting mode, so old frames are deleted as soon as the
					// loop starts.
					if (mMode == DELETE_FILES)
					{
						// Set before deleting, so a mode given to setMode while files are being
						// deleted is not overwritten afterwards.
						mMode = DO_NOTHING;
						DeleteFiles();
					}
					if (mMode == CREATE_VIDEO)
					{
						CreateVideo();
						// The next pass deletes the frames and then goes idle.
						mMode = DELETE_FILES;
						mReferencePutinGame.getActionResolver().showLongToast("Video ready to share");
					}
					if (mMode == CREATE_FILES)
					{
						System.out.println("*************************SCERRNSHOT TAKER RUNNING************************");
						TakeScreenShots();
						try {
							Thread.sleep(40);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}	
					if (mMode == DO_NOTHING)
					{
						try {
							Thread.sleep(200);
							System.out.println("***********SCERRNSHOT TAKER IDLE************");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			
	}
	
	private void CreateVideo()
	{
		mReferencePutinGame.getActionResolver().convertImagesToVideo();
	}
	
	private void DeleteFiles()
	{
		File f = Gdx.files.external("data").file();
		
		      if (f.isDirectory()) {
		          Log.d("LOG", "Delete START");
		          for (final File c : f.listFiles()) {
		        	  Log.d("LOG", c.getAbsolutePath());
		        	  // Only names ending in png are removed, so other files such as an .mp4 stay.
		        	  if (c.getAbsolutePath().endsWith("png")) {
		        		  c.delete();
		        		  Log.d("LOG", "Delete END");
		        	  }
		          }
		      }
	}
	
	private void TakeScreenShots()
	{
		Log.d("LOG", "Screenshot Take START");
		try 
		{
			String lStr = String.format("%05d",  mIndex);
			System.out.println(lStr);
			System.out.println("::::::::::::::::::::::::::::::::::*******************************************:::::::::::::::::::::::::::::::::::::::::::::::::::::::");
			// Incremented before saving, so a failed save still uses up its number.
			mIndex++;
			ScreenshotSaver.saveExternalCacheScreenshot(lStr);
		} 
		catch (IOException e) 
		{
			Log.d("LOG", "Error save screenshot");
			e.printStackTrace();
		}
		Log.d("LOG", "File Created");
	}
	
	public void saveExternalCacheScreenshot (String baseName) throws IOException 
	{
		ScreenshotSaver.saveExternalCacheScreenshot(baseName);
	}
	
	public Pixmap getMyScreenshot (int x, int y, int w, int h, boolean yDown) 
	{
	    // Packing alignment 1 makes each row exactly w * 4 bytes, which the row copy below relies
	    // on.
	    Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);

	    Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
	    ByteBuffer pixels = pixmap.getPixels();
	    
	    Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
	    
	    final int numBytes = w * h * 4;
	    byte[] lines = new byte[numBytes];
	    
	    if (yDown) 
	    {
	        // Flip y from GL convention to screen coordinates convention
	        final int numBytesPerLine = w * 4;
	        for (int i = 0; i < h; i++) 
	        {
	            // Row i takes GL row h - i - 1: with h = 3, row 0 comes from GL row 2 and row 2
	            // from GL row 0.
	            pixels.position((h - i - 1) * numBytesPerLine);
	            pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
	        }
	        pixels.clear();
	        pixels.put(lines);
	    } 
	    else 
	    {
	        pixels.clear();
	        pixels.get(lines);
	    }
	    
	    return pixmap;
	}
}
