package learn.read.music.MusicInstruments_lite;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A white key of the main screen: pressed and released like a SolfaButton, sounding through the
 * activity's white key handler.
 */
public class PianoKey extends SolfaButton {

	public PianoKey(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// White key click
	@Override
	protected void KeyClick(MainActivity activity) {
		activity.btnWhiteKeyClick(this);
	}
}
