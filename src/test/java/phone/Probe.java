package phone;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** What ffprobe reads of a video. */
public final class Probe {

	/** "width,height,frame rate,frames" of the video's first stream. */
	public static String video(File video) throws IOException, InterruptedException {
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-count_frames",
				"-show_entries", "stream=width,height,r_frame_rate,nb_read_frames", "-of", "csv=p=0",
				video.getPath()).redirectErrorStream(true).start();
		String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		probe.waitFor();
		return out;
	}

	/** The numbered frames in the folder. */
	public static String[] frames(File folder) {
		String[] frames = folder.list((dir, name) -> name.matches("scr_\\d{5}\\.png"));
		java.util.Arrays.sort(frames);
		return frames;
	}
}
