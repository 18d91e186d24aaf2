/*
 * Runs an on-screen piano of three rows, each with seven white keys and five black keys, and
 * sounds notes through a software synthesizer loaded from a bundled SF2 soundbank. onCreate does
 * the setup in order: it sizes every key and label from the screen, opens the synthesizer,
 * restores saved settings from SharedPreferences into the shared ePiano instance, programs channel
 * 0 with the chosen instrument, and shows or hides the note letters. A key click sets that row's
 * pitch level on ePiano and passes a semitone index to SoundNote. SoundNote turns the index into a
 * MIDI note number and sends Note On or Note Off to the receiver taken in LoadInstrument. Settings
 * are written back on back press and on destroy, and an ad banner loads once the Mobile Ads SDK
 * reports that it is ready.
 */
package learn.read.music.MusicInstruments_lite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import learn.read.music.media.SF2Soundbank;
import learn.read.music.media.SoftSynthesizer;
import learn.read.music.midi.InvalidMidiDataException;
import learn.read.music.midi.MidiUnavailableException;
import learn.read.music.midi.Receiver;
import learn.read.music.midi.ShortMessage;

/**
 * Holds the synthesizer, its receiver and the ad view for as long as the activity lives. ePiano
 * holds the musical state, which the click handlers change before each note is played.
 */
public class MainActivity extends FragmentActivity {
	
	/**
	 * Static handle that btnOptionClick sets to the running instance. It stays null until the
	 * options button is first pressed.
	 */
	public static MainActivity mainActivity; 
	/**
	 * Name of the SharedPreferences file that GetDeviceSettings reads and SaveSettings writes.
	 * Both must use the same name, or the saved settings are not found on the next launch.
	 */
	public static final String PREFS_NAME = "MusicInstSettings";               
	
	/**
	 * Message text size, computed in ButtonsResizing and read by DisplayMessage. It is static, so
	 * it keeps the last computed value across instances and is 0 until the first resize runs.
	 */
	private static float fltMessageTextSize;
	/**
	 * These hold -1 until GetDeviceSettings replaces them with the stored ordinals or with their
	 * defaults.
	 */
	private static int SavedInstrument = -1;
	private static int SavedAltNotation = -1;
	private static int SavedTranspose = -1;
	
	/**
	 * Both key click handlers pass this as SoundNote's onOff. True sends Note On and false sends
	 * Note Off for the same computed note.
	 */
	protected boolean NoteOnOff = false;
	
	/**
	 * Created on the first DisplayMessage call and reused for every later message, together with
	 * the view below.
	 */
	private Toast myToast;  
    private SolfaView text; 

	/**
	 * Shared instance from ePiano.getInstance. It carries the pitch level, accidental, transpose,
	 * instrument and notation state, which this activity both sets and reads.
	 */
	private ePiano epiano;
	/**
	 * Opened in onCreate with every instrument from the soundbank loaded, and closed in onDestroy.
	 */
	private SoftSynthesizer synth;
	private SF2Soundbank soundbank;
	/**
	 * Receiver taken from the synthesizer in LoadInstrument. SoundNote sends every Note On and
	 * Note Off here, so it must be set before any key is played.
	 */
	protected Receiver recvMain;
	
	/**
	 * Both fields stay null until the ads initialization callback runs, which is why onDestroy
	 * checks them before use.
	 */
	private AdView adView;
	private AdRequest adRequest;
	
	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, because ButtonsResizing and the letter methods look
		// up their views by id.
		setContentView(R.layout.main);
		
		ButtonsResizing();
		
		// Taken before GetDeviceSettings, which writes the stored settings into this same
		// instance.
		epiano = ePiano.getInstance();
		
		try {
			// try-with-resources closes the asset stream as soon as the soundbank has been parsed,
			// before the synthesizer is opened.
			try (InputStream sf2 = getAssets().open("Instruments.SF2")) {
				soundbank = new SF2Soundbank(sf2);
			}
			synth = new SoftSynthesizer();
			synth.open();
			// Loading must come after open. LoadInstrument later picks one of these instruments by
			// program number.
			synth.loadAllInstruments(soundbank);
		} catch (IOException  e) {
			// Failures here are only printed, so startup goes on to read settings and build the
			// screen.
			e.printStackTrace();
		} catch (MidiUnavailableException e){			
			e.printStackTrace();
		}
		
        // Must run before LoadInstrument and before the letter choice below, since both read the
        // values it restores into ePiano.
        GetDeviceSettings();
		
        LoadInstrument();
		
		// Applies the restored flag: the labels are either blanked or filled with letters in the
		// chosen notation.
		if(epiano.HideNoteLetters)
			HideNoteLetters();
		else
			ShowNoteLetters();
		
		AppRater.app_launched(this);
		
		// Ads load asynchronously, and nothing after this call waits for them.
		LoadAdvertisement();
		
		// Keeps the activity in portrait while letting the sensor switch between normal and
		// reverse portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}
	
	// Load new Advertisement
	public void LoadAdvertisement(){
		// Mobile Ads SDK needs to be initialized before loading ads
		MobileAds.initialize(this, new OnInitializationCompleteListener() {			
			@Override
			public void onInitializationComplete(InitializationStatus status) {
				// The loop only logs each mediation adapter's name, description and latency. It
				// has no effect on the ad that is loaded afterwards.
				Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
				for (String adapterClass : adapterStatusMap.keySet()) {
					AdapterStatus adapterStatus = adapterStatusMap.get(adapterClass);
					Log.d("MyApp", String.format(
							"Adapter name: %s, Description: %s, Latency: %d",
							adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
				}
				// Start loading ads here. This is done to ensure the initialization is complete.
				
				adView = findViewById(R.id.adViewMain);
				
				// Create an AdRequest.Builder object
				Bundle extras = new Bundle();
				// Network extra that asks AdMob to limit ads to content rated G. It is attached to
				// the request through the AdMob adapter class.
				extras.putString("max_ad_content_rating", "G");
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
				// Kept in a field so that onDestroy can drop it.
				adRequest = builder.build();  
				
				try {
					// If loading throws, the view is destroyed, so no half-loaded banner stays
					// attached.
					adView.loadAd(adRequest);     
				}
				catch(Exception e){
					adView.destroy();
				}
			}
		});
		
	}
	
	// Open Picture Activity
    public void btnImageClick(View view){        
    	    	
    	// Starts the picture screen on top of this one without finishing this activity, so the
    	// synthesizer stays open underneath.
    	Intent intent = new Intent(this, PictureActivity.class);
        startActivity(intent);	
    }

	/**
	 * Returns the height of the Action and Status Bar.
	 *
	 * @return The height of the Action and Status Bar.
	 */
	public float getActionAndStatusBarHeight() {
		// Sums three system dimension resources, each found by name through getIdentifier and read
		// in pixels.
		float h = 0;
		//Get the Status Bar Height
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

		// getIdentifier returns 0 for a name it cannot find, so a missing resource adds nothing.
		// If none of the three resolve, the result is 0 and the keys are sized against the full
		// screen height.
		if (resourceId > 0) {
			h += getResources().getDimensionPixelSize(resourceId);
		}
		//Get the Navigation Bar Height
		resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			h += getResources().getDimensionPixelSize(resourceId);
		}
		//Get the Action Bar Height
		resourceId = getResources().getIdentifier("abc_action_bar_default_height_material", "dimen", "android");
		// This name is looked up in the android package. When it resolves to 0, the action bar
		// adds no height to the total.
		if (resourceId > 0) {
			h += getResources().getDimensionPixelSize(resourceId);
		}

		return h;
	}

    
	/**
	 * Sizes every key, label and control from the display. The usable height is the screen height
	 * minus the bar heights, and each white key is a third of the width by a tenth of that height.
	 * For example, a 1080 by 2340 screen with 240 px of bars has a usable height of 2100. White
	 * keys then come out at 360 by 210, key labels at 90 by 210, the first spacer at 360 by 273
	 * and black keys at 216 by 126.
	 */
	private void ButtonsResizing(){
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels;
        float screenHeight = dm.heightPixels;
        float ActionBarHeight = getActionAndStatusBarHeight(); 
        screenHeight -= ActionBarHeight;
                
        double filledKeyWidth = screenWidth / 3;
        // With 210 px rows and a scaledDensity of 3, the message size below is 210 / 3 = 70 px,
        // which divides to about 23.3.
        double filledKeyHeight = screenHeight / 10; 
        // DisplayMessage sets this in sp, so the message text is a third of a key row tall.
        fltMessageTextSize = (float)filledKeyHeight / 3 / dm.scaledDensity;
        
        final TextView txtView31 = findViewById(R.id.txtView31);        
        LayoutParams lParamSpacer = txtView31.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        // The first spacer is 1.3 rows tall. The other seven spacers are exactly one row tall.
        lParamSpacer.height = (int)(filledKeyHeight * 1.3);
        txtView31.setLayoutParams(lParamSpacer);
        
        final TextView txtView32 = findViewById(R.id.txtView32);        
        lParamSpacer = txtView32.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        lParamSpacer.height = (int)filledKeyHeight;
        txtView32.setLayoutParams(lParamSpacer);
        
        final TextView txtView33 = findViewById(R.id.txtView33);        
        lParamSpacer = txtView33.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        lParamSpacer.height = (int)filledKeyHeight;
        txtView33.setLayoutParams(lParamSpacer);
        
        final TextView txtView34 = findViewById(R.id.txtView34);        
        lParamSpacer = txtView34.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        lParamSpacer.height = (int)filledKeyHeight;
        txtView34.setLayoutParams(lParamSpacer);
        
        final TextView txtView35 = findViewById(R.id.txtView35);        
        lParamSpacer = txtView35.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        lParamSpacer.height = (int)filledKeyHeight;
        txtView35.setLayoutParams(lParamSpacer);
        
        final TextView txtView36 = findViewById(R.id.txtView36);        
        lParamSpacer = txtView36.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        lParamSpacer.height = (int)filledKeyHeight;
        txtView36.setLayoutParams(lParamSpacer);
        
        final TextView txtView37 = findViewById(R.id.txtView37);        
        lParamSpacer = txtView37.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        lParamSpacer.height = (int)filledKeyHeight;
        txtView37.setLayoutParams(lParamSpacer);
        
        final TextView txtView38 = findViewById(R.id.txtView38);        
        lParamSpacer = txtView38.getLayoutParams();
        lParamSpacer.width = (int)filledKeyWidth; 
        lParamSpacer.height = (int)filledKeyHeight;
        txtView38.setLayoutParams(lParamSpacer);
	 
		///// C1 Button /////
		final PianoKey btnKeyC1 = findViewById(R.id.btnKeyC1);
		LayoutParams lParam = btnKeyC1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyC1.setLayoutParams(lParam);
		// Every PianoKey and every black-key SolfaButton below is handed this activity through
		// setActivity.
		btnKeyC1.setActivity(this);
		
		final TextView txtC1 = findViewById(R.id.txtC1);
		LayoutParams lParamtxtC1 = txtC1.getLayoutParams();
		// The cast binds before the division, so this is integer division. A 360 px key gives a 90
		// px label, and any remainder is dropped.
		lParamtxtC1.width = (int)filledKeyWidth / 4;  
		lParamtxtC1.height = (int)filledKeyHeight;
		txtC1.setLayoutParams(lParamtxtC1);
		
		///// C2 Button /////
		final PianoKey btnKeyC2 = findViewById(R.id.btnKeyC2);
		lParam = btnKeyC2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyC2.setLayoutParams(lParam);
		btnKeyC2.setActivity(this);
		
		final TextView txtC2 = findViewById(R.id.txtC2);
		LayoutParams lParamtxtC2 = txtC2.getLayoutParams();
		lParamtxtC2.width = (int)filledKeyWidth / 4;  
		lParamtxtC2.height = (int)filledKeyHeight;
		txtC2.setLayoutParams(lParamtxtC2);
		
		///// C3 Button /////
		final PianoKey btnKeyC3 = findViewById(R.id.btnKeyC3);
		lParam = btnKeyC3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyC3.setLayoutParams(lParam);
		btnKeyC3.setActivity(this);
		
		final TextView txtC3 = findViewById(R.id.txtC3);
		LayoutParams lParamtxtC3 = txtC3.getLayoutParams();
		lParamtxtC3.width = (int)filledKeyWidth / 4;  
		lParamtxtC3.height = (int)filledKeyHeight;
		txtC3.setLayoutParams(lParamtxtC3);
		
		///// D1 Button /////
		final PianoKey btnKeyD1 = findViewById(R.id.btnKeyD1);
		lParam = btnKeyD1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyD1.setLayoutParams(lParam);   
		btnKeyD1.setActivity(this);
		
		final TextView txtD1 = findViewById(R.id.txtD1);
		LayoutParams lParamtxtD1 = txtD1.getLayoutParams();
		lParamtxtD1.width = (int)filledKeyWidth / 4;  
		lParamtxtD1.height = (int)filledKeyHeight; 
		txtD1.setLayoutParams(lParamtxtD1);
		
		///// D2 Button /////
		final PianoKey btnKeyD2 = findViewById(R.id.btnKeyD2);
		lParam = btnKeyD2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyD2.setLayoutParams(lParam);
		btnKeyD2.setActivity(this);
		
		final TextView txtD2 = findViewById(R.id.txtD2);
		LayoutParams lParamtxtD2 = txtD2.getLayoutParams();
		lParamtxtD2.width = (int)filledKeyWidth / 4;  
		lParamtxtD2.height = (int)filledKeyHeight; 
		txtD2.setLayoutParams(lParamtxtD2);
		
		///// D3 Button /////
		final PianoKey btnKeyD3 = findViewById(R.id.btnKeyD3);
		lParam = btnKeyD3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyD3.setLayoutParams(lParam);
		btnKeyD3.setActivity(this);
		
		final TextView txtD3 = findViewById(R.id.txtD3);
		LayoutParams lParamtxtD3 = txtD3.getLayoutParams();
		lParamtxtD3.width = (int)filledKeyWidth / 4;  
		lParamtxtD3.height = (int)filledKeyHeight; 
		txtD3.setLayoutParams(lParamtxtD3);
		
		///// E1 Button /////
		final PianoKey btnKeyE1 = findViewById(R.id.btnKeyE1);
		lParam = btnKeyE1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyE1.setLayoutParams(lParam);
		btnKeyE1.setActivity(this);
		
		final TextView txtE1 = findViewById(R.id.txtE1);
		LayoutParams lParamtxtE1 = txtE1.getLayoutParams();
		lParamtxtE1.width = (int)filledKeyWidth / 4;  
		lParamtxtE1.height = (int)filledKeyHeight;
		txtE1.setLayoutParams(lParamtxtE1);
		
		///// E2 Button /////
		final PianoKey btnKeyE2 = findViewById(R.id.btnKeyE2);
		lParam = btnKeyE2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyE2.setLayoutParams(lParam);
		btnKeyE2.setActivity(this);
		
		final TextView txtE2 = findViewById(R.id.txtE2);
		LayoutParams lParamtxtE2 = txtE2.getLayoutParams();
		lParamtxtE2.width = (int)filledKeyWidth / 4;  
		lParamtxtE2.height = (int)filledKeyHeight;
		txtE2.setLayoutParams(lParamtxtE2);
		
		///// E3 Button /////
		final PianoKey btnKeyE3 = findViewById(R.id.btnKeyE3);
		lParam = btnKeyE3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyE3.setLayoutParams(lParam);
		btnKeyE3.setActivity(this);
		
		final TextView txtE3 = findViewById(R.id.txtE3);
		LayoutParams lParamtxtE3 = txtE3.getLayoutParams();
		lParamtxtE3.width = (int)filledKeyWidth / 4;  
		lParamtxtE3.height = (int)filledKeyHeight;
		txtE3.setLayoutParams(lParamtxtE3);
		
		///// F1 Button /////
		final PianoKey btnKeyF1 = findViewById(R.id.btnKeyF1);
		lParam = btnKeyF1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyF1.setLayoutParams(lParam);
		btnKeyF1.setActivity(this);
		
		final TextView txtF1 = findViewById(R.id.txtF1);
		LayoutParams lParamtxtF1 = txtF1.getLayoutParams();
		lParamtxtF1.width = (int)filledKeyWidth / 4;  
		lParamtxtF1.height = (int)filledKeyHeight;
		txtF1.setLayoutParams(lParamtxtF1);
		
		///// F2 Button /////
		final PianoKey btnKeyF2 = findViewById(R.id.btnKeyF2);
		lParam = btnKeyF2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyF2.setLayoutParams(lParam);
		btnKeyF2.setActivity(this);
		
		final TextView txtF2 = findViewById(R.id.txtF2);
		LayoutParams lParamtxtF2 = txtF2.getLayoutParams();
		lParamtxtF2.width = (int)filledKeyWidth / 4;  
		lParamtxtF2.height = (int)filledKeyHeight;
		txtF2.setLayoutParams(lParamtxtF2);
		
		///// F3 Button /////
		final PianoKey btnKeyF3 = findViewById(R.id.btnKeyF3);
		lParam = btnKeyF3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyF3.setLayoutParams(lParam);
		btnKeyF3.setActivity(this);
		
		final TextView txtF3 = findViewById(R.id.txtF3);
		LayoutParams lParamtxtF3 = txtF3.getLayoutParams();
		lParamtxtF3.width = (int)filledKeyWidth / 4;  
		lParamtxtF3.height = (int)filledKeyHeight;
		txtF3.setLayoutParams(lParamtxtF3);
		
		///// G1 Button /////
		final PianoKey btnKeyG1 = findViewById(R.id.btnKeyG1);
		lParam = btnKeyG1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyG1.setLayoutParams(lParam);
		btnKeyG1.setActivity(this);
		
		final TextView txtG1 = findViewById(R.id.txtG1);
		LayoutParams lParamtxtG1 = txtG1.getLayoutParams();
		lParamtxtG1.width = (int)filledKeyWidth / 4;  
		lParamtxtG1.height = (int)filledKeyHeight;  
		txtG1.setLayoutParams(lParamtxtG1);
		
		///// G2 Button /////
		final PianoKey btnKeyG2 = findViewById(R.id.btnKeyG2);
		lParam = btnKeyG2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyG2.setLayoutParams(lParam);
		btnKeyG2.setActivity(this);
		
		final TextView txtG2 = findViewById(R.id.txtG2);
		LayoutParams lParamtxtG2 = txtG2.getLayoutParams();
		lParamtxtG2.width = (int)filledKeyWidth / 4;  
		lParamtxtG2.height = (int)filledKeyHeight;  
		txtG2.setLayoutParams(lParamtxtG2);
		
		///// G3 Button /////
		final PianoKey btnKeyG3 = findViewById(R.id.btnKeyG3);
		lParam = btnKeyG3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyG3.setLayoutParams(lParam);
		btnKeyG3.setActivity(this);
		
		final TextView txtG3 = findViewById(R.id.txtG3);
		LayoutParams lParamtxtG3 = txtG3.getLayoutParams();
		lParamtxtG3.width = (int)filledKeyWidth / 4;  
		lParamtxtG3.height = (int)filledKeyHeight;
		txtG3.setLayoutParams(lParamtxtG3);
		
		///// A1 Button /////
		final PianoKey btnKeyA1 = findViewById(R.id.btnKeyA1);
		lParam = btnKeyA1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyA1.setLayoutParams(lParam);
		btnKeyA1.setActivity(this);
		
		final TextView txtA1 = findViewById(R.id.txtA1);
		LayoutParams lParamtxtA1 = txtA1.getLayoutParams();
		lParamtxtA1.width = (int)filledKeyWidth / 4;  
		lParamtxtA1.height = (int)filledKeyHeight;
		txtA1.setLayoutParams(lParamtxtA1);
		
		///// A2 Button /////
		final PianoKey btnKeyA2 = findViewById(R.id.btnKeyA2);
		lParam = btnKeyA2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyA2.setLayoutParams(lParam);
		btnKeyA2.setActivity(this);
		
		final TextView txtA2 = findViewById(R.id.txtA2);
		LayoutParams lParamtxtA2 = txtA2.getLayoutParams();
		lParamtxtA2.width = (int)filledKeyWidth / 4;  
		lParamtxtA2.height = (int)filledKeyHeight;
		txtA2.setLayoutParams(lParamtxtA2);
		
		///// A3 Button /////
		final PianoKey btnKeyA3 = findViewById(R.id.btnKeyA3);
		lParam = btnKeyA3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyA3.setLayoutParams(lParam);
		btnKeyA3.setActivity(this);
		
		final TextView txtA3 = findViewById(R.id.txtA3);
		LayoutParams lParamtxtA3 = txtA3.getLayoutParams();
		lParamtxtA3.width = (int)filledKeyWidth / 4;  
		lParamtxtA3.height = (int)filledKeyHeight;
		txtA3.setLayoutParams(lParamtxtA3);
		
		///// B1 Button /////
		final PianoKey btnKeyB1 = findViewById(R.id.btnKeyB1);
		lParam = btnKeyB1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyB1.setLayoutParams(lParam);
		btnKeyB1.setActivity(this);
		
		final TextView txtB1 = findViewById(R.id.txtB1);
		LayoutParams lParamtxtB1 = txtB1.getLayoutParams();
		lParamtxtB1.width = (int)filledKeyWidth / 4;  
		lParamtxtB1.height = (int)filledKeyHeight;
		txtB1.setLayoutParams(lParamtxtB1);
		
		///// B2 Button /////
		final PianoKey btnKeyB2 = findViewById(R.id.btnKeyB2);
		lParam = btnKeyB2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyB2.setLayoutParams(lParam);
		btnKeyB2.setActivity(this);
		
		final TextView txtB2 = findViewById(R.id.txtB2);
		LayoutParams lParamtxtB2 = txtB2.getLayoutParams();
		lParamtxtB2.width = (int)filledKeyWidth / 4;  
		lParamtxtB2.height = (int)filledKeyHeight;
		txtB2.setLayoutParams(lParamtxtB2);
		
		///// B3 Button /////
		final PianoKey btnKeyB3 = findViewById(R.id.btnKeyB3);
		lParam = btnKeyB3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnKeyB3.setLayoutParams(lParam);
		btnKeyB3.setActivity(this);
		
		final TextView txtB3 = findViewById(R.id.txtB3);
		LayoutParams lParamtxtB3 = txtB3.getLayoutParams();
		lParamtxtB3.width = (int)filledKeyWidth / 4;  
		lParamtxtB3.height = (int)filledKeyHeight; 
		txtB3.setLayoutParams(lParamtxtB3);
		
		// White key size, reused by the controls after the black keys
		int keyWidth = (int)filledKeyWidth;
		int keyHeight = (int)filledKeyHeight;
		
		///// Black key size /////
		filledKeyWidth = filledKeyWidth * 0.6;
    	filledKeyHeight = filledKeyHeight * 0.6;
		
		///// C#1 Button /////
		final SolfaButton btnBlackKeyC1 = findViewById(R.id.btnBlackKeyC1);
		lParam = btnBlackKeyC1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyC1.setLayoutParams(lParam);
		btnBlackKeyC1.setActivity(this);
		
		///// C#2 Button /////
		final SolfaButton btnBlackKeyC2 = findViewById(R.id.btnBlackKeyC2);
		lParam = btnBlackKeyC2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyC2.setLayoutParams(lParam);
		btnBlackKeyC2.setActivity(this);
		
		///// C#3 Button /////
		final SolfaButton btnBlackKeyC3 = findViewById(R.id.btnBlackKeyC3);
		lParam = btnBlackKeyC3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyC3.setLayoutParams(lParam);
		btnBlackKeyC3.setActivity(this);
		
		///// D#1 Button /////
		final SolfaButton btnBlackKeyD1 = findViewById(R.id.btnBlackKeyD1);
		lParam = btnBlackKeyD1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyD1.setLayoutParams(lParam);
		btnBlackKeyD1.setActivity(this);
		
		///// D#2 Button /////
		final SolfaButton btnBlackKeyD2 = findViewById(R.id.btnBlackKeyD2);
		lParam = btnBlackKeyD2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyD2.setLayoutParams(lParam);
		btnBlackKeyD2.setActivity(this);
		
		///// D#3 Button /////
		final SolfaButton btnBlackKeyD3 = findViewById(R.id.btnBlackKeyD3);
		lParam = btnBlackKeyD3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyD3.setLayoutParams(lParam);
		btnBlackKeyD3.setActivity(this);
		
		///// F#1 Button /////
		final SolfaButton btnBlackKeyF1 = findViewById(R.id.btnBlackKeyF1);
		lParam = btnBlackKeyF1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyF1.setLayoutParams(lParam);
		btnBlackKeyF1.setActivity(this);
		
		///// F#2 Button /////
		final SolfaButton btnBlackKeyF2 = findViewById(R.id.btnBlackKeyF2);
		lParam = btnBlackKeyF2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyF2.setLayoutParams(lParam);
		btnBlackKeyF2.setActivity(this);
		
		///// F#3 Button /////
		final SolfaButton btnBlackKeyF3 = findViewById(R.id.btnBlackKeyF3);
		lParam = btnBlackKeyF3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyF3.setLayoutParams(lParam);
		btnBlackKeyF3.setActivity(this);
		
		///// G#1 Button /////
		final SolfaButton btnBlackKeyG1 = findViewById(R.id.btnBlackKeyG1);
		lParam = btnBlackKeyG1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyG1.setLayoutParams(lParam);
		btnBlackKeyG1.setActivity(this);
		
		///// G#2 Button /////
		final SolfaButton btnBlackKeyG2 = findViewById(R.id.btnBlackKeyG2);
		lParam = btnBlackKeyG2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyG2.setLayoutParams(lParam);
		btnBlackKeyG2.setActivity(this);
		
		///// G#3 Button /////
		final SolfaButton btnBlackKeyG3 = findViewById(R.id.btnBlackKeyG3);
		lParam = btnBlackKeyG3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyG3.setLayoutParams(lParam);
		btnBlackKeyG3.setActivity(this);
		
		///// A#1 Button /////
		final SolfaButton btnBlackKeyA1 = findViewById(R.id.btnBlackKeyA1);
		lParam = btnBlackKeyA1.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyA1.setLayoutParams(lParam);
		btnBlackKeyA1.setActivity(this);
		
		///// A#2 Button /////
		final SolfaButton btnBlackKeyA2 = findViewById(R.id.btnBlackKeyA2);
		lParam = btnBlackKeyA2.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyA2.setLayoutParams(lParam);
		btnBlackKeyA2.setActivity(this);
		
		///// A#3 Button /////
		final SolfaButton btnBlackKeyA3 = findViewById(R.id.btnBlackKeyA3);
		lParam = btnBlackKeyA3.getLayoutParams();
		lParam.width = (int)filledKeyWidth; 
		lParam.height = (int)filledKeyHeight;
		btnBlackKeyA3.setLayoutParams(lParam);
		btnBlackKeyA3.setActivity(this);
		
		///// btnAnswer /////
		final ImageView btnAnswer4 = findViewById(R.id.btnAnswer4);
		lParam = btnAnswer4.getLayoutParams();
		lParam.width = keyWidth;  
		// The answer image spans two white-key rows, which is 360 by 420 in the example above.
		lParam.height = keyHeight * 2;  
		btnAnswer4.setLayoutParams(lParam);
		
		///// Spacer 3 Button /////
		final SolfaButton btnBlank3 = findViewById(R.id.btnBlank3);
		// The blank spacer gets a white-key size but, unlike the keys and the options button, no
		// setActivity call.
		lParam = btnBlank3.getLayoutParams();
		lParam.width = keyWidth;  
		lParam.height = keyHeight;  
		btnBlank3.setLayoutParams(lParam);
		
		///// btnOption2 Button /////
		final SolfaButton btnOptions2 = findViewById(R.id.btnOptions2);
		lParam = btnOptions2.getLayoutParams();
		lParam.width = keyWidth;  
		lParam.height = keyHeight;  
		btnOptions2.setLayoutParams(lParam);
		btnOptions2.setActivity(this);		
		
		final TextView txtOptions2 = findViewById(R.id.txtOptions2);
		LayoutParams lParamtxtOptions2 = txtOptions2.getLayoutParams();
		// Same quarter-width label as the ones under the keys, here computed from the already
		// truncated int keyWidth.
		lParamtxtOptions2.width = keyWidth / 4;  
		lParamtxtOptions2.height = keyHeight;  
		txtOptions2.setLayoutParams(lParamtxtOptions2);
		
		// Fit the text size with some padding, then restore the original text
		CharSequence sFoot = txtOptions2.getText();
		txtOptions2.setText("@" + txtOptions2.getText() + "@");
		// The fit uses keyHeight as its width limit, so the text is measured against the key's
		// height, not against the label's width.
		correctWidth(txtOptions2, keyHeight); 
		// Only the text is restored. The smaller pixel size set by correctWidth stays, so the real
		// text fits with room left over for the two padding characters.
		txtOptions2.setText(sFoot);
	}
	
	/**
	 * Shrinks the view's text size one pixel at a time until the measured bounds of its current
	 * text are no wider than height, then applies that size in pixels. Measuring uses a separate
	 * Paint with the view's typeface and size, so the view itself changes only once. For example,
	 * 60 px text measuring 150 px wide against a limit of 120 px takes about twelve steps and ends
	 * near 48 px. Text that already fits, including empty text, keeps its size.
	 */
	public void correctWidth(TextView targetTextView, int height) {
		Paint textPaint = new Paint();
		Rect bounds = new Rect();

		textPaint.setTypeface(targetTextView.getTypeface());
		float textSize = targetTextView.getTextSize();
		textPaint.setTextSize(textSize);
		String text = targetTextView.getText().toString();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// Bounds are measured again after each step, because the width at a new size is only known
		// by measuring it.
		while (bounds.width() > height) {
			textSize--;
			textPaint.setTextSize(textSize);
			textPaint.getTextBounds(text, 0, text.length(), bounds);
		}

		// COMPLEX_UNIT_PX is needed because textSize came from getTextSize, which returns pixels.
		// The one-argument setTextSize would read the value as sp.
		targetTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}	

	// white key button on click event
	public void btnWhiteKeyClick(View view){
		
		// Sets the level for the first row and then tests that row's ids. The level is set again
		// before each later row, so the level in force when SoundNote runs is the one set just
		// above the matching test. Only one id can match, but all three levels are set on every
		// click, which leaves Three in ePiano afterwards.
		epiano.PitchLevel(ePiano.pitchLevel.Five);
	    if (view.getId() == R.id.btnKeyC1){			
			// The constant added to each notation counts the black keys to its left within the
			// row. It is 0 for C, 1 for D, 2 for both E and F, then 3, 4 and 5 for G, A and B. The
			// sum is the index that SoundNote turns into a pitch.
			SoundNote(ePiano.notation.C.ordinal(), NoteOnOff);
		}
    	if (view.getId() == R.id.btnKeyD1){			
			SoundNote(ePiano.notation.D.ordinal() + 1, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyE1){			
			SoundNote(ePiano.notation.E.ordinal() + 2, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyF1){			
			SoundNote(ePiano.notation.F.ordinal() + 2, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyG1){			
			SoundNote(ePiano.notation.G.ordinal() + 3, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyA1){			
			SoundNote(ePiano.notation.A.ordinal() + 4, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyB1){			
			SoundNote(ePiano.notation.B.ordinal() + 5, NoteOnOff);
		}
		
		epiano.PitchLevel(ePiano.pitchLevel.Four);
		if (view.getId() == R.id.btnKeyC2){			
			SoundNote(ePiano.notation.C.ordinal(), NoteOnOff);
		}
    	if (view.getId() == R.id.btnKeyD2){			
			SoundNote(ePiano.notation.D.ordinal() + 1, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyE2){			
			SoundNote(ePiano.notation.E.ordinal() + 2, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyF2){			
			SoundNote(ePiano.notation.F.ordinal() + 2, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyG2){			
			SoundNote(ePiano.notation.G.ordinal() + 3, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyA2){			
			SoundNote(ePiano.notation.A.ordinal() + 4, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyB2){			
			SoundNote(ePiano.notation.B.ordinal() + 5, NoteOnOff);
		}
		
		epiano.PitchLevel(ePiano.pitchLevel.Three);
		if (view.getId() == R.id.btnKeyC3){			
			SoundNote(ePiano.notation.C.ordinal(), NoteOnOff);
		}
    	if (view.getId() == R.id.btnKeyD3){			
			SoundNote(ePiano.notation.D.ordinal() + 1, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyE3){			
			SoundNote(ePiano.notation.E.ordinal() + 2, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyF3){			
			SoundNote(ePiano.notation.F.ordinal() + 2, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyG3){			
			SoundNote(ePiano.notation.G.ordinal() + 3, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyA3){			
			SoundNote(ePiano.notation.A.ordinal() + 4, NoteOnOff);
		}
		if (view.getId() == R.id.btnKeyB3){			
			SoundNote(ePiano.notation.B.ordinal() + 5, NoteOnOff);
		}
		    
	}
	
	// black key button on click event
	public void btnBlackKeyClick(View view){

		// Follows the same row-by-row pattern as the white keys, and also marks the note as sharp
		// on ePiano before each row. Each constant is one more than the white key of the same
		// letter: C sharp is C plus 1, and F sharp is F plus 3.
		epiano.PitchLevel(ePiano.pitchLevel.Five);
		epiano.NoteAccidental(ePiano.noteAccidental.sharp);
	    if (view.getId() == R.id.btnBlackKeyC1){			
			SoundNote(ePiano.notation.C.ordinal() + 1, NoteOnOff); 
		}
    	if (view.getId() == R.id.btnBlackKeyD1){			
			SoundNote(ePiano.notation.D.ordinal() + 2, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyF1){			
			SoundNote(ePiano.notation.F.ordinal() + 3, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyG1){			
			SoundNote(ePiano.notation.G.ordinal() + 4, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyA1){			
			SoundNote(ePiano.notation.A.ordinal() + 5, NoteOnOff); 
		}
		
		epiano.PitchLevel(ePiano.pitchLevel.Four);
		epiano.NoteAccidental(ePiano.noteAccidental.sharp);
	    if (view.getId() == R.id.btnBlackKeyC2){			
			SoundNote(ePiano.notation.C.ordinal() + 1, NoteOnOff); 
		}
    	if (view.getId() == R.id.btnBlackKeyD2){			
			SoundNote(ePiano.notation.D.ordinal() + 2, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyF2){			
			SoundNote(ePiano.notation.F.ordinal() + 3, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyG2){			
			SoundNote(ePiano.notation.G.ordinal() + 4, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyA2){			
			SoundNote(ePiano.notation.A.ordinal() + 5, NoteOnOff); 
		}
		
		epiano.PitchLevel(ePiano.pitchLevel.Three);
		epiano.NoteAccidental(ePiano.noteAccidental.sharp);
	    if (view.getId() == R.id.btnBlackKeyC3){			
			SoundNote(ePiano.notation.C.ordinal() + 1, NoteOnOff); 
		}
    	if (view.getId() == R.id.btnBlackKeyD3){			
			SoundNote(ePiano.notation.D.ordinal() + 2, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyF3){			
			SoundNote(ePiano.notation.F.ordinal() + 3, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyG3){			
			SoundNote(ePiano.notation.G.ordinal() + 4, NoteOnOff); 
		}
		if (view.getId() == R.id.btnBlackKeyA3){			
			SoundNote(ePiano.notation.A.ordinal() + 5, NoteOnOff); 
		}
	}
	
	// Load instrument on screen and in to play item
	public void LoadInstrument(){
		
		try {
			// The program number is the instrument's ordinal, sent on channel 0, which is the
			// channel SoundNote plays on. A new receiver is taken on every call and replaces
			// recvMain.
			synth.getChannels()[0].programChange(epiano.Instrument.ordinal());	
			recvMain = synth.getReceiver();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
		
		// The answer image shows the selected instrument, so the picture and the sound change
		// together.
		ImageView answerImage = findViewById(R.id.btnAnswer4);
		epiano.LoadInstrumentImage(answerImage);
	}
	
	// Scale note
	public void SoundNote(int iNoteIndex, boolean onOff) {
		// The octave is the pitch level's ordinal plus one, read from ePiano at call time, so
		// callers must set the level before calling.
		int octave = (epiano.PitchLevel().ordinal() + 1);
				
		// Use semitones in an octave to select pitch note
		int pitch = iNoteIndex + epiano.Transpose.ordinal() - 12;
		// Each check moves pitch by at most one octave to bring it into 0 to 11. A Transpose
		// ordinal of 12 leaves the index unchanged: index 4 at level ordinal 3 gives octave 4 and
		// note 4 * 12 + 4 = 52. With Transpose ordinal 5 and index 2, pitch is -5, so the octave
		// drops by one and pitch becomes 7.
		if (pitch > 11){octave = octave + 1; pitch = pitch - 12;}
		if (pitch < 0){octave = octave - 1; pitch = pitch + 12;}
	
		// note is a MIDI note number. For example, octave 5 with pitch 0 gives 60.
		int note = octave * 12 + pitch;
		
		if (onOff) {
	        try {
				ShortMessage msg = new ShortMessage();
			    // Note On for channel 0 at full velocity 127. It must use the same channel
			    // that LoadInstrument programs.
			    msg.setMessage(ShortMessage.NOTE_ON,0, note, 127); // play this note
			    
			    recvMain.send(msg, -1); // -1: no timestamp
			} catch (InvalidMidiDataException e) {
				e.printStackTrace();
			}
		} else {
	        try {
				ShortMessage msg = new ShortMessage();
			    // Note Off on channel 0. The note number must match the one sent for Note
			    // On, or the note is not released.
			    msg.setMessage(ShortMessage.NOTE_OFF,0, note, 127); //release this note
			    
			    recvMain.send(msg, -1); // -1: no timestamp
			} catch (InvalidMidiDataException e) {
				e.printStackTrace();
			}
		}			    
	}
	
	// Refresh note letters and instrument
	public void DisplayChange(){
		// Show note letters
		if(epiano.HideNoteLetters)
			HideNoteLetters();
		else
			ShowNoteLetters();
		
		// Reprograms channel 0 and refreshes the instrument image, so a changed instrument takes
		// effect without recreating the activity.
		LoadInstrument();
	}
	
	// Options button on click event
	public void btnOptionClick(View view){        
		Intent intent = new Intent(this, OptionsActivity.class);
		if(mainActivity == null) mainActivity = new MainActivity(); 
		// Publishes this running instance in the static field before the options screen starts.
		mainActivity = this;
		
	    // This activity is not finished, so its synthesizer and views are still in place when the
	    // options screen returns.
	    startActivity(intent);
	}
	
	// Get note letter (C,D, etc.)
	public String GetNoteLetter(ePiano.notation note){
		String strNote = "";
		
		// Any notation value outside the seven listed cases leaves the empty string in either
		// branch.
		if(epiano.AltNotation == ePiano.altNoteIndex.none){
			switch(note){
				case C : strNote = getResources().getString(R.string.btnKeyC);
					break;	
				case D : strNote = getResources().getString(R.string.btnKeyD);
					break;	
				case E : strNote = getResources().getString(R.string.btnKeyE);
					break;		
				case F : strNote = getResources().getString(R.string.btnKeyF);
					break;	
				case G : strNote = getResources().getString(R.string.btnKeyG);
					break;	
				case A : strNote = getResources().getString(R.string.btnKeyA);
					break;
				case B : strNote = getResources().getString(R.string.btnKeyB);
					break;	
			}
		}
		else{
			switch(note){
				// The row is the alternative notation's ordinal minus one and the column is the
				// note's ordinal. For example, ordinal 2 with note E reads
				// altNotation[1][E.ordinal()].
				case C : strNote = epiano.altNotation[epiano.AltNotation.ordinal() - 1][ePiano.notation.C.ordinal()];
					break;	
				case D : strNote = epiano.altNotation[epiano.AltNotation.ordinal() - 1][ePiano.notation.D.ordinal()];
					break;	
				case E : strNote = epiano.altNotation[epiano.AltNotation.ordinal() - 1][ePiano.notation.E.ordinal()];
					break;		
				case F : strNote = epiano.altNotation[epiano.AltNotation.ordinal() - 1][ePiano.notation.F.ordinal()];
					break;	
				case G : strNote = epiano.altNotation[epiano.AltNotation.ordinal() - 1][ePiano.notation.G.ordinal()];
					break;	
				case A : strNote = epiano.altNotation[epiano.AltNotation.ordinal() - 1][ePiano.notation.A.ordinal()];
					break;
				case B : strNote = epiano.altNotation[epiano.AltNotation.ordinal() - 1][ePiano.notation.B.ordinal()];
					break;	
			}			
		}
		
		return strNote;
	}
		
	// Show letters on piano keys
	public void ShowNoteLetters(){
		// Fills all 21 key labels, seven per row, with the same text for the same letter in every
		// row.
		final TextView txtC1 = findViewById(R.id.txtC1);		
		txtC1.setText(GetNoteLetter(ePiano.notation.C));
		final TextView txtD1 = findViewById(R.id.txtD1);		
		txtD1.setText(GetNoteLetter(ePiano.notation.D));
		final TextView txtE1 = findViewById(R.id.txtE1);		
		txtE1.setText(GetNoteLetter(ePiano.notation.E));
		final TextView txtF1 = findViewById(R.id.txtF1);		
		txtF1.setText(GetNoteLetter(ePiano.notation.F));
		final TextView txtG1 = findViewById(R.id.txtG1);		
		txtG1.setText(GetNoteLetter(ePiano.notation.G));
		final TextView txtA1 = findViewById(R.id.txtA1);		
		txtA1.setText(GetNoteLetter(ePiano.notation.A));
		final TextView txtB1 = findViewById(R.id.txtB1);		
		txtB1.setText(GetNoteLetter(ePiano.notation.B));
		
		final TextView txtC2 = findViewById(R.id.txtC2);		
		txtC2.setText(GetNoteLetter(ePiano.notation.C));
		final TextView txtD2 = findViewById(R.id.txtD2);		
		txtD2.setText(GetNoteLetter(ePiano.notation.D));
		final TextView txtE2 = findViewById(R.id.txtE2);		
		txtE2.setText(GetNoteLetter(ePiano.notation.E));
		final TextView txtF2 = findViewById(R.id.txtF2);		
		txtF2.setText(GetNoteLetter(ePiano.notation.F));
		final TextView txtG2 = findViewById(R.id.txtG2);		
		txtG2.setText(GetNoteLetter(ePiano.notation.G));
		final TextView txtA2 = findViewById(R.id.txtA2);		
		txtA2.setText(GetNoteLetter(ePiano.notation.A));
		final TextView txtB2 = findViewById(R.id.txtB2);
		txtB2.setText(GetNoteLetter(ePiano.notation.B));
		
		final TextView txtC3 = findViewById(R.id.txtC3);		
		txtC3.setText(GetNoteLetter(ePiano.notation.C));
		final TextView txtD3 = findViewById(R.id.txtD3);		
		txtD3.setText(GetNoteLetter(ePiano.notation.D));
		final TextView txtE3 = findViewById(R.id.txtE3);		
		txtE3.setText(GetNoteLetter(ePiano.notation.E));
		final TextView txtF3 = findViewById(R.id.txtF3);		
		txtF3.setText(GetNoteLetter(ePiano.notation.F));
		final TextView txtG3 = findViewById(R.id.txtG3);		
		txtG3.setText(GetNoteLetter(ePiano.notation.G));
		final TextView txtA3 = findViewById(R.id.txtA3);		
		txtA3.setText(GetNoteLetter(ePiano.notation.A));
		final TextView txtB3 = findViewById(R.id.txtB3);
		txtB3.setText(GetNoteLetter(ePiano.notation.B));
	}
	
	// Hide letters on piano keys
	public void HideNoteLetters(){
		// Blanks the same 21 labels. Their sizes are untouched, so the keys keep their layout.
		final TextView txtC1 = findViewById(R.id.txtC1);	
		txtC1.setText("");
		final TextView txtD1 = findViewById(R.id.txtD1);	
		txtD1.setText("");
		final TextView txtE1 = findViewById(R.id.txtE1);		
		txtE1.setText("");
		final TextView txtF1 = findViewById(R.id.txtF1);		
		txtF1.setText("");
		final TextView txtG1 = findViewById(R.id.txtG1);		
		txtG1.setText("");
		final TextView txtA1 = findViewById(R.id.txtA1);		
		txtA1.setText("");
		final TextView txtB1 = findViewById(R.id.txtB1);		
		txtB1.setText("");
		
		final TextView txtC2 = findViewById(R.id.txtC2);	
		txtC2.setText("");
		final TextView txtD2 = findViewById(R.id.txtD2);	
		txtD2.setText("");
		final TextView txtE2 = findViewById(R.id.txtE2);		
		txtE2.setText("");
		final TextView txtF2 = findViewById(R.id.txtF2);		
		txtF2.setText("");
		final TextView txtG2 = findViewById(R.id.txtG2);		
		txtG2.setText("");
		final TextView txtA2 = findViewById(R.id.txtA2);		
		txtA2.setText("");
		final TextView txtB2 = findViewById(R.id.txtB2);		
		txtB2.setText("");
		
		final TextView txtC3 = findViewById(R.id.txtC3);	
		txtC3.setText("");
		final TextView txtD3 = findViewById(R.id.txtD3);	
		txtD3.setText("");
		final TextView txtE3 = findViewById(R.id.txtE3);		
		txtE3.setText("");
		final TextView txtF3 = findViewById(R.id.txtF3);		
		txtF3.setText("");
		final TextView txtG3 = findViewById(R.id.txtG3);		
		txtG3.setText("");
		final TextView txtA3 = findViewById(R.id.txtA3);		
		txtA3.setText("");
		final TextView txtB3 = findViewById(R.id.txtB3);		
		txtB3.setText("");
	}
	
	// Get the settings from the application.  
	private void GetDeviceSettings() {           
		
		// MODE_PRIVATE limits the preferences file to this app.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);  
        
        epiano.HideNoteLetters = settings.getBoolean("HideNoteLetters", false);  
        // These defaults apply on first run: bird, no alternative notation, and transpose zero,
        // which is the neutral shift in SoundNote.
        SavedInstrument = settings.getInt("Instrument", ePiano.instrument.bird.ordinal()); 
        SavedAltNotation = settings.getInt("AltNotation", ePiano.altNoteIndex.none.ordinal()); 
        SavedTranspose = settings.getInt("Transpose", ePiano.transpose.zero.ordinal()); 
        
        // Set selections to saved preference
        epiano.SetAltNotation(SavedAltNotation);
        epiano.SetTranspose(SavedTranspose);
        // LoadInstrument later reads epiano.Instrument to choose the program sent to channel 0.
        epiano.SetInstrument(SavedInstrument);

        // Indicate if the navigation from options page was clicked
    	epiano._isOptionBack = settings.getInt("OptionBack", 0); 
        
	} 
	
	// Save settings.
	private void SaveSettings() {
		// Writes instrument, notation and transpose as ordinals, and resets OptionBack to 0, the
		// same default that GetDeviceSettings uses.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt("Instrument", epiano.Instrument.ordinal()); 
		editor.putInt("AltNotation", epiano.AltNotation.ordinal()); 
		editor.putInt("Transpose", epiano.Transpose.ordinal());  
		editor.putInt("OptionBack", 0);              
		
		// commit writes synchronously, so the values are stored before finish or destroy goes on.
		editor.commit();  		
	}
	
	// Display message
	public void DisplayMessage(String strMessage){ 
		// The toast and its view are built once and reused, so a later call replaces the text in
		// the same view.
		if(myToast == null) 
			myToast = new Toast(getApplicationContext());
		
		if(text == null)
			text = new SolfaView(getApplicationContext(), null); 
		
		// Adds one leading space and three trailing spaces as padding around the message.
		text.setText(" " + strMessage + "   "); 
		text.setBackgroundColor(Color.WHITE);  
		text.setTextColor(Color.BLUE);
		text.setTypeface(Typeface.SANS_SERIF);  
		text.setTextSize(fltMessageTextSize);        
		myToast.setView(text);                   
		myToast.setDuration(Toast.LENGTH_SHORT);     
		// Shows the message at the bottom-right corner with no offset, for the short duration set
		// above.
		myToast.setGravity(Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
		myToast.show();  
	}

	@Override
	public void onBackPressed() {
		// Saves before finishing. onDestroy saves again, so the same values are written twice on
		// this path.
		SaveSettings();         
		finish();               
		super.onBackPressed();  
		
		System.gc();
	}	
	
	@Override
	protected void onDestroy()
	{
		// Saving here also covers exits that do not go through the back button.
		SaveSettings();               	
	    super.onDestroy();
	    
	    // adView is only destroyed if the ads callback has already run and set it.
	    if(adRequest != null) adRequest = null;
	    if(adView != null) adView.destroy();
	    // Closing the synth also closes every receiver it gave out, recvMain included.
	    if(synth != null) synth.close();
		// Drops only this activity's reference to the shared ePiano instance.
		epiano = null;
		
		System.gc();
	} 
	
}
