/*
 * Draws the metronome into the bitmap of a new ePiano and samples single pixels. The corner stays
 * transparent, the body at (50,250) is opaque and not blue, and the green scale at (350,250) stays
 * in place. Only one of the two blue needle positions is drawn at a time: upper with true, lower
 * with false.
 */
package learn.read.music.MusicInstruments_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetronomeTest {

	@Test
	public void metronomeDrawsItsBodyScaleAndOneNeedle() {
		ePiano piano = new ePiano();
		Bitmap bitmap = piano.bitmap;

		piano.DrawMetronome(true);
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 10));
		assertEquals(255, Color.alpha(bitmap.getPixel(50, 250)));
		assertNotEquals(Color.BLUE, bitmap.getPixel(50, 250));
		assertEquals(Color.GREEN, bitmap.getPixel(350, 250));
		assertEquals(Color.BLUE, bitmap.getPixel(262, 175));
		assertNotEquals(Color.BLUE, bitmap.getPixel(262, 325));

		// Redrawing with false must also clear the upper needle, not only add the lower one.
		piano.DrawMetronome(false);
		assertNotEquals(Color.BLUE, bitmap.getPixel(262, 175));
		assertEquals(Color.BLUE, bitmap.getPixel(262, 325));
		assertEquals(Color.GREEN, bitmap.getPixel(350, 250));
	}
}
