package phone;

import com.badlogic.gdx.Gdx;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start on the phone stand-in (stubs/phone), run by the README's start command:
 * -Dscreen=WxH (480x800), -Dseconds=N (10), -Dtouches=FILE with lines "SECOND tap X Y",
 * "SECOND swipe X1 Y1 X2 Y2" or "SECOND back", and -Dmic=FILE.wav, 16-bit mono PCM at the game's
 * 44100 Hz, which the microphone hears. It stops once the activity is finishing, and keeps the
 * app's external data/ (frames and video) in target/phone/data.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String[] screen = System.getProperty("screen", "480x800").split("x");
		double seconds = Double.parseDouble(System.getProperty("seconds", "10"));
		String mic = System.getProperty("mic");
		String touches = System.getProperty("touches");
		List<String[]> script = new ArrayList<>();
		if (touches != null)
			for (String line : Files.readAllLines(new File(touches).toPath()))
				if (!line.isBlank())
					script.add(line.trim().split("\\s+"));
		Phone phone = Phone.launch(Integer.parseInt(screen[0]), Integer.parseInt(screen[1]),
				mic == null ? new short[0] : Microphone.readWav(new File(mic)));
		int next = 0;
		while (phone.seconds() < seconds && !phone.activity.isFinishing()) {
			for (; next < script.size() && Double.parseDouble(script.get(next)[0]) <= phone.seconds(); next++)
				act(phone, script.get(next));
			phone.frame();
		}
		keep(Gdx.files.external("data").file(), new File("target/phone/data"));
	}

	/** Robolectric deletes the app's folders after the run: the phone's external data/ is kept. */
	private static void keep(File data, File kept) throws IOException {
		kept.mkdirs();
		for (File old : kept.listFiles())
			old.delete();
		File[] files = data.listFiles();
		if (files == null)
			return;
		for (File file : files)
			Files.copy(file.toPath(), new File(kept, file.getName()).toPath());
		System.out.println("phone: external data/ kept in " + kept);
	}

	private static void act(Phone phone, String[] touch) {
		System.out.println("phone: " + String.join(" ", touch));
		switch (touch[1]) {
		case "tap":
			phone.tap(Integer.parseInt(touch[2]), Integer.parseInt(touch[3]));
			break;
		case "swipe":
			phone.swipe(Integer.parseInt(touch[2]), Integer.parseInt(touch[3]), Integer.parseInt(touch[4]),
					Integer.parseInt(touch[5]));
			break;
		case "back":
			phone.back();
			break;
		default:
			throw new IllegalArgumentException("no such touch: " + String.join(" ", touch));
		}
	}
}
