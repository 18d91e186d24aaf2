/*
 * Decides when to ask the user for a store review, and opens the matching store page. Each call to
 * app_launched counts one launch and stores the first-launch time in the shared preferences file.
 * It then calls showRateDialog once the launch count or the elapsed time reaches its limit. The
 * dialog's review button calls RateSolfa, which stores the "hasrated" flag, so later app_launched
 * calls return early; ClearAlreadyInstalled removes that flag again. The store is fixed by
 * eCompany.
 */
package learn.read.music.MusicInstruments_lite;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class AppRater {
	public enum ecompany { Google, Amazon, BarnesAndNobles }
	/**
	 * Choosing the store in code: RateSolfa runs only the branch whose constant matches, so
	 * changing this value switches both the deep link and its web fallback.
	 */
	public static final ecompany eCompany = ecompany.Google;

	/**
	 * With these limits the dialog appears on the eighth counted launch, or on an earlier one once
	 * five days have passed since the first counted launch.
	 */
	private final static int DAYS_UNTIL_PROMPT = 5;
	private final static int LAUNCHES_UNTIL_PROMPT = 8;
	
	
	/**
	 * Builds a query-string suffix from the device's language code, e.g. "&hl=de" on a German
	 * device, which is appended to the web fallback URL.
	 */
	private static String GetGoogleLocale() {
		return "&hl=" + Locale.getDefault().getLanguage();
	}
	
	/**
	 * Returns the domain ending for the web fallback. "fr", "es", "it" and "de" keep their own
	 * code, and any other language becomes "com". "ja" first becomes "com" and then "co.jp",
	 * because the second check runs after the first.
	 */
	private static String GetAmazonLocale() {
		String strLan = Locale.getDefault().getLanguage();
		String strLocale = strLan;
		
		if(!strLan.equals("fr") && !strLan.equals("es") && !strLan.equals("it") && !strLan.equals("de")) strLocale = "com";		
		if(strLan.equals("ja")) strLocale = "co.jp";
				
		return strLocale;
	}
	
	// Only direct to a google play web page if not able to open in android market
	public static void RateSolfa(Context mContext) {  
		// The rated flag is stored before any store activity starts, so app_launched stops
		// counting and prompting even if the store page then fails to open.
		SharedPreferences prefs = mContext.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if(editor != null) {    	
        	ePiano.bolDisplayRateButton = true;  
        	editor.putBoolean("hasrated", true);
			editor.commit();
        }
		
		// The market: scheme is tried first. When no app handles it, startActivity throws
		// ActivityNotFoundException and the web URL with the language suffix is opened instead.
		if(eCompany == ecompany.Google) {
			String strAppPackage = mContext.getPackageName();	
			try {
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, 
		        Uri.parse("market://details?id=" + strAppPackage));
		        // NEW_TASK is needed when mContext is not an Activity, because starting an
		        // activity from any other context requires it.
		        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        mContext.startActivity(goToMarket);
		    } catch (ActivityNotFoundException e) {
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strAppPackage + GetGoogleLocale()));
	        	goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	mContext.startActivity(goToMarket);
		    }
		}
		
		if(eCompany == ecompany.Amazon) {
			String strAppPackage = mContext.getPackageName();	
			try {
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + strAppPackage));
		        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        mContext.startActivity(goToMarket);
		    } catch (ActivityNotFoundException e) {
		        // Same deep-link-then-web pattern; the host ending comes from GetAmazonLocale,
		        // e.g. "co.jp" on a Japanese device.
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon." + GetAmazonLocale() + "/gp/mas/dl/android?asin=B01CBTKK16"));
	        	goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	mContext.startActivity(goToMarket);
		    }
		}
		
		if(eCompany == ecompany.BarnesAndNobles) {			
			try { 
				  Intent intentLink = new Intent();
				  String strEan = "2940147160145";
				  // Uses a custom action with the product code as an extra rather than a URI. If
				  // no installed app handles that action, the fixed web page is opened, with
				  // CLEAR_TOP added.
				  intentLink.setAction("com.bn.sdk.shop.details");
		          intentLink.putExtra("product_details_ean", strEan);	
		          intentLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  mContext.startActivity(intentLink);
				} catch (ActivityNotFoundException e) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nookdeveloper.barnesandnoble.com/tools/dev/linkManager/2940147160145"));
		        	goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	mContext.startActivity(goToMarket);
				}
		}
	}
	
	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE); 
		
		// Once rated, nothing is counted and no dialog is shown; only ePiano.bolDisplayRateButton
		// is set.
		boolean hasRated = prefs.getBoolean("hasrated", false);
		if(hasRated) {
			ePiano.bolDisplayRateButton = true;  
			return;
		}		
				
	    // Increment launch counter
	    SharedPreferences.Editor editor = prefs.edit();
	    // The counter starts from 0 when the key is absent, so the first counted launch stores 1.
	    long launch_count = prefs.getLong("launch_count", 0);
	    launch_count++;
	    editor.putLong("launch_count", launch_count);
	
	    // Get date of first launch
	    long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
	    // 0 marks an unset date, so the current time is stored only on the first counted launch
	    // and is kept from then on.
	    if (date_firstLaunch == 0) {
	        date_firstLaunch = System.currentTimeMillis();
	        editor.putLong("date_firstlaunch", date_firstLaunch);
	    }
	    // prompted keeps the two conditions below from opening two dialogs in one call.
	    boolean prompted = false;
	    // From the eighth launch on this stays true. Choosing remind stores nothing, so every
	    // later launch prompts again until RateSolfa sets the rated flag.
	    if (launch_count >= LAUNCHES_UNTIL_PROMPT) { 
	    	prompted = true;
	    	showRateDialog(mContext, editor);
	    }
	
	    //Wait at least n days before opening
	    if (System.currentTimeMillis() >= date_firstLaunch + 
	        (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) && !prompted) {
	        // The wait is 5*24*60*60*1000 = 432,000,000 ms, which fits in an int before it is
	        // added to the long start time.
	        showRateDialog(mContext, editor);
	    }
	    
	    // commit runs right after the dialog is shown, not after the user answers, so the new
	    // count and first-launch date are saved whatever is chosen.
	    editor.commit();
	}
	
	/**
	 * Leaves launch_count and date_firstlaunch in place, so once the count has reached eight, the
	 * next app_launched call prompts at once.
	 */
	public static void ClearAlreadyInstalled(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("AlreadyInstalled");
		editor.remove("hasrated");
		editor.remove("KeySignature");
		editor.commit();
	}
	
	/**
	 * Builds the prompt in code: a text line that puts the app name between the two prompt
	 * strings, then a review button and a remind button, each of which dismisses the dialog.
	 */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
	    final Dialog dialog = new Dialog(mContext);
	    
	    String strAppName = mContext.getResources().getString(R.string.app_name);	
	    dialog.setTitle(mContext.getResources().getString(R.string.strWriteReview));
	    // Not cancelable, so back or an outside tap cannot close it; one of the two buttons must
	    // be pressed.
	    dialog.setCancelable(false);
	    
	
	    LinearLayout ll = new LinearLayout(mContext);
	    ll.setOrientation(LinearLayout.VERTICAL);
	    
	    TextView tv = new TextView(mContext);
	    tv.setText(mContext.getResources().getString(R.string.strprePrompt) + " " + strAppName + " " + mContext.getResources().getString(R.string.strpostPrompt));
	    // setWidth takes pixels, so the text width does not scale with screen density.
	    tv.setWidth(240);
	    tv.setPadding(4, 0, 4, 10);
	    ll.addView(tv);
	    
	    Button b1 = new Button(mContext);
	    b1.setText(mContext.getResources().getString(R.string.strWriteReview));
	    b1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {          	
	        	RateSolfa(mContext); 
	            
	            dialog.dismiss();
	        }
	    });        
	    ll.addView(b1);
	
	    Button b2 = new Button(mContext);
	    b2.setText(mContext.getResources().getString(R.string.strRemind));
	    b2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Remind leaves the preferences untouched.
	        	ePiano.bolDisplayRateButton = true;  
	            dialog.dismiss();
	        }
	    });
	    ll.addView(b2);  
	
	    dialog.setContentView(ll);        
	    dialog.show();        
	}
}
