/*
 * Shows the current instrument picture from the shared ePiano instance in the picture layout,
 * turned a quarter turn counter-clockwise.
 */
package learn.read.music.MusicInstruments_lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class PictureActivity extends Activity {
	private ePiano epiano;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.picture);
    
    epiano = ePiano.getInstance();
    ImageView imageView = findViewById(R.id.imgPicture);
    
    // The image is loaded into the view first; the rotation then applies to the view, not to the
    // bitmap.
    epiano.LoadInstrumentImage(imageView);    
    imageView.setRotation(-90.0F);
  }
  
  protected void btnSoundNote() {
	  	  
  }
}
