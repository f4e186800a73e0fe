/*
 * Fragment for the recent-calls tab. onCreateView inflates the layout and starts RevMob once per
 * fragment instance, showing its bottom banner. When MainActivity.handalrecentactivity is set, it
 * binds Constant.AllTime_call_List through CustomAdapter. The dial-pad button opens
 * CustomDailerPad. The static addAdsTab changes that same shared list, inserting TabishAdvertise
 * placeholders that carry the banner bitmap and click URL.
 */
package info.androidhive.tabsswipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.sensiblemobiles.ads.BannerAdvertisment;
import com.sensiblemobiles.ads.WebViewActivity;
import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.model.CallLogs;
import info.androidhive.tabsswipe.util.Constant;

public class GamesFragment extends Fragment {

	/**
	 * Static, so it points at the list from the most recent onCreateView.
	 */
	public static ListView lv_today;
	Context context;
	RevMob revmob;
	static public  GamesFragment gamesFragment = null;
	InterstitialAd interstitial;
	public static  WebView bottamAdd;
    public static int addcount=0;
	boolean isfirsttime = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_games, container,
				false);
		context=getActivity();
		lv_today = (ListView) rootView.findViewById(R.id.listView_today);
		if (revmob == null) {

            
			// RevMob starts only if this instance has none yet, but the banner is requested on
			// every view creation.
			revmob = RevMob.start(getActivity());

		}
		revmob.showBanner(getActivity(), Gravity.BOTTOM, null, null);
		
		// The list is bound here only with this flag set; otherwise this method gives the ListView
		// no adapter.
		if(MainActivity.handalrecentactivity){
			lv_today.setAdapter(new CustomAdapter(getActivity(),Constant.AllTime_call_List));
			MainActivity.recentcallset(true,0);
		}
		
		
		ImageButton dailerPad = (ImageButton) rootView
				.findViewById(R.id.dailpad);

		dailerPad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						CustomDailerPad.class);
				startActivity(intent);
			}
		});

		return rootView;
	}

	
	
	/**
	 * An empty url does nothing; otherwise WebViewActivity opens it in a new task.
	 */
	public void StartWebView(String url) {

		if (url.length() > 0) {

			Intent adIntent = new Intent(getActivity(), WebViewActivity.class);
			adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adIntent.putExtra("urlToOpen", url);
			startActivity(adIntent);

		}

	}
	
	
	static void addAdsTab(){
		
		
		   // With 1 to 9 entries, one placeholder goes in at index 0, so 5 entries become 6.
		   // Otherwise, including an empty list, the loop below tries indexes 10 and 30.
		   if((Constant.AllTime_call_List.size() > 0) && (Constant.AllTime_call_List.size() < 10)){
			   	CallLogs callLogset =  new CallLogs(); 
		   		if(BannerAdvertisment.BannerAdsBitmap != null){
					callLogset.addImg = BannerAdvertisment.BannerAdsBitmap;
					callLogset.ClickURL = BannerAdvertisment.ClickUrl;
				}else{
					callLogset.addImg = null;
					callLogset.ClickURL = null;
				}
		   		callLogset.setName("TabishAdvertise");
		   		
		   		Constant.AllTime_call_List.add(0,callLogset);
		   }else{
			   int j = 0;
				for(int i = 0 ; i < 2 ; i++){
					CallLogs callLogset =  new CallLogs(); 
					callLogset.setName("TabishAdvertise");
						if(BannerAdvertisment.BannerAdsBitmap != null){
							
							callLogset.addImg = BannerAdvertisment.BannerAdsBitmap;
							callLogset.ClickURL = BannerAdvertisment.ClickUrl;
							
						}else{
							
							callLogset.addImg = null;
							callLogset.ClickURL = null;
						}

					// j is 10 on the first pass and 20 on the second, selecting index 10 then 30.
					// The second size test sees the list after the first insert: 25 entries gain
					// one at 10 (26) and none at 30. 29 entries become 30, then 31 with both, and
					// an empty list gains nothing.
					j = j+10;
					if(j ==10 && Constant.AllTime_call_List.size() >= 10){
					Constant.AllTime_call_List.add(10,callLogset);
					}else if(j ==20 && Constant.AllTime_call_List.size() >= 30){
						Constant.AllTime_call_List.add(30,callLogset);
					}

				}
		   }
		
		
	}




	public void displayInterstitial() {

	}

}
