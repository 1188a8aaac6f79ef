package com.me.putingame.VideoProcessor;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Copies the binary stored as the asset "ffmpeg.png" into the app data directory, makes it
 * executable and runs it.
 */
public class Encoder {

	public Encoder()
	{
		Log.d("LOG", "Start read in memory FFMPEG");

        Log.d("LOG", "Start read in memory FFMPEG");
		
		InputStream  in = Gdx.files.internal("ffmpeg.png").read();
		
		Log.d("LOG", "End read in memory FFMPEG");
		
		OutputStream outF;
		try {
			outF = new FileOutputStream("/data/data/com.me.putingame.VideoProcessor/ffmpeg");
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
		}
		
		Log.d("LOG", "copy succedded");
		
         Runtime rt = Runtime.getRuntime();
         Log.d("LOG", "start chmod");
         
         try {
         // Mode 700 gives the owner read, write and execute and nobody else any access. Without
         // execute permission the exec calls cannot start the binary.
         Process process = rt.exec("chmod 700 /data/data/com.me.putingame.VideoProcessor/ffmpeg");
         
         rt.exec("/data/data/com.me.putingame.VideoProcessor/ffmpeg");
         
         new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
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
         
         } catch (IOException e) 
         {
			e.printStackTrace();
         }
         
         System.out.print("RSYNC FINISHED\n");
	}
	
	/**
	 * Starts the binary with no arguments and does not wait for it or read its output.
	 */
	public void encodePNGFiles()
	{
		  try 
		  {
			    Runtime rt = Runtime.getRuntime();
			    
			    Log.d("tag", "start exec");
			    
			    rt.exec("/data/data/com.me.putingame.VideoProcessor/ffmpeg");

			    
			    Log.d("tag", "Finish exec");
			  }
			  catch (IOException e)
			  {
			      Log.e("tag", "Failed to execute file: " +  "ffmpeg", e);
			  }
	}
}
