/*
 * Shows a full-screen interstitial ad while a 12-second timer runs. onCreate starts the timer and
 * then requests the ad. The listener shows the ad as soon as it loads, and finishes the activity
 * when the ad fails to load or is closed. When the timer ends, the progress bar is hidden and the
 * exit button appears; its click handler also finishes the activity.
 */
package learn.read.music.MusicInstruments_lite;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SolfaInterstitialActivity extends Activity {
	private InterstitialAd adInterstitial;
	private AdRequest adRequest;
	/**
	 * 12000 ms in 1000 ms steps; onTick does nothing, so only onFinish at the end has an effect.
	 */
	private int intCountdownTotal = 12000;
	private int intCountdownTick = 1000;
	private CountDownTimer countdown;
	private boolean bolCountDownOver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.interstitial);
		CountDown();
				
		LoadInterstitial();
	}
	
	private void CountDown() {
		bolCountDownOver = false;
		
		countdown = new CountDownTimer(intCountdownTotal, intCountdownTick) {
		     public void onTick(long millisUntilFinished) {
		         
		     }
		     public void onFinish() {
		    	 bolCountDownOver = true;
		    	 final ProgressBar pb = findViewById(R.id.progressBar);
		    	 pb.setVisibility(View.INVISIBLE);
		    	 Button btn = findViewById(R.id.exitButton);
		    	 btn.setVisibility(View.VISIBLE);
		     }
		};
		countdown.start();
	}
	
	private void LoadInterstitial() {
		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId(getString(R.string.inter_ad_unit_id));
		if (!adInterstitial.isLoading() && !adInterstitial.isLoaded()) {
			Bundle extras = new Bundle();		 
			// The network extras cap ad content at rating "G", and the builder tags the request as
			// child-directed.
			extras.putString("max_ad_content_rating", "G");
			
			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();			
			
			// Exceptions from loadAd are swallowed; the activity then stays open until the timer
			// shows the exit button.
			try { adInterstitial.loadAd(adRequest);	}	
			catch(Exception ex) {}
		}
		adInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Failure and close both end the activity, so the layout is left either through
				// the ad flow or through the exit button.
				kill_activity();
				finish();
			}
			@Override
			public void onAdClosed() {
				kill_activity();
				finish();
			}
		});
	}
	
    void kill_activity() {
    	bolCountDownOver = true;
    	
    	if(adRequest != null) adRequest = null;
    }
	
	private void displayInterstitial() {
		// Guards show against an ad that is not yet loaded.
		if (adInterstitial.isLoaded()) {
			adInterstitial.show();
		}
	}
	
	/**
	 * The exit button marks the countdown over, drops the request and finishes the activity.
	 */
	public void btnExitClick(View v)
	{		
		kill_activity();
		finish();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after destruction; the call is only a hint.
        System.gc();
    }
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		
    	finish();
        
    	System.gc();
    }
}
