package learn.read.music.MusicInstruments_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.midi.MidiMessage;

import learn.read.music.midi.Receiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app's screens as a user would, and listens to what it plays. */
final class Screens {
	private Screens() {
	}

	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	static ActivityController<MainActivity> launch() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Builds the activity that the given one started last. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
	}

	/** Opens the options screen with a tap on the main screen's options button. */
	static ActivityController<OptionsActivity> openOptions(MainActivity main) {
		main.findViewById(R.id.btnOptions2).performClick();
		return next(main, OptionsActivity.class);
	}

	/** Leaves the options screen with the back button, as a user does. */
	static void back(ActivityController<OptionsActivity> options) {
		options.get().onBackPressed();
		options.pause().stop().destroy();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void touch(View key, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, key.getWidth() / 2f, key.getHeight() / 2f, 0);
		key.dispatchTouchEvent(event);
		event.recycle();
		ShadowLooper.idleMainLooper();
	}

	static void tap(View key) {
		touch(key, MotionEvent.ACTION_DOWN);
		touch(key, MotionEvent.ACTION_UP);
	}

	/** The first button under root that shows the given text. */
	static View button(View root, String text) {
		if (root instanceof Button && ((Button) root).getText().toString().equals(text))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = button(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Records the command and note of each message the keys send, in place of the synthesizer. */
	static final class Notes implements Receiver {
		final List<String> sent = new ArrayList<>();

		static Notes listen(MainActivity main) {
			Notes notes = new Notes();
			main.recvMain = notes;
			return notes;
		}

		@Override
		public void send(MidiMessage message, long timeStamp) {
			byte[] data = message.getMessage();
			sent.add((data[0] & 0xF0) == 0x90 ? "on " + data[1] : "off " + data[1]);
		}

		@Override
		public void close() {
		}
	}

	/** Collects the 16 bit stereo sound written to every AudioTrack. */
	static final class Sound implements ShadowAudioTrack.OnAudioDataWrittenListener {
		private final Map<AudioTrack, ByteArrayOutputStream> tracks = new HashMap<>();

		static Sound listen() {
			Sound sound = new Sound();
			ShadowAudioTrack.addAudioDataListener(sound);
			return sound;
		}

		@Override
		public synchronized void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
			tracks.computeIfAbsent(track, t -> new ByteArrayOutputStream()).write(data, 0, data.length);
		}

		/** The left channel of the loudest track's last 4096 frames, after waiting the given time. */
		double[] last(long millis) throws InterruptedException {
			Thread.sleep(millis);
			double[] loudest = new double[4096];
			synchronized (this) {
				for (ByteArrayOutputStream out : tracks.values()) {
					byte[] bytes = out.toByteArray();
					if (bytes.length < 4 * 4096)
						continue;
					double[] left = new double[4096];
					for (int i = 0, at = bytes.length - 4 * 4096; i < 4096; i++, at += 4)
						left[i] = (short) ((bytes[at] & 0xFF) | (bytes[at + 1] << 8)) / 32768.0;
					if (level(left) > level(loudest))
						loudest = left;
				}
			}
			return loudest;
		}

		static double level(double[] samples) {
			double sum = 0;
			for (double s : samples)
				sum += s * s;
			return Math.sqrt(sum / samples.length);
		}

		/** The fundamental frequency in Hz, by autocorrelation, of samples at 44.1 kHz. */
		static double pitch(double[] samples) {
			double[] r = new double[1000];
			double best = 0;
			for (int lag = 20; lag < r.length; lag++) {
				for (int i = 0; i + lag < samples.length; i++)
					r[lag] += samples[i] * samples[i + lag];
				best = Math.max(best, r[lag]);
			}
			for (int lag = 21; lag < r.length - 1; lag++)
				if (r[lag] >= 0.9 * best && r[lag] >= r[lag - 1] && r[lag] >= r[lag + 1])
					return 44100.0 / lag;
			return 0;
		}

		void stop() {
			ShadowAudioTrack.removeAudioDataListener(this);
		}
	}
}
