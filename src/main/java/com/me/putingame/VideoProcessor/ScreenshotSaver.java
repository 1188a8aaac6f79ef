package com.me.putingame.VideoProcessor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Saves the screen as external data/scr_NAME.png. Reading the screen needs the render thread;
 * writing the PNG does not, so ScreenShot does the two apart.
 */
public class ScreenshotSaver {

	public static void saveExternalCacheScreenshot (String baseName) throws IOException 
	{
		writeScreenshot(baseName, readScreen());
	}

	/**
	 * The screen's pixels, rows top-down as a PNG wants them; on the render thread only.
	 */
	static Pixmap readScreen ()
	{
	    // An alignment of 1 packs rows tightly at width*4 bytes, which matches numBytesPerLine
	    // below.
	    Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);

	    Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
	    ByteBuffer pixels = pixmap.getPixels();
	    Gdx.gl.glReadPixels(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 
	                    GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
	    
		final int numBytes = Gdx.graphics.getWidth() * Gdx.graphics.getHeight() * 4;
	    byte[] lines = new byte[numBytes];
	    final int numBytesPerLine = Gdx.graphics.getWidth() * 4;
	    for (int i = 0; i < Gdx.graphics.getHeight(); i++) 
	    {
	        // GL returns rows bottom-up. Output row i takes GL row height-1-i, so with height 480
	        // row 0 gets GL row 479.
	        pixels.position((Gdx.graphics.getHeight() - i - 1) * numBytesPerLine);
	        pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
	    }
	    // Resets the position to 0 so put overwrites the buffer from the start.
	    pixels.clear();
	    pixels.put(lines);
	    return pixmap;
	}

	/**
	 * Writes the pixmap as external data/scr_NAME.png and disposes it.
	 */
	static void writeScreenshot (String baseName, Pixmap pixmap)
	{
	    FileHandle file = Gdx.files.external("data/scr_" + baseName + ".png");
	    PixmapIO.writePNG(file, pixmap);   
	    pixmap.dispose();
	}
}
