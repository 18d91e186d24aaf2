/*
 * Checks the options screen in both directions. First, that it shows the values stored in the
 * shared settings and the current stream volume. Second, that the choices made on it reach the
 * main screen's labels, its picture and the synthesizer program once the user goes back. The
 * helpers read a checkbox state, the drawable that a background was made from, and the channel 0
 * program of MainActivity's private synth field. choose clicks the given ids in order and sets
 * transpose before leaving.
 */
package learn.read.music.MusicInstruments_lite;

import static learn.read.music.MusicInstruments_lite.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import java.lang.reflect.Field;

import learn.read.music.media.SoftSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private static boolean checked(Activity activity, int id) {
		return ((CompoundButton) activity.findViewById(id)).isChecked();
	}

	private static int picture(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	private static int program(MainActivity main) throws Exception {
		// Reads the private field by its name, so the name here must match the field in
		// MainActivity.
		Field synth = MainActivity.class.getDeclaredField("synth");
		synth.setAccessible(true);
		return ((SoftSynthesizer) synth.get(main)).getChannels()[0].getProgram();
	}

	private static AudioManager audio() {
		return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	}

	/** Chooses on the options screen, then goes back to the main screen. */
	private static void choose(MainActivity main, int transpose, int... ids) {
		ActivityController<OptionsActivity> options = Screens.openOptions(main);
		for (int id : ids)
			options.get().findViewById(id).performClick();
		((NumberPicker) options.get().findViewById(R.id.npTranspose)).setValue(transpose);
		Screens.back(options);
	}

	@Test
	public void optionsScreenShowsTheCurrentSettings() {
		// AltNotation 4 appears as the Do Re Mi choice and Transpose 15 as picker value 15, while
		// HideNoteLetters blanks the key labels.
		Screens.settings().edit().putInt("Instrument", ePiano.instrument.violin.ordinal()).putInt("AltNotation", 4)
				.putInt("Transpose", 15).putBoolean("HideNoteLetters", true).commit();
		audio().setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		// The rate button follows this static flag at the moment options opens, as the screen
		// reopened at the end shows.
		ePiano.bolDisplayRateButton = false;
		MainActivity main = Screens.launch().get();
		assertEquals("", text(main, R.id.txtC1));

		OptionsActivity options = Screens.openOptions(main).get();
		assertEquals(15, ((NumberPicker) options.findViewById(R.id.npTranspose)).getValue());
		SeekBar volume = options.findViewById(R.id.skVolume);
		assertEquals(7, volume.getProgress());
		// The bar's range is the music stream's maximum, and its position is the current volume.
		assertEquals(audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
		assertTrue(checked(options, R.id.DoReMiFaSolLaSi) && !checked(options, R.id.none));
		assertTrue(checked(options, R.id.violin) && !checked(options, R.id.bird));
		assertTrue(checked(options, R.id.chkbxHideLetters));
		assertEquals(View.GONE, options.findViewById(R.id.btnRating).getVisibility());

		ePiano.bolDisplayRateButton = true;
		assertEquals(View.VISIBLE, Screens.openOptions(main).get().findViewById(R.id.btnRating).getVisibility());
	}

	@Test
	public void choicesApplyToTheMainScreenWhenLeavingOptions() throws Exception {
		MainActivity main = Screens.launch().get();
		// Violin is stored as Instrument 40, which is also channel 0's program; CDEFGAH is stored
		// as AltNotation 2 and names B as H.
		choose(main, 15, R.id.violin, R.id.CDEFGAH);
		assertEquals("C", text(main, R.id.txtC1));
		assertEquals("H", text(main, R.id.txtB3));
		assertEquals(R.drawable.violin, picture(main, R.id.btnAnswer4));
		assertEquals(40, program(main));
		assertEquals(40, Screens.settings().getInt("Instrument", -1));
		assertEquals(2, Screens.settings().getInt("AltNotation", -1));
		assertEquals(15, Screens.settings().getInt("Transpose", -1));

		// Saw changes the program to 81, and Do Re Mi names C Do and E Mi.
		choose(main, 15, R.id.DoReMiFaSolLaSi, R.id.saw);
		assertEquals("Do", text(main, R.id.txtC1));
		assertEquals("Mi", text(main, R.id.txtE2));
		assertEquals(R.drawable.saw, picture(main, R.id.btnAnswer4));
		assertEquals(81, program(main));

		// Checking Hide letters blanks the labels and stores HideNoteLetters as true.
		choose(main, 15, R.id.chkbxHideLetters);
		assertEquals("", text(main, R.id.txtC1));
		assertTrue(Screens.settings().getBoolean("HideNoteLetters", false));
	}

	@Test
	public void volumeBarSetsTheMusicStreamVolume() {
		OptionsActivity options = Screens.openOptions(Screens.launch().get()).get();
		((SeekBar) options.findViewById(R.id.skVolume)).setProgress(5);
		// Moving the bar changes the music stream volume at once, without leaving the screen.
		assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void settingsAreKeptAcrossLaunches() throws Exception {
		ActivityController<MainActivity> first = Screens.launch();
		assertEquals("C", text(first.get(), R.id.txtC1));
		assertEquals(R.drawable.bird, picture(first.get(), R.id.btnAnswer4));
		// With no settings stored, the defaults are letter names, the bird picture and program
		// 123.
		assertEquals(123, program(first.get()));

		// Picker value 9 means a shift of minus 3, which the second launch reads back as
		// transpose.n3.
		choose(first.get(), 9, R.id.cello, R.id.SaReGaMaPaDhaNi);
		// What the options screen saved is gone: leaving the main screen saves again.
		Screens.settings().edit().clear().commit();
		first.pause().stop().destroy();
		// Clears the instance held in the static objePiano field, so what the second launch shows
		// has to come from stored settings rather than memory.
		Field shared = ePiano.class.getDeclaredField("objePiano");
		shared.setAccessible(true);
		shared.set(null, null);

		MainActivity second = Screens.launch().get();
		assertEquals("Sa", text(second, R.id.txtC1));
		assertEquals(R.drawable.cello, picture(second, R.id.btnAnswer4));
		assertEquals(42, program(second));
		assertEquals(ePiano.transpose.n3, ePiano.getInstance().Transpose);
	}
}
