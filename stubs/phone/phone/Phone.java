package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.me.talkingputin.MyPutinGame;
import com.pridanex.mjpegffmpeg.MainActivity;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone stand-in (stubs/phone): launches MainActivity under Robolectric on a screen of the
 * given size and stands in for its GPU, screen, touch panel, microphone and speaker. No GL thread
 * gets a surface here, so the stand-in drives libGDX's own AndroidGraphics on the main thread, a
 * frame about every 40 ms; its GL answers as a GPU that draws nothing would (read pixels stay
 * blank). What the phone shows besides the game is printed as lines that begin with "phone: "
 * and kept for tests: the scene (MyPutinGame's state) on the first frame and on each change,
 * toasts, dialogs, started activities and what the speaker plays.
 */
public final class Phone {

	public static final long FRAME_MILLIS = 40;

	public final MainActivity activity;
	private final ActivityController<MainActivity> controller;
	public final List<Integer> scenes = new ArrayList<>();
	public final List<String> toasts = new ArrayList<>();
	public final List<String> dialogs = new ArrayList<>();
	public final List<Intent> started = new ArrayList<>();
	/** What the speaker played, a buffer each: {bytes, sample rate}. */
	public final List<int[]> speaker = Collections.synchronizedList(new ArrayList<>());

	private final AndroidGraphics graphics;
	private final View view;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) ->
					method.getName().equals("glGetString") ? "OpenGL ES 2.0 phone stand-in" : null);
	private final long launched;
	private long lastFrame;
	private int toastsSeen;
	private int dialogsSeen;

	/**
	 * A GPU that draws nothing: every shader compiles and links, each object it makes is number 1,
	 * every other call answers 0.
	 */
	static final GL20 GPU = (GL20) Proxy.newProxyInstance(Phone.class.getClassLoader(),
			new Class<?>[] { GL20.class }, (proxy, method, args) -> {
				String name = method.getName();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int pname = (Integer) args[1];
					((IntBuffer) args[2]).put(0,
							pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					return null;
				}
				Class<?> type = method.getReturnType();
				return type == String.class ? "" : type == boolean.class ? false
						: type == int.class ? (name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0) : null;
			});

	/**
	 * Launches MainActivity on a screen of width x height pixels, whose microphone hears the
	 * given 16-bit samples, from when the game first opens it, and silence after them.
	 */
	public static Phone launch(int width, int height, short[] heard) {
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-port-mdpi");
		ShadowAudioRecord.setSourceProvider(new Microphone(heard));
		return new Phone(width, height);
	}

	private Phone(int width, int height) {
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			speaker.add(new int[] { data.length, format.getSampleRate() });
			System.out.println("phone: speaker " + data.length + " bytes at " + format.getSampleRate() + " Hz");
		});
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		graphics.onSurfaceCreated(gl, null);
		graphics.setGL20(GPU);
		graphics.onSurfaceChanged(gl, width, height);
		launched = lastFrame = System.currentTimeMillis();
	}

	/** Seconds since the game was created. */
	public double seconds() {
		return (System.currentTimeMillis() - launched) / 1000.0;
	}

	/**
	 * Draws the next frame, FRAME_MILLIS after the last one, and runs what it posted. Once the
	 * activity is finishing, the phone closes it.
	 */
	public void frame() {
		long wait = lastFrame + FRAME_MILLIS - System.currentTimeMillis();
		if (wait > 0)
			sleep(wait);
		lastFrame = System.currentTimeMillis();
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
		report();
		if (activity.isFinishing())
			close();
	}

	/**
	 * Pauses and destroys the activity as a phone does. libGDX waits there for its GL thread to
	 * draw a frame, which pauses the game and then disposes it, so a thread draws frames meanwhile.
	 */
	private void close() {
		Thread glThread = new Thread(() -> {
			while (!controller.get().isDestroyed()) {
				graphics.onDrawFrame(gl);
				sleep(FRAME_MILLIS);
			}
		}, "phone GL");
		glThread.start();
		controller.pause().stop().destroy();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		report();
	}

	/** Frames for the given seconds, or until the activity is finishing. */
	public void run(double seconds) {
		long until = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < until && !activity.isFinishing())
			frame();
	}

	/** Frames until the scene is the given one, for at most the given seconds; true if it came. */
	public boolean runUntilScene(int scene, double seconds) {
		long until = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < until && !activity.isFinishing()) {
			frame();
			if (MyPutinGame.getInstance().getmAnimation() == scene)
				return true;
		}
		return false;
	}

	/** A real sleep: Robolectric's SystemClock.sleep only moves its own clock. */
	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void swipe(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void report() {
		int scene = MyPutinGame.getInstance().getmAnimation();
		if (scenes.isEmpty() || scenes.get(scenes.size() - 1) != scene) {
			scenes.add(scene);
			System.out.println("phone: scene " + scene);
		}
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < shown.size(); toastsSeen++) {
			String text = ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text");
			toasts.add(text);
			System.out.println("phone: toast " + text);
		}
		List<Dialog> dialogsShown = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogsShown.size(); dialogsSeen++) {
			AlertDialog dialog = (AlertDialog) dialogsShown.get(dialogsSeen);
			String text = shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage();
			dialogs.add(text);
			System.out.println("phone: dialog " + text);
		}
		List<Intent> newest = new ArrayList<>();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			newest.add(0, intent);
		for (Intent oldest : newest) {
			started.add(oldest);
			System.out.println("phone: started " + oldest);
		}
	}
}
