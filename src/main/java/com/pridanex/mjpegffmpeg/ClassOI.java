/*
 * Static helpers over the app's private file storage: one writes a string to a named file, the
 * other reports whether it can be opened.
 */
package com.pridanex.mjpegffmpeg;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClassOI {

	public static void writeToFile(Context context, String string, String FILENAME) {
	    FileOutputStream fos;
	    try {
	        // MODE_PRIVATE replaces earlier content; any failure is silently swallowed.
	        fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
	        fos.write(string.getBytes());
	        fos.close();
	    }
	    catch (Exception e) { }
	}

	public static boolean checkFileExists(Context ctx, String FILENAME) {
	    boolean fileExists = false;
		try {
	        FileInputStream fin = ctx.openFileInput(FILENAME);
	        try {
	            fin.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        // Reached only after a successful open, so true even if close failed.
	        fileExists = true;
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }
	    return fileExists;
	}
	
}
