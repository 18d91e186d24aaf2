/*
 * Tests the picture and interstitial screens. The picture screen shows the chosen instrument's
 * drawable turned a quarter turn. The interstitial either finishes when its ad does not load or,
 * after a countdown, swaps its progress bar for an exit button.
 */
package learn.read.music.MusicInstruments_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void tappingThePictureShowsItTurned() {
		Screens.settings().edit().putInt("Instrument", ePiano.instrument.harp.ordinal()).commit();
		MainActivity main = Screens.launch().get();
		main.findViewById(R.id.btnAnswer4).performClick();
		ImageView picture = Screens.next(main, PictureActivity.class).get().findViewById(R.id.imgPicture);
		assertEquals(R.drawable.harp, shadowOf(picture.getBackground()).getCreatedFromResId());
		// A rotation of -90 degrees is a quarter turn counterclockwise.
		assertEquals(-90f, picture.getRotation(), 0);
	}

	@Test
	public void interstitialClosesWhenTheAdFailsToLoad() {
		SolfaInterstitialActivity screen = Robolectric.buildActivity(SolfaInterstitialActivity.class).setup().get();
		// Idling runs the pending callbacks; with no ad loaded, the screen is then finishing.
		ShadowLooper.idleMainLooper();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void interstitialCountdownShowsTheExitButtonAfter12Seconds() {
		SolfaInterstitialActivity screen = Robolectric.buildActivity(SolfaInterstitialActivity.class).setup().get();
		View progress = screen.findViewById(R.id.progressBar);
		View exit = screen.findViewById(R.id.exitButton);
		// The clock moves in two steps, 11 s and then 1 s, which pins the switch to between 11 and
		// 12 seconds after setup.
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(View.INVISIBLE, exit.getVisibility());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, progress.getVisibility());
		assertEquals(View.VISIBLE, exit.getVisibility());
	}
}
