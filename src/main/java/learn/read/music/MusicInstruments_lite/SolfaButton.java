package learn.read.music.MusicInstruments_lite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A button of the main screen (black keys, the blank and the options button). Once it has the
 * activity from setActivity, a finger going down sounds its note and lifting it releases the note;
 * ordinary clicks (android:onClick) still work.
 */
public class SolfaButton extends Button {
	private MainActivity activity;

	public SolfaButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (activity != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL)) {
			activity.NoteOnOff = action == MotionEvent.ACTION_DOWN;
			KeyClick(activity);
		}
		return super.onTouchEvent(event);
	}

	// Black key click
	protected void KeyClick(MainActivity activity) {
		activity.btnBlackKeyClick(this);
	}
}
