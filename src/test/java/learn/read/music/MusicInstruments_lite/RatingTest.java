/*
 * Tests the rating prompt and the store links. launchAfter seeds launch_count and
 * date_firstlaunch, launches, and returns the dialog only while it is showing; press clicks a
 * dialog button found by its text; opened reads the data URI of the next started activity. The
 * prompt appears when seven launches were already counted or the first launch is five days old.
 * Write a review stores hasrated, which ends later prompts. onlyBrowserFor makes intent resolution
 * strict, so the store URI finds no handler and only the registered web page resolves.
 */
package learn.read.music.MusicInstruments_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
	private static final String STORE = "market://details?id=learn.read.music.MusicInstruments_lite";
	private static final String FULL_VERSION = "market://details?id=learn.read.music.MusicInstruments";
	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private MainActivity main;

	/** Launches the app after the given launches, the first of them at the given time. */
	private Dialog launchAfter(long launches, long firstLaunch) {
		Screens.settings().edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).commit();
		// Resetting keeps a dialog from an earlier launch in the same test from being returned as
		// this launch's prompt.
		ShadowDialog.reset();
		main = Screens.launch().get();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// A dialog that exists but is no longer showing counts as no prompt.
		return prompt != null && prompt.isShowing() ? prompt : null;
	}

	private static void press(Dialog prompt, String button) {
		Screens.button(prompt.getWindow().getDecorView(), button).performClick();
	}

	private static String opened(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	/** No store app answers; a browser does, for the given page. */
	private static void onlyBrowserFor(String page) {
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException instead of being recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
	}

	@Test
	public void promptsFromTheEighthLaunchOrFiveDaysAfterTheFirst() {
		long now = System.currentTimeMillis();
		// Six earlier launches make this one the seventh: it is stored and no prompt shows, while
		// seven earlier launches make the eighth prompt.
		assertNull(launchAfter(6, now));
		assertEquals(7, Screens.settings().getLong("launch_count", 0));
		assertNotNull(launchAfter(7, now));
		// With no launches counted, age alone decides: four days gives no prompt, five days
		// prompts.
		assertNull(launchAfter(0, now - 4 * DAY));
		assertNotNull(launchAfter(0, now - 5 * DAY));
	}

	@Test
	public void writeAReviewStoresRatedOpensTheStoreAndEndsThePrompts() {
		long now = System.currentTimeMillis();
		Dialog prompt = launchAfter(7, now);
		press(prompt, "Write a review");
		assertFalse(prompt.isShowing());
		assertTrue(Screens.settings().getBoolean("hasrated", false));
		assertEquals(STORE, opened(main));
		// Once rated, neither 20 launches nor a first launch 30 days back brings the prompt again.
		assertNull(launchAfter(20, now - 30 * DAY));
	}

	@Test
	public void remindOnlyClosesThePrompt() {
		long now = System.currentTimeMillis();
		Dialog prompt = launchAfter(7, now);
		press(prompt, "Remind me later");
		assertFalse(prompt.isShowing());
		assertFalse(Screens.settings().getBoolean("hasrated", false));
		assertNull(opened(main));
		// Remind me later stores nothing, so the next launch still prompts.
		assertNotNull(launchAfter(8, now));
	}

	@Test
	public void clearAlreadyInstalledRemovesItsKeysOnly() {
		Screens.settings().edit().putBoolean("AlreadyInstalled", true).putBoolean("hasrated", true)
				.putInt("KeySignature", 3).putLong("launch_count", 9).commit();
		// Only AlreadyInstalled, hasrated and KeySignature are removed; launch_count keeps its 9.
		AppRater.ClearAlreadyInstalled(RuntimeEnvironment.getApplication());
		SharedPreferences settings = Screens.settings();
		assertFalse(settings.contains("AlreadyInstalled") || settings.contains("hasrated") || settings.contains("KeySignature"));
		assertEquals(9, settings.getLong("launch_count", 0));
	}

	@Test
	public void rateButtonSavesTheChoicesClosesOptionsAndOpensTheStore() {
		ePiano.bolDisplayRateButton = true;
		ActivityController<OptionsActivity> options = Screens.openOptions(Screens.launch().get());
		options.get().findViewById(R.id.violin).performClick();
		options.get().findViewById(R.id.btnRating).performClick();
		// The rate button saves the options itself: the violin click is stored as Instrument 40
		// even though the screen finishes without a back press.
		assertTrue(options.get().isFinishing());
		assertEquals(40, Screens.settings().getInt("Instrument", -1));
		assertTrue(Screens.settings().getBoolean("hasrated", false));
		assertEquals(STORE, opened(options.get()));
	}

	@Test
	public void fullVersionButtonOpensItsStorePage() {
		OptionsActivity options = Screens.openOptions(Screens.launch().get()).get();
		Screens.button(options.getWindow().getDecorView(), "Full version").performClick();
		assertEquals(FULL_VERSION, opened(options));
	}

	@Test
	public void storeLinksOpenTheWebPageWhenNoStoreAppAnswers() {
		String web = "http://play.google.com/store/apps/details?id=learn.read.music.MusicInstruments";
		// Both pages carry hl=en; the lite id with its _lite suffix serves the review link, and
		// the plain id serves Full version.
		onlyBrowserFor(web + "_lite&hl=en");
		onlyBrowserFor(web + "&hl=en");
		press(launchAfter(7, System.currentTimeMillis()), "Write a review");
		assertEquals(web + "_lite&hl=en", opened(main));

		OptionsActivity options = Screens.openOptions(main).get();
		Screens.button(options.getWindow().getDecorView(), "Full version").performClick();
		assertEquals(web + "&hl=en", opened(options));
	}
}
