package phone;

/** What the tests' microphone hears. */
public final class Sounds {

	/** Silence, then a loud 300 Hz tone, at the game's 44100 Hz. */
	public static short[] speech(double silenceSeconds, double toneSeconds) {
		int silence = (int) (silenceSeconds * 44100);
		short[] samples = new short[silence + (int) (toneSeconds * 44100)];
		for (int i = silence; i < samples.length; i++)
			samples[i] = (short) (12000 * Math.sin(2 * Math.PI * 300 * i / 44100.0));
		return samples;
	}
}
