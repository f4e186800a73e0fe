/*
 * Shows a grid of contacts loaded through DBAdapter.getAllUserData. Tapping a cell calls that
 * contact's number, and a dial-pad button opens CustomDailerPad. When the fragment has no RevMob
 * session yet, it starts one, then shows a banner at the bottom of the activity. StartWebView
 * opens a given URL in WebViewActivity.
 */
package info.androidhive.tabsswipe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.sensiblemobiles.ads.WebViewActivity;
import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.Contact;

import java.util.List;

public class TopRatedFragment extends Fragment {
	View rootView;
	List<Contact> list = null;
	LinearLayout layout;
	GridView grid;
	RevMob revmob;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_top_rated, container,
				false);
		// The grid adapter and the click handler read this same list, so grid positions map
		// directly to its contacts.
		list = DBAdapter.getAllUserData();

		// Called only for its effect here; the return value is not kept.
		DBAdapter.getAllcontactList();
		// Looked up in the activity's layout, not in this fragment's view.
		layout = (LinearLayout) getActivity().findViewById(R.id.toplyout);
		System.out.println("Call List From Fragment " + list.size());
		CustomGrid adapter = new CustomGrid(getActivity(), list);
		grid = (GridView) rootView.findViewById(R.id.grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dials at once with ACTION_CALL, which needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ list.get(position).getNumber()));
				startActivity(intent);
			}
		});
		ImageButton dailpad = (ImageButton) rootView
				.findViewById(R.id.dailpad);
		dailpad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						CustomDailerPad.class);
				startActivity(intent);

			}
		});
		if (revmob == null) {
			revmob = RevMob.start(getActivity()); // instantiate and start a
													// session
		}
		revmob.showBanner(getActivity(), Gravity.BOTTOM, null, null);
		return rootView;
	}

	public void StartWebView(String urlToOpen) {

		// An empty URL opens nothing.
		if (urlToOpen.length() > 0) {
			Intent intentOpenWebView = new Intent(getActivity(),
					WebViewActivity.class);
			intentOpenWebView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// WebViewActivity receives the address under the "urlToOpen" extra.
			intentOpenWebView.putExtra("urlToOpen", urlToOpen);
			startActivity(intentOpenWebView);
		}
	}
}
