/*
 * Runs the app's options screen. onCreate copies the current values of the ePiano object into a
 * transpose picker, a music-volume slider, notation and instrument radio buttons and a
 * hide-letters checkbox, and the slider sets the device music volume as it moves. Leaving through
 * back or the rate button runs kill_activity, which reads the widgets back into the same ePiano
 * object, stores them as enum ordinals in SharedPreferences and then calls MainActivity's
 * DisplayChange. The screen also loads a banner ad, starts an interstitial activity each time it
 * is destroyed, and opens a store page chosen by the company value taken from AppRater.
 */
package learn.read.music.MusicInstruments_lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import learn.read.music.MusicInstruments_lite.ePiano.altNoteIndex;
import learn.read.music.MusicInstruments_lite.ePiano.instrument;
import learn.read.music.MusicInstruments_lite.ePiano.transpose;

import java.util.Locale;

public class OptionsActivity extends Activity {

    /**
     * Read once, when the activity object is built, so a later reassignment of AppRater.eCompany
     * does not affect CallCompany on this instance.
     */
    private AppRater.ecompany currCompany = AppRater.eCompany;

	/* Objects */
	private AdView adView;
	/**
	 * Kept after LoadAdvertisement so onBackPressed can release it.
	 */
	private AdRequest adRequest;
	/**
	 * Obtained from ePiano.getInstance(). Widgets are filled from it in onCreate and written back
	 * to it in CaptureChoices, so the choices reach any code holding the same object.
	 */
	private ePiano epiano;
	/**
	 * A field rather than a local because the slider listener uses it after onCreate has returned.
	 */
	AudioManager audioManager;
	/* Objects */
    
    /* Called when the activity is first created. */
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        // Every findViewById call below needs this layout inflated first; before setContentView
        // they return null.
        setContentView(R.layout.options);
        
        // Must be assigned before any widget is filled, since every block below reads its fields.
        epiano = ePiano.getInstance();
        
        NumberPicker np = this.findViewById(R.id.npTranspose);
        String[] nums;
        
        // Without wrap, scrolling stops at -12 and +12 instead of jumping from one end to the
        // other.
        np.setWrapSelectorWheel(false);
        // The range is set before setValue because NumberPicker clamps setValue into its current
        // range, and the default range would lose the saved transpose. Picker values are transpose
        // ordinals, with no offset between the two.
        np.setMinValue(ePiano.transpose.n12.ordinal());
        np.setMaxValue(ePiano.transpose.p12.ordinal());
        np.setValue(epiano.Transpose.ordinal());
        
        // NumberPicker shows the label at index k for value min+k, so " - 12 " goes with n12. The
        // 25 labels line up with the semitones only while the constants from n12 to p12 run in
        // order, one per semitone, spanning 25 ordinals.
        nums = new String[25];
        nums[0] = " - 12 "; nums[1] = " - 11 "; nums[2] = " - 10 "; 
        nums[3] = " - 9 "; nums[4] = " - 8 "; nums[5] = " - 7 "; 
        nums[6] = " - 6 "; nums[7] = " - 5 "; nums[8] = " - 4 "; 
        nums[9] = " - 3 "; nums[10] = " - 2 "; nums[11] = " - 1 ";
        nums[12] = " 0 "; nums[13] = " + 1 "; nums[14] = " + 2 "; 
        nums[15] = " + 3 "; nums[16] = " + 4 "; nums[17] = " + 5 "; 
        nums[18] = " + 6 "; nums[19] = " + 7 "; nums[20] = " + 8 "; 
        nums[21] = " + 9 "; nums[22] = " + 10 "; nums[23] = " + 11 ";
        nums[24] = " + 12 ";
        
        np.setDisplayedValues(nums);
        
        
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        
        // The slider max equals the stream's maximum index, so slider progress and volume index
        // are the same number. For example, a max of 15 and a current volume of 7 put the thumb at
        // 7 of 15.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume =  audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        
        SeekBar seekBar = findViewById(R.id.skVolume);
        seekBar.setMax(maxVolume);
        // Progress is set before the listener is attached, so this first setProgress does not
        // write the volume back.
        seekBar.setProgress(currentVolume);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        	
        	// Touch start and stop need no action, because the volume is already applied on every
        	// progress step.
        	@Override  
	        public void onStopTrackingTouch(SeekBar seekBar) {
	        	
	        }
	  
	        @Override  
	        public void onStartTrackingTouch(SeekBar seekBar) {
	        	
	        }
	  
	        @Override  
	        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {  
	            // Runs for user drags and for programmatic changes alike, since fromUser is not
	            // checked. Flags of 0 change the volume without showing the system volume panel.
	            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);  
	        }  
        });
        
        // Checks the radio button for the saved notation. A value with no case of its own falls
        // back to the none button.
        switch (epiano.AltNotation)
		{
			case none:
				((RadioButton) findViewById(R.id.none)).setChecked(true);
				break;
			case CDEFGAB:
				((RadioButton) findViewById(R.id.CDEFGAB)).setChecked(true);
				break;
			case CDEFGAH:
				((RadioButton) findViewById(R.id.CDEFGAH)).setChecked(true);
				break;
			case DoReeMiFaSolLaSi:
				((RadioButton) findViewById(R.id.DoReeMiFaSolLaSi)).setChecked(true);
				break;
			case DoReMiFaSolLaSi:
				((RadioButton) findViewById(R.id.DoReMiFaSolLaSi)).setChecked(true);
				break;
			case NiPaVuGaDiKeZo:
				((RadioButton) findViewById(R.id.NiPaVuGaDiKeZo)).setChecked(true);
				break;
			case SaReGaMaPaDhaNi:
				((RadioButton) findViewById(R.id.SaReGaMaPaDhaNi)).setChecked(true);
				break;
			case HaNiHoHeToIRo:
				((RadioButton) findViewById(R.id.HaNiHoHeToIRo)).setChecked(true);
				break;
			default:
				((RadioButton) findViewById(R.id.none)).setChecked(true);
			break;
		}
        
        
        // Maps the saved instrument to its radio button the same way, and a constant with no case
        // checks bird. Several ids differ from their constant names (accordionfr to accordion,
        // piccolo to picolo, telephone1 to telephone, sawwave to saw), and these pairs must match
        // the ones in CaptureChoices.
        switch (epiano.Instrument)
		{
			case cleangt:
				((RadioButton) findViewById(R.id.cleangt)).setChecked(true);
				break;
			case steelstrgt:
				((RadioButton) findViewById(R.id.steelstrgt)).setChecked(true);
				break;
			case nylonstrgt:
				((RadioButton) findViewById(R.id.nylonstrgt)).setChecked(true);
				break;
			case jazzgt:
				((RadioButton) findViewById(R.id.jazzgt)).setChecked(true);
				break;
			case violin:
				((RadioButton) findViewById(R.id.violin)).setChecked(true);
				break;
			case viola:
				((RadioButton) findViewById(R.id.viola)).setChecked(true);
				break;
			case cello:
				((RadioButton) findViewById(R.id.cello)).setChecked(true);
				break;
			case contrabass:
				((RadioButton) findViewById(R.id.contrabass)).setChecked(true);
				break;
			case harp:
				((RadioButton) findViewById(R.id.harp)).setChecked(true);
				break;
			case sitar:
				((RadioButton) findViewById(R.id.sitar)).setChecked(true);
				break;
			case banjo:
				((RadioButton) findViewById(R.id.banjo)).setChecked(true);
				break;
			case shamisen:
				((RadioButton) findViewById(R.id.shamisen)).setChecked(true);
				break;
			case koto:
				((RadioButton) findViewById(R.id.koto)).setChecked(true);
				break;
			case fiddle:
				((RadioButton) findViewById(R.id.fiddle)).setChecked(true);
				break;
			case piano1:
				((RadioButton) findViewById(R.id.piano1)).setChecked(true);
				break;
			case organ1:
				((RadioButton) findViewById(R.id.organ1)).setChecked(true);
				break;
			case churchorgan1:
				((RadioButton) findViewById(R.id.churchorgan1)).setChecked(true);
				break;
			case reedorgan:
				((RadioButton) findViewById(R.id.reedorgan)).setChecked(true);
				break;
			case epiano1:
				((RadioButton) findViewById(R.id.epiano1)).setChecked(true);
				break;
			case honkytonk:
				((RadioButton) findViewById(R.id.honkytonk)).setChecked(true);
				break;
			case harpsichord:
				((RadioButton) findViewById(R.id.harpsichord)).setChecked(true);
				break;
			case clavichord:
				((RadioButton) findViewById(R.id.clavichord)).setChecked(true);
				break;
			case celesta:
				((RadioButton) findViewById(R.id.celesta)).setChecked(true);
				break;
			case syncalliope:
				((RadioButton) findViewById(R.id.syncalliope)).setChecked(true);
				break;
			case trumpet:
				((RadioButton) findViewById(R.id.trumpet)).setChecked(true);
				break;
			case oboe:
				((RadioButton) findViewById(R.id.oboe)).setChecked(true);
				break;
			case clarinet:
				((RadioButton) findViewById(R.id.clarinet)).setChecked(true);
				break;
			case accordionfr:
				((RadioButton) findViewById(R.id.accordion)).setChecked(true);
				break;
			case harmonica:
				((RadioButton) findViewById(R.id.harmonica)).setChecked(true);
				break;
			case banoneon:
				((RadioButton) findViewById(R.id.banoneon)).setChecked(true);
				break;
			case trombone:
				((RadioButton) findViewById(R.id.trombone)).setChecked(true);
				break;
			case tuba:
				((RadioButton) findViewById(R.id.tuba)).setChecked(true);
				break;
			case frenchhorns:
				((RadioButton) findViewById(R.id.frenchhorns)).setChecked(true);
				break;
			case altosax:
				((RadioButton) findViewById(R.id.altosax)).setChecked(true);
				break;
			case tenorsax:
				((RadioButton) findViewById(R.id.tenorsax)).setChecked(true);
				break;
			case baritonesax:
				((RadioButton) findViewById(R.id.baritonesax)).setChecked(true);
				break;
			case englishhorn:
				((RadioButton) findViewById(R.id.englishhorn)).setChecked(true);
				break;
			case bassoon:
				((RadioButton) findViewById(R.id.bassoon)).setChecked(true);
				break;
			case piccolo:
				((RadioButton) findViewById(R.id.picolo)).setChecked(true);
				break;
			case flute:
				((RadioButton) findViewById(R.id.flute)).setChecked(true);
				break;
			case recorder:
				((RadioButton) findViewById(R.id.recorder)).setChecked(true);
				break;
			case panflute:
				((RadioButton) findViewById(R.id.panflute)).setChecked(true);
				break;
			case bottleblow:
				((RadioButton) findViewById(R.id.bottleblow)).setChecked(true);
				break;
			case shakuhachi:
				((RadioButton) findViewById(R.id.shakuhachi)).setChecked(true);
				break;
			case whistle:
				((RadioButton) findViewById(R.id.whistle)).setChecked(true);
				break;
			case ocarina:
				((RadioButton) findViewById(R.id.ocarina)).setChecked(true);
				break;
			case bagpipe:
				((RadioButton) findViewById(R.id.bagpipe)).setChecked(true);
				break;
			case shanai:
				((RadioButton) findViewById(R.id.shanai)).setChecked(true);
				break;
			case vibraphone:
				((RadioButton) findViewById(R.id.vibraphone)).setChecked(true);
				break;
			case timpani:
				((RadioButton) findViewById(R.id.timpani)).setChecked(true);
				break;
			case glockenspiel:
				((RadioButton) findViewById(R.id.glockenspiel)).setChecked(true);
				break;
			case musicbox:
				((RadioButton) findViewById(R.id.musicbox)).setChecked(true);
				break;
			case marimba:
				((RadioButton) findViewById(R.id.marimba)).setChecked(true);
				break;
			case xylophone:
				((RadioButton) findViewById(R.id.xylophone)).setChecked(true);
				break;
			case tubularbell:
				((RadioButton) findViewById(R.id.tubularbell)).setChecked(true);
				break;
			case santur:
				((RadioButton) findViewById(R.id.santur)).setChecked(true);
				break;
			case kalimba:
				((RadioButton) findViewById(R.id.kalimba)).setChecked(true);
				break;
			case tinklebell:
				((RadioButton) findViewById(R.id.tinklebell)).setChecked(true);
				break;
			case agogo:
				((RadioButton) findViewById(R.id.agogo)).setChecked(true);
				break;
			case steeldrums:
				((RadioButton) findViewById(R.id.steeldrums)).setChecked(true);
				break;
			case woodblock:
				((RadioButton) findViewById(R.id.woodblock)).setChecked(true);
				break;
			case taiko:
				((RadioButton) findViewById(R.id.taiko)).setChecked(true);
				break;
			case bird:
				((RadioButton) findViewById(R.id.bird)).setChecked(true);
				break;
			case telephone1:
				((RadioButton) findViewById(R.id.telephone)).setChecked(true);
				break;
			case choiraahs:
				((RadioButton) findViewById(R.id.choiraahs)).setChecked(true);
				break;
			case voiceoohs:
				((RadioButton) findViewById(R.id.voiceoohs)).setChecked(true);
				break;
			case spacevoice:
				((RadioButton) findViewById(R.id.spacevoice)).setChecked(true);
				break;
			case icerain:
				((RadioButton) findViewById(R.id.icerain)).setChecked(true);
				break;
			case crystal:
				((RadioButton) findViewById(R.id.crystal)).setChecked(true);
				break;
			case helicopter:
				((RadioButton) findViewById(R.id.helicopter)).setChecked(true);
				break;
			case applause:
				((RadioButton) findViewById(R.id.applause)).setChecked(true);
				break;
			case sawwave:
				((RadioButton) findViewById(R.id.saw)).setChecked(true);
				break;
			case seashore:
				((RadioButton) findViewById(R.id.seashore)).setChecked(true);
				break;
			case fifthsawwave:
				((RadioButton) findViewById(R.id.fifthsawwave)).setChecked(true);
				break;
			case fantasia:
				((RadioButton) findViewById(R.id.fantasia)).setChecked(true);
				break;
			case startheme:
				((RadioButton) findViewById(R.id.startheme)).setChecked(true);
				break;
			default:
				((RadioButton) findViewById(R.id.bird)).setChecked(true);
			break;
		}
        
        // Only ever checks the box. When the flag is false, the checkbox keeps the state it has in
        // the layout.
        if (epiano.HideNoteLetters)
    		((CheckBox) findViewById(R.id.chkbxHideLetters)).setChecked(true);
        
        Button btnRating = findViewById(R.id.btnRating);
        // A static flag on ePiano decides whether the rating button appears. GONE also removes the
        // button's space from the layout.
        if (!ePiano.bolDisplayRateButton)
        	btnRating.setVisibility(View.GONE);
      
        // Runs last, after every widget has been filled.
        LoadAdvertisement();
          
    }
    
    /**
     * Builds a banner request limited to G-rated content, passing the limit in a network extras
     * bundle keyed to AdMobAdapter, and loads it into the layout's adView.
     */
    private void LoadAdvertisement() {
  	   adView = this.findViewById(R.id.adView);
  	   
  		Bundle extras = new Bundle();
  		extras.putString("max_ad_content_rating", "G");
  		
  		adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(); 
  		  		
  		// Any exception from loadAd is caught and the view destroyed, so onCreate still completes
  		// and the screen works without an ad.
  		try
  		{
  			adView.loadAd(adRequest);
  		}
  		catch(Exception ex)
  		{
  			adView.destroy();
  		}
  	}
    
    /**
     * Persists the settings to the preferences file named by MainActivity.PREFS_NAME. Enums are
     * stored by ordinal, so inserting or reordering constants in altNoteIndex, instrument or
     * transpose changes the meaning of numbers already stored. This method reads the ePiano
     * fields, not the widgets, so CaptureChoices must run first.
     */
    private void SaveSettings(){
    	SharedPreferences preferences = getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE);
      	SharedPreferences.Editor editor = preferences.edit();   
      	
      	// Removes the Pitch, PitchLevel and Accidental keys from the same file on every save.
      	editor.remove("Pitch");
      	editor.remove("PitchLevel");
      	editor.remove("Accidental");
      	editor.putInt("AltNotation", epiano.AltNotation.ordinal());
      	editor.putInt("Instrument", epiano.Instrument.ordinal());
      	editor.putInt("Transpose", epiano.Transpose.ordinal());
      	editor.putBoolean("HideNoteLetters", epiano.HideNoteLetters);    	
      	// Writes a fixed value of 1 under OptionBack on each save; this class never reads or
      	// clears that key.
      	editor.putInt("OptionBack", 1);
        // commit writes synchronously, so the values are stored before kill_activity calls
        // DisplayChange. Its boolean result is not checked.
        editor.commit();
    }
    
    
    
    /**
     * Turns a picker value back into its transpose constant by comparing it with each ordinal in
     * turn. A value that matches no ordinal returns zero. For example, the value equal to
     * n12.ordinal() (the picker minimum, labelled " - 12 ") returns n12.
     */
    private transpose GetTranspose(int value)
    {
    	transpose trans = transpose.zero;
    	
      	if (value == transpose.n12.ordinal()) trans = transpose.n12;
      	if (value == transpose.n11.ordinal()) trans = transpose.n11;
      	if (value == transpose.n10.ordinal()) trans = transpose.n10;
      	if (value == transpose.n9.ordinal()) trans = transpose.n9;
      	if (value == transpose.n8.ordinal()) trans = transpose.n8;
      	if (value == transpose.n7.ordinal()) trans = transpose.n7;
      	if (value == transpose.n6.ordinal()) trans = transpose.n6;
      	if (value == transpose.n5.ordinal()) trans = transpose.n5;
      	if (value == transpose.n4.ordinal()) trans = transpose.n4;
      	if (value == transpose.n3.ordinal()) trans = transpose.n3;
      	if (value == transpose.n2.ordinal()) trans = transpose.n2;
      	if (value == transpose.n1.ordinal()) trans = transpose.n1;
    	if (value == transpose.zero.ordinal()) trans = transpose.zero;
    	if (value == transpose.p1.ordinal()) trans = transpose.p1;
    	if (value == transpose.p2.ordinal()) trans = transpose.p2;
      	if (value == transpose.p3.ordinal()) trans = transpose.p3;
      	if (value == transpose.p4.ordinal()) trans = transpose.p4;
      	if (value == transpose.p5.ordinal()) trans = transpose.p5;
      	if (value == transpose.p6.ordinal()) trans = transpose.p6;
      	if (value == transpose.p7.ordinal()) trans = transpose.p7;
      	if (value == transpose.p8.ordinal()) trans = transpose.p8;
      	if (value == transpose.p9.ordinal()) trans = transpose.p9;
      	if (value == transpose.p10.ordinal()) trans = transpose.p10;
      	if (value == transpose.p11.ordinal()) trans = transpose.p11;
      	if (value == transpose.p12.ordinal()) trans = transpose.p12;      
    	
      	return trans; 
    }
    
    
    
    /**
     * Reads every widget back into the ePiano object. Each radio test is a separate if, so the
     * last checked button listed wins, and if none in a list is checked the field keeps its
     * previous value.
     */
    public void CaptureChoices(){
    	
    	CheckBox chk = this.findViewById(R.id.chkbxHideLetters);
    	epiano.HideNoteLetters = chk.isChecked();
    	
    	// The notation buttons are tested in the same order as the onCreate switch, so the none
    	// button is compared first.
    	if (((RadioButton) findViewById(R.id.none)).isChecked() == true) epiano.AltNotation= altNoteIndex.none;
    	if (((RadioButton) findViewById(R.id.CDEFGAB)).isChecked() == true) epiano.AltNotation= altNoteIndex.CDEFGAB;
    	if (((RadioButton) findViewById(R.id.CDEFGAH)).isChecked() == true) epiano.AltNotation= altNoteIndex.CDEFGAH;
    	if (((RadioButton) findViewById(R.id.DoReeMiFaSolLaSi)).isChecked() == true) epiano.AltNotation= altNoteIndex.DoReeMiFaSolLaSi;
    	if (((RadioButton) findViewById(R.id.DoReMiFaSolLaSi)).isChecked() == true) epiano.AltNotation= altNoteIndex.DoReMiFaSolLaSi;
    	if (((RadioButton) findViewById(R.id.NiPaVuGaDiKeZo)).isChecked() == true) epiano.AltNotation= altNoteIndex.NiPaVuGaDiKeZo;
    	if (((RadioButton) findViewById(R.id.SaReGaMaPaDhaNi)).isChecked() == true) epiano.AltNotation= altNoteIndex.SaReGaMaPaDhaNi;
    	if (((RadioButton) findViewById(R.id.HaNiHoHeToIRo)).isChecked() == true) epiano.AltNotation= altNoteIndex.HaNiHoHeToIRo;
  
    	// The picker value is a transpose ordinal, turned back into a constant by GetTranspose.
    	NumberPicker np = this.findViewById(R.id.npTranspose);
    	epiano.Transpose = GetTranspose(np.getValue());
	  
    	if (((RadioButton) findViewById(R.id.cleangt)).isChecked() == true) epiano.Instrument= instrument.cleangt;
    	if (((RadioButton) findViewById(R.id.steelstrgt)).isChecked() == true) epiano.Instrument= instrument.steelstrgt;
    	if (((RadioButton) findViewById(R.id.nylonstrgt)).isChecked() == true) epiano.Instrument= instrument.nylonstrgt;
    	if (((RadioButton) findViewById(R.id.jazzgt)).isChecked() == true) epiano.Instrument= instrument.jazzgt;
    	if (((RadioButton) findViewById(R.id.violin)).isChecked() == true) epiano.Instrument= instrument.violin;
    	if (((RadioButton) findViewById(R.id.viola)).isChecked() == true) epiano.Instrument= instrument.viola;
    	if (((RadioButton) findViewById(R.id.cello)).isChecked() == true) epiano.Instrument= instrument.cello;
    	if (((RadioButton) findViewById(R.id.contrabass)).isChecked() == true) epiano.Instrument= instrument.contrabass;
    	if (((RadioButton) findViewById(R.id.harp)).isChecked() == true) epiano.Instrument= instrument.harp;
    	if (((RadioButton) findViewById(R.id.sitar)).isChecked() == true) epiano.Instrument= instrument.sitar;
    	if (((RadioButton) findViewById(R.id.banjo)).isChecked() == true) epiano.Instrument= instrument.banjo;
    	if (((RadioButton) findViewById(R.id.shamisen)).isChecked() == true) epiano.Instrument= instrument.shamisen;
    	if (((RadioButton) findViewById(R.id.koto)).isChecked() == true) epiano.Instrument= instrument.koto;
    	if (((RadioButton) findViewById(R.id.fiddle)).isChecked() == true) epiano.Instrument= instrument.fiddle;
    	if (((RadioButton) findViewById(R.id.piano1)).isChecked() == true) epiano.Instrument= instrument.piano1;
    	if (((RadioButton) findViewById(R.id.organ1)).isChecked() == true) epiano.Instrument= instrument.organ1;
    	if (((RadioButton) findViewById(R.id.churchorgan1)).isChecked() == true) epiano.Instrument= instrument.churchorgan1;
    	if (((RadioButton) findViewById(R.id.reedorgan)).isChecked() == true) epiano.Instrument= instrument.reedorgan;
    	if (((RadioButton) findViewById(R.id.epiano1)).isChecked() == true) epiano.Instrument= instrument.epiano1;
    	if (((RadioButton) findViewById(R.id.honkytonk)).isChecked() == true) epiano.Instrument= instrument.honkytonk;
    	if (((RadioButton) findViewById(R.id.harpsichord)).isChecked() == true) epiano.Instrument= instrument.harpsichord;
    	if (((RadioButton) findViewById(R.id.clavichord)).isChecked() == true) epiano.Instrument= instrument.clavichord;
    	if (((RadioButton) findViewById(R.id.celesta)).isChecked() == true) epiano.Instrument= instrument.celesta;
    	if (((RadioButton) findViewById(R.id.syncalliope)).isChecked() == true) epiano.Instrument= instrument.syncalliope;
    	if (((RadioButton) findViewById(R.id.trumpet)).isChecked() == true) epiano.Instrument= instrument.trumpet;
    	if (((RadioButton) findViewById(R.id.oboe)).isChecked() == true) epiano.Instrument= instrument.oboe;
    	if (((RadioButton) findViewById(R.id.clarinet)).isChecked() == true) epiano.Instrument= instrument.clarinet;
    	if (((RadioButton) findViewById(R.id.accordion)).isChecked() == true) epiano.Instrument= instrument.accordionfr;
    	if (((RadioButton) findViewById(R.id.harmonica)).isChecked() == true) epiano.Instrument= instrument.harmonica;
    	if (((RadioButton) findViewById(R.id.banoneon)).isChecked() == true) epiano.Instrument= instrument.banoneon;
    	if (((RadioButton) findViewById(R.id.trombone)).isChecked() == true) epiano.Instrument= instrument.trombone;
    	if (((RadioButton) findViewById(R.id.tuba)).isChecked() == true) epiano.Instrument= instrument.tuba;
    	if (((RadioButton) findViewById(R.id.frenchhorns)).isChecked() == true) epiano.Instrument= instrument.frenchhorns;
    	if (((RadioButton) findViewById(R.id.altosax)).isChecked() == true) epiano.Instrument= instrument.altosax;
    	if (((RadioButton) findViewById(R.id.tenorsax)).isChecked() == true) epiano.Instrument= instrument.tenorsax;
    	if (((RadioButton) findViewById(R.id.baritonesax)).isChecked() == true) epiano.Instrument= instrument.baritonesax;
    	if (((RadioButton) findViewById(R.id.englishhorn)).isChecked() == true) epiano.Instrument= instrument.englishhorn;
    	if (((RadioButton) findViewById(R.id.bassoon)).isChecked() == true) epiano.Instrument= instrument.bassoon;
    	if (((RadioButton) findViewById(R.id.picolo)).isChecked() == true) epiano.Instrument= instrument.piccolo;
    	if (((RadioButton) findViewById(R.id.flute)).isChecked() == true) epiano.Instrument= instrument.flute;
    	if (((RadioButton) findViewById(R.id.recorder)).isChecked() == true) epiano.Instrument= instrument.recorder;
    	if (((RadioButton) findViewById(R.id.panflute)).isChecked() == true) epiano.Instrument= instrument.panflute;
    	if (((RadioButton) findViewById(R.id.bottleblow)).isChecked() == true) epiano.Instrument= instrument.bottleblow;
    	if (((RadioButton) findViewById(R.id.shakuhachi)).isChecked() == true) epiano.Instrument= instrument.shakuhachi;
    	if (((RadioButton) findViewById(R.id.whistle)).isChecked() == true) epiano.Instrument= instrument.whistle;
    	if (((RadioButton) findViewById(R.id.ocarina)).isChecked() == true) epiano.Instrument= instrument.ocarina;
    	if (((RadioButton) findViewById(R.id.bagpipe)).isChecked() == true) epiano.Instrument= instrument.bagpipe;
    	if (((RadioButton) findViewById(R.id.shanai)).isChecked() == true) epiano.Instrument= instrument.shanai;
    	if (((RadioButton) findViewById(R.id.vibraphone)).isChecked() == true) epiano.Instrument= instrument.vibraphone;
    	if (((RadioButton) findViewById(R.id.timpani)).isChecked() == true) epiano.Instrument= instrument.timpani;
    	if (((RadioButton) findViewById(R.id.glockenspiel)).isChecked() == true) epiano.Instrument= instrument.glockenspiel;
    	if (((RadioButton) findViewById(R.id.musicbox)).isChecked() == true) epiano.Instrument= instrument.musicbox;
    	if (((RadioButton) findViewById(R.id.marimba)).isChecked() == true) epiano.Instrument= instrument.marimba;
    	if (((RadioButton) findViewById(R.id.xylophone)).isChecked() == true) epiano.Instrument= instrument.xylophone;
    	if (((RadioButton) findViewById(R.id.tubularbell)).isChecked() == true) epiano.Instrument= instrument.tubularbell;
    	if (((RadioButton) findViewById(R.id.santur)).isChecked() == true) epiano.Instrument= instrument.santur;
    	if (((RadioButton) findViewById(R.id.kalimba)).isChecked() == true) epiano.Instrument= instrument.kalimba;
    	if (((RadioButton) findViewById(R.id.tinklebell)).isChecked() == true) epiano.Instrument= instrument.tinklebell;
    	if (((RadioButton) findViewById(R.id.agogo)).isChecked() == true) epiano.Instrument= instrument.agogo;
    	if (((RadioButton) findViewById(R.id.steeldrums)).isChecked() == true) epiano.Instrument= instrument.steeldrums;
    	if (((RadioButton) findViewById(R.id.woodblock)).isChecked() == true) epiano.Instrument= instrument.woodblock;
    	if (((RadioButton) findViewById(R.id.taiko)).isChecked() == true) epiano.Instrument= instrument.taiko;
    	if (((RadioButton) findViewById(R.id.bird)).isChecked() == true) epiano.Instrument= instrument.bird;
    	if (((RadioButton) findViewById(R.id.telephone)).isChecked() == true) epiano.Instrument= instrument.telephone1;
    	if (((RadioButton) findViewById(R.id.choiraahs)).isChecked() == true) epiano.Instrument= instrument.choiraahs;
    	if (((RadioButton) findViewById(R.id.voiceoohs)).isChecked() == true) epiano.Instrument= instrument.voiceoohs;
    	if (((RadioButton) findViewById(R.id.spacevoice)).isChecked() == true) epiano.Instrument= instrument.spacevoice;
    	if (((RadioButton) findViewById(R.id.icerain)).isChecked() == true) epiano.Instrument= instrument.icerain;
    	if (((RadioButton) findViewById(R.id.crystal)).isChecked() == true) epiano.Instrument= instrument.crystal;
    	if (((RadioButton) findViewById(R.id.helicopter)).isChecked() == true) epiano.Instrument= instrument.helicopter;
    	if (((RadioButton) findViewById(R.id.applause)).isChecked() == true) epiano.Instrument= instrument.applause;
    	if (((RadioButton) findViewById(R.id.saw)).isChecked() == true) epiano.Instrument= instrument.sawwave;
    	if (((RadioButton) findViewById(R.id.seashore)).isChecked() == true) epiano.Instrument= instrument.seashore;
    	if (((RadioButton) findViewById(R.id.fifthsawwave)).isChecked() == true) epiano.Instrument= instrument.fifthsawwave;
    	if (((RadioButton) findViewById(R.id.fantasia)).isChecked() == true) epiano.Instrument= instrument.fantasia;
    	if (((RadioButton) findViewById(R.id.startheme)).isChecked() == true) epiano.Instrument= instrument.startheme;
    	
    }
    
    /**
     * kill_activity saves the choices and closes the screen before AppRater.RateSolfa starts the
     * rating flow, so the settings are stored even if the user never comes back. finish only
     * schedules the close, so this activity is still a usable Context for RateSolfa.
     */
    public void btnRateClick(View v)
    {
		kill_activity();
		finish();
		AppRater.RateSolfa(this);
    }
    
	/**
	 * Builds the language query suffix from the device locale, for example "&hl=de" when the
	 * default language is German.
	 */
	private String GetGoogleLocale()
	{
		return "&hl=" + Locale.getDefault().getLanguage();
	}

	/**
	 * Returns a domain suffix, not a locale. fr, es, it and de use the language code itself, ja
	 * gives co.jp, and every other language gives com. For example, "es" gives "es" and "pt" gives
	 * "com".
	 */
	private String GetAmazonLocale()
	{
		String domain = "com";
		String locale = Locale.getDefault().getLanguage();
				
		if (	locale.equals("fr") ||
				locale.equals("es") ||
				locale.equals("it") ||
				locale.equals("de"))
			domain = locale;
		
			// ja is handled separately because its domain differs from its language code. The two
			// tests never both match, so their order does not matter.
			if (locale.equals("ja"))
				domain = "co.jp";
				
			return domain;
	}
    
	
	/**
	 * Sends the store button to the handler for the company stored in currCompany; any other value
	 * does nothing. The public (View) signature is the form Android requires for a handler named
	 * in a layout onClick attribute.
	 */
	public void CallCompany(View v)
	{
    	switch (currCompany)
    	{
    		case Google:
    			this.btnGoogleClick();
    			break;
    		case Amazon:
    			this.btnAmazonClick();
    			break;
    		case BarnesAndNobles:
    			this.btnBNClick();
    			break;
			default:
	    		break;
    	}    	
	}
	
    /**
     * Tries the store app's own URI scheme first. If no installed app handles it, startActivity
     * throws ActivityNotFoundException and the catch opens the same listing as a web page, with
     * the domain taken from GetAmazonLocale.
     */
    private void btnAmazonClick(){
    	
  	  try {
  	        //--Go directly to the Amazon Appstore
  		  Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=learn.read.music.MusicInstruments"));
  		  // Starts the store in a new task instead of stacking it on this screen.
  		  marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      	  startActivity(marketIntent);
  	  } catch (android.content.ActivityNotFoundException anfe)  {
  	        //--Go to our app on the web
          Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon."+GetAmazonLocale()+"/gp/mas/dl/android?asin=B01C23YMVA"));
          marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	      startActivity(marketIntent);
  	      }
    	
    }
    
    /**
     * Uses the same pattern: the market scheme goes to an installed store app, and the fallback
     * web page appends the device language through GetGoogleLocale.
     */
    private void btnGoogleClick(){
    	
    	try {
    	        //--Go directly to the Play Store via Google Play 
    		    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=learn.read.music.MusicInstruments"));
	    	  	marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	startActivity(marketIntent);
    	  } catch (android.content.ActivityNotFoundException anfe)  {
    	        //--Go to our app on the web
              Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=learn.read.music.MusicInstruments"+GetGoogleLocale()));
              marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	      startActivity(marketIntent);
    	      }
    	
    }
    
    /**
     * Sends an implicit intent with a custom action and the product number as an extra, which only
     * an app registered for that action can receive. Without such an app, the catch opens a web
     * page for the same product number.
     */
    private void btnBNClick()
    {
    	
  	  try {
  	        //--Go directly to the Barnes and Nobles shop
          	Intent intent = new Intent();
          	
    		intent.setAction("com.bn.sdk.shop.details");
    		intent.putExtra("product_details_ean", "2940147290811");
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	startActivity(intent);
	    	  	
  	  } catch (android.content.ActivityNotFoundException anfe)  {
  	        //--Go to our app on the web
          Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nookdeveloper.barnesandnoble.com/tools/dev/linkManager/2940147290811"));
          marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	      startActivity(marketIntent);
  	      }
    	
    }
    
    /**
     * Opens SolfaInterstitialActivity as its own screen. It is called only from onDestroy.
     */
    private void LoadInterstitial()
    {
		Intent intent = new Intent(this, SolfaInterstitialActivity.class);
		startActivity(intent);
    }
    
    /**
     * The order is required: the widgets go into ePiano before SaveSettings stores it, and both
     * happen before DisplayChange runs. MainActivity.mainActivity is a static reference, and if it
     * is null this call throws NullPointerException.
     */
    void kill_activity() {
    	CaptureChoices();
    	SaveSettings();
    	MainActivity.mainActivity.DisplayChange();
		// finish only schedules the close, so the statements after kill_activity in its callers
		// still run.
		finish();
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// adView stays null if onCreate never reached LoadAdvertisement.
		if(adView != null)
			adView.destroy();
		// Only a hint to the runtime; nothing here depends on a collection actually happening.
		System.gc();
		// Runs every time this activity is destroyed, whether through back or the rate button, so
		// leaving the options screen opens the interstitial.
		LoadInterstitial();
	}

	/**
	 * kill_activity saves and finishes first, so the settings are stored whether or not the
	 * default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		
		 kill_activity();
		 
		 super.onBackPressed();
		 	 
		 // Releases the request built in LoadAdvertisement.
		 if(adRequest != null)
		      adRequest = null;

		   // Destroys the banner while the screen is closing, before onDestroy runs.
		   if(adView !=null)
			  adView.destroy();

		 // Only a hint to collect garbage, as in onDestroy.
		 System.gc();
	    
	}

}
