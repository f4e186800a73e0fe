/*
 * Builds the contacts tab. Its list view is backed by ContactLIstAdapter over the shared contact
 * list. When a connection is up, ad placeholder contacts are inserted into SMUtility.contactList
 * before the adapter is set. The dial pad button opens CustomDailerPad, and a RevMob banner is
 * shown at the bottom.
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
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.sensiblemobiles.ads.BannerAdvertisment;
import com.sensiblemobiles.ads.WebViewActivity;
import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.util.SMUtility;

public class MoviesFragment extends Fragment {
	public static ListView lv;
	Context context;
	InterstitialAd interstitial;
	RevMob revmob;
	/**
	 * Static, so the count spans every instance of this fragment in the process.
	 */
	private static int addcount = 0;

	public MoviesFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_movies, container,
				false);
		context = getActivity();

		lv = (ListView) rootView.findViewById(R.id.contactlist);
		
		if(MainActivity.isNetworkAvaliable(getActivity()))
		{
			addAdsTab();
		}

		// addcount is increased only inside this branch. It goes from 0 to 1 on the first view
		// creation and never reaches a multiple of 5, so the call happens once per process.
		if (addcount == 0 || addcount % 5 == 0) {
			addcount++;
			displayInterstitial();
		}

		lv.setAdapter(new ContactLIstAdapter(getActivity()));

		ImageButton dailerPad = (ImageButton) rootView
				.findViewById(R.id.dailpad);
		dailerPad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CustomDailerPad.class);
				startActivity(intent);
			}
		});
		// revmob is an instance field, so each new fragment instance starts RevMob again.
		if (revmob == null) {
			revmob = RevMob.start(getActivity());
		}
		revmob.showBanner(getActivity(), Gravity.BOTTOM, null, null);
		return rootView;
	}

	public void displayInterstitial() {

	}

	public void StartWebView(String url) {
		// An empty URL does nothing; any other URL opens WebViewActivity in a new task.
		if (url.length() > 0) {
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("urlToOpen", url);
			startActivity(intent);
		}
	}

	/**
	 * Inserts "TabishAdvertise" placeholder contacts where ContactLIstAdapter draws ad rows. With 1
	 * to 9 contacts one goes at index 0. Otherwise one goes at index 10 and one at 30, each only if
	 * the list is long enough at that moment. For example, 15 contacts get one at 10 only, and an
	 * empty list gets none.
	 */
	private void addAdsTab() {
		
		int i;

		Contact contact;

		if (SMUtility.contactList.size() > 0
				&& SMUtility.contactList.size() < 10) {
			contact = new Contact();
			if (BannerAdvertisment.BannerAdsBitmap != null) {
				contact.addImg = BannerAdvertisment.BannerAdsBitmap;
				contact.ClickURL = BannerAdvertisment.ClickUrl;
			} else {
				contact.addImg = null;
				contact.ClickURL = null;
			}
			contact.setName("TabishAdvertise");
			SMUtility.contactList.add(0, contact);
		} else {
			int j = 0;
			for (i = 0; i < 2; i++) {
				contact = new Contact();

				contact.setName("TabishAdvertise");
				if (BannerAdvertisment.BannerAdsBitmap != null) {
					contact.addImg = BannerAdvertisment.BannerAdsBitmap;
					contact.ClickURL = BannerAdvertisment.ClickUrl;
				} else {
					contact.addImg = null;
					contact.ClickURL = null;
				}
				j = j + 10;
				// The index-30 check sees the list after the first insert. So 29 contacts grow to
				// 30 and also get a second placeholder at index 30.
				if (j == 10 && SMUtility.contactList.size() >= 10) {

					SMUtility.contactList.add(j, contact);
				} 
				else if (j == 20 && SMUtility.contactList.size() >= 30) 
				{
					SMUtility.contactList.add(30, contact);
				}
			}

		}
	}

}
