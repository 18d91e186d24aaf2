/*
 * Robolectric tests of the main screen's keys. Each test launches MainActivity through Screens,
 * presses keys with synthetic touch events, and then checks one of two things: the note messages
 * captured by Screens.Notes, which takes the place of the activity's recvMain receiver, or the
 * audio collected from AudioTrack writes by Screens.Sound. Captured notes are compared against the
 * on/off pairs built by expected, so every tap must give exactly one note-on followed by one
 * note-off. Transpose is chosen on the options screen, which each test leaves through Screens.back
 * before playing keys.
 */
package learn.read.music.MusicInstruments_lite;

import static learn.read.music.MusicInstruments_lite.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	/**
	 * Installs a fresh Notes recorder before tapping, so the returned list holds only the messages
	 * from these taps; each tap is a down touch then an up touch, with the main looper idled after
	 * each.
	 */
	private static List<String> play(MainActivity main, int... keys) {
		Screens.Notes notes = Screens.Notes.listen(main);
		for (int key : keys)
			Screens.tap(main.findViewById(key));
		return notes.sent;
	}

	/**
	 * Builds what one tap per note yields: for 60, 62 it gives on 60, off 60, on 62, off 62; with
	 * no notes the list is empty.
	 */
	private static List<String> expected(int... notes) {
		List<String> sent = new ArrayList<>();
		for (int note : notes)
			sent.addAll(Arrays.asList("on " + note, "off " + note));
		return sent;
	}

	@Test
	public void whiteKeysSoundTheirNotesOnPressAndReleaseThemOnLift() {
		MainActivity main = Screens.launch().get();
		// The same letter C, an octave apart: C1 sounds 72, C2 60 and C3 48, so a higher key
		// number is a lower octave, 12 semitones per step.
		assertEquals(expected(72, 60, 48), play(main, R.id.btnKeyC1, R.id.btnKeyC2, R.id.btnKeyC3));
		// C2 to B2 give the natural notes of one octave, 60 to 71, skipping the semitones that
		// belong to the black keys.
		assertEquals(expected(60, 62, 64, 65, 67, 69, 71), play(main, R.id.btnKeyC2, R.id.btnKeyD2,
				R.id.btnKeyE2, R.id.btnKeyF2, R.id.btnKeyG2, R.id.btnKeyA2, R.id.btnKeyB2));
	}

	@Test
	public void blackKeysSoundTheSharps() {
		MainActivity main = Screens.launch().get();
		// Each black key sounds the semitone above its white neighbour in the same octave: C2
		// gives 61, C1 gives 73 (61 plus 12), A3 gives 58 (70 minus 12).
		assertEquals(expected(61, 63, 66, 68, 70, 73, 58), play(main, R.id.btnBlackKeyC2, R.id.btnBlackKeyD2,
				R.id.btnBlackKeyF2, R.id.btnBlackKeyG2, R.id.btnBlackKeyA2, R.id.btnBlackKeyC1, R.id.btnBlackKeyA3));
	}

	@Test
	public void transposeFromOptionsShiftsEveryNoteAcrossOctaves() {
		MainActivity main = Screens.launch().get();
		// Each row is a shift followed by the notes expected for C2, B2 and C3: a shift of +2
		// moves 60, 71, 48 to 62, 73, 50, and -12 moves them to 48, 59, 36.
		for (int[] shift : new int[][] { { 2, 62, 73, 50 }, { -12, 48, 59, 36 } }) {
			ActivityController<OptionsActivity> options = Screens.openOptions(main);
			((NumberPicker) options.get().findViewById(R.id.npTranspose)).setValue(12 + shift[0]);
			Screens.back(options);
			assertEquals(expected(shift[1], shift[2], shift[3]), play(main, R.id.btnKeyC2, R.id.btnKeyB2, R.id.btnKeyC3));
		}
	}

	@Test
	public void optionsButtonOpensOptionsOnceAndSoundsNothing() {
		MainActivity main = Screens.launch().get();
		// Touching the options button and the blank sends no note message at all.
		assertEquals(expected(), play(main, R.id.btnOptions2, R.id.btnBlank3));
		// The options tap starts OptionsActivity exactly once: the first read returns its intent
		// and the second finds nothing left.
		assertEquals(OptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void keysSoundThroughTheSynthesizerUntilLifted() throws Exception {
		// Stored before launch, so the activity reads this instrument when it starts.
		Screens.settings().edit().putInt("Instrument", ePiano.instrument.organ1.ordinal()).commit();
		MainActivity main = Screens.launch().get();
		Screens.Sound sound = Screens.Sound.listen();
		try {
			// Each entry pairs a key with its expected pitch in Hz: middle C 261.6, the C above it
			// 523.3, and C sharp 277.2.
			Object[][] keys = { { R.id.btnKeyC2, 261.6 }, { R.id.btnKeyC1, 523.3 }, { R.id.btnBlackKeyC2, 277.2 } };
			for (Object[] key : keys) {
				touch(main.findViewById((Integer) key[0]), MotionEvent.ACTION_DOWN);
				// After 400 ms of holding, the last 4096 frames of the loudest track must be
				// within 3 percent of the expected pitch.
				double[] held = sound.last(400);
				assertEquals((Double) key[1], Screens.Sound.pitch(held), (Double) key[1] * 0.03);
				touch(main.findViewById((Integer) key[0]), MotionEvent.ACTION_UP);
				double[] lifted = sound.last(1500);
				// 1.5 s after lifting, the RMS level must fall below a twentieth of the held
				// level, so a note that keeps sounding fails.
				assertTrue(Screens.Sound.level(lifted) < Screens.Sound.level(held) / 20);
			}
		} finally {
			sound.stop();
		}
	}

	/**
	 * Counts live threads named SoftSynthesizer across the whole JVM.
	 */
	private static long synthesizers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("SoftSynthesizer")).count();
	}

	@Test
	public void leavingTheKeyboardClosesItsSynthesizer() throws Exception {
		// Counting before the launch lets the check hold even if such threads from other tests are
		// still alive.
		long before = synthesizers();
		ActivityController<MainActivity> main = Screens.launch();
		assertEquals(before + 1, synthesizers());
		main.pause().stop().destroy();
		// The pause gives the thread time to end after destroy, since only live threads are
		// counted.
		Thread.sleep(500);
		assertEquals(before, synthesizers());
	}
}
