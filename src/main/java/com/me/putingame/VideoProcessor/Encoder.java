package com.me.putingame.VideoProcessor;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Copies the binary stored as the asset "ffmpeg.png" into the app's own folder, makes it
 * executable and runs it.
 */
public class Encoder {

	/** The video made of the frames, beside them in external data/. */
	public static final String VIDEO = "data/video.mp4";

	private final String mFfmpeg = Gdx.files.local("ffmpeg").file().getAbsolutePath();

	public Encoder()
	{
		Log.d("LOG", "Start read in memory FFMPEG");

        Log.d("LOG", "Start read in memory FFMPEG");
		
		InputStream  in = Gdx.files.internal("ffmpeg.png").read();
		
		Log.d("LOG", "End read in memory FFMPEG");
		
		OutputStream outF;
		try {
			outF = new FileOutputStream(mFfmpeg);
			Log.d("LOG", "Start output stream");
			
			byte[] buf = new byte[1024];
			int len;
			// Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the loop.
			while ((len=in.read(buf))>0){
			    outF.write(buf,0,len);
			}
			in.close();
			
			Log.d("LOG", "End write output stream");
			outF.flush();
	        outF.close();
			
		} catch (IOException e) {
			Log.d("LOG", "Eror write output stream");
			e.printStackTrace();
			return;
		}
		
		Log.d("LOG", "copy succedded");
		
         Runtime rt = Runtime.getRuntime();
         Log.d("LOG", "start chmod");
         
         try {
         // Mode 700 gives the owner read, write and execute and nobody else any access. Without
         // execute permission the exec calls cannot start the binary.
         Process process = rt.exec("chmod 700 " + mFfmpeg);
         
         BufferedReader intr = new BufferedReader(new InputStreamReader(process.getInputStream()));
         
         String line;
         
         // Drains the chmod process's output until it closes, then waits for it to exit.
         while ((line = intr.readLine()) != null) {
             System.out.println(line);
         }
         System.out.println("Done reading");
         try {
             process.waitFor();
         }catch (InterruptedException e) {
             e.printStackTrace();
         }
         
         // Started once chmod has ended, as it can't start before.
         rt.exec(mFfmpeg);
         
         } catch (IOException e) 
         {
			e.printStackTrace();
         }
         
         System.out.print("RSYNC FINISHED\n");
	}
	
	/**
	 * Makes the numbered frames of external data/, one per 0.2 s, into the VIDEO, and returns
	 * once ffmpeg has finished; its output goes to the app's own.
	 */
	public void encodePNGFiles()
	{
		  try 
		  {
			    String frames = Gdx.files.external("data/scr_%05d.png").file().getAbsolutePath();
			    
			    Log.d("tag", "start exec");
			    
			    int exit = new ProcessBuilder(mFfmpeg, "-nostdin", "-y", "-r", "5", "-i", frames,
			    		"-pix_fmt", "yuv420p", Gdx.files.external(VIDEO).file().getAbsolutePath())
			    		.inheritIO().start().waitFor();

			    
			    Log.d("tag", "Finish exec " + exit);
			  }
			  catch (IOException e)
			  {
			      Log.e("tag", "Failed to execute file: " +  "ffmpeg", e);
			  }
			  catch (InterruptedException e)
			  {
			      Log.e("tag", "Interrupted: " +  "ffmpeg", e);
			  }
	}
}
