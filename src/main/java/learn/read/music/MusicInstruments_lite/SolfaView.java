package learn.read.music.MusicInstruments_lite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view that MainActivity.DisplayMessage shows in its toast.
 */
public class SolfaView extends TextView {

	public SolfaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
