/*
 * Runs with native graphics, so real pixels are drawn. start builds whichever activity class an
 * intent names, and save idles the looper, draws the decor view into a bitmap and writes it as a
 * PNG. The launch test walks from the launcher intent to options, to the picture, and, after
 * leaving options, to the interstitial. The second test checks the toast's padded text and its
 * size.
 */
package learn.read.music.MusicInstruments_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and saves a picture of each
 * screen under target/screens: main, options, picture and interstitial.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	/**
	 * Loads the class named by the intent's component and passes the intent itself on, so its data
	 * reaches the activity; setup drives the activity through create, start and resume.
	 */
	static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
	}

	static void save(Activity activity, String name) throws Exception {
		// Pending layout must run first, or the decor view can still be zero-sized and
		// createBitmap would throw.
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void launcherIntentOpensEveryScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity main = start(launch).get();
		assertTrue(main instanceof MainActivity);
		assertEquals("C", Screens.text(main, R.id.txtC1));
		ShadowLooper.idleMainLooper();
		// After idling, B3 spans a third of the display width in whole pixels, for example 106 on
		// a 320 px screen.
		assertEquals(main.getResources().getDisplayMetrics().widthPixels / 3, main.findViewById(R.id.btnKeyB3).getWidth());
		// With empty settings, this first launch stores a launch_count of 1.
		assertEquals(1, Screens.settings().getLong("launch_count", 0));
		save(main, "main");

		main.findViewById(R.id.btnOptions2).performClick();
		ActivityController<? extends Activity> optionsScreen = start(shadowOf(main).getNextStartedActivity());
		Activity options = optionsScreen.get();
		assertTrue(options instanceof OptionsActivity);
		save(options, "options");

		main.findViewById(R.id.btnAnswer4).performClick();
		Activity picture = start(shadowOf(main).getNextStartedActivity()).get();
		assertTrue(picture instanceof PictureActivity);
		save(picture, "picture");

		// Leaving options with back starts the interstitial; that intent is read from the options
		// activity after it is destroyed.
		options.onBackPressed();
		optionsScreen.destroy();
		Activity interstitial = start(shadowOf(options).getNextStartedActivity()).get();
		assertTrue(interstitial instanceof SolfaInterstitialActivity);
		save(interstitial, "interstitial");
	}

	@Test
	public void messagesShowInTextSizedFromTheScreen() {
		MainActivity main = Screens.launch().get();
		main.DisplayMessage("Saved");
		TextView message = (TextView) ShadowToast.getLatestToast().getView();
		// The message is padded with one space before it and three after it.
		assertEquals(" Saved   ", message.getText().toString());
		// The text size is a third of the C1 key's layout height, within one pixel.
		assertEquals(main.findViewById(R.id.btnKeyC1).getLayoutParams().height / 3f, message.getTextSize(), 1);
	}
}
