package phone;

import android.media.AudioRecord;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource;
import org.robolectric.shadows.ShadowAudioRecord.AudioRecordSourceProvider;

/**
 * The phone stand-in's microphone (stubs/phone): it hears the given 16-bit samples from when the
 * game first opens it, then silence, at the real rate of each AudioRecord that listens. A
 * recorder hears from the moment it is opened; a blocking read waits for its samples to be
 * heard; a non-blocking one takes what was heard since the last, as much as it asks for, the
 * latest kept.
 */
public final class Microphone implements AudioRecordSourceProvider {

	private final short[] heard;
	private final Map<AudioRecord, Listening> recorders = new WeakHashMap<>();
	private long openedNanos = -1;

	public Microphone(short[] heard) {
		this.heard = heard;
	}

	/** The samples of a 16-bit PCM WAV file, channels as they are interleaved. */
	static short[] readWav(File wav) throws IOException {
		ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		buffer.position(12);
		while (buffer.remaining() >= 8) {
			int id = buffer.getInt(buffer.position());
			int size = buffer.getInt(buffer.position() + 4);
			buffer.position(buffer.position() + 8);
			if (id == 0x61746164) { // "data"
				short[] samples = new short[Math.min(size, buffer.remaining()) / 2];
				buffer.asShortBuffer().get(samples);
				return samples;
			}
			buffer.position(buffer.position() + size + (size & 1));
		}
		throw new IOException(wav + " holds no PCM data");
	}

	/** Robolectric asks on every read. */
	@Override
	public synchronized AudioRecordSource get(AudioRecord record) {
		if (openedNanos < 0)
			openedNanos = System.nanoTime();
		return recorders.computeIfAbsent(record, r -> new Listening(r.getSampleRate()));
	}

	private synchronized long heardSoFar(int rate) {
		return (System.nanoTime() - openedNanos) * rate / 1_000_000_000L;
	}

	private final class Listening implements AudioRecordSource {
		private final int rate;
		private long position;

		Listening(int rate) {
			this.rate = rate;
			position = heardSoFar(rate);
		}

		@Override
		public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
			long available = heardSoFar(rate) - position;
			if (isBlocking) {
				while (available < size) {
					sleep((size - available) * 1000 / rate + 1);
					available = heardSoFar(rate) - position;
				}
			} else if (available > size) {
				position += available - size;
			}
			int count = (int) Math.min(size, available);
			for (int i = 0; i < count; i++, position++)
				data[offset + i] = position < heard.length ? heard[(int) position] : 0;
			return count;
		}

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
			short[] samples = new short[size / 2];
			int count = readInShortArray(samples, 0, samples.length, isBlocking);
			ByteBuffer.wrap(data, offset, count * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, 0, count);
			return count * 2;
		}

		private void sleep(long millis) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
