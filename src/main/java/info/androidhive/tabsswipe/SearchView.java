/*
 * Search screen over SMUtility.contactList. showAllContacts builds a fresh adapter over the whole
 * list, both at start and whenever the box is cleared. Non-empty text goes to the current
 * adapter's filter. Before each filter the listener shows the list and hides contacts_top, leaving
 * the adapter to bring the banner back.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.util.SMUtility;

/**
 * Search screen. Every contact shows at start; typed text filters them through
 * SearchContactListAdapter, which shows contacts_top when nothing matches.
 */
public class SearchView extends Activity {

	EditText searchText;
	ListView sortedList;
	LinearLayout contactsTop;
	/**
	 * Replaced on every showAllContacts call, so the listener always filters the adapter set last.
	 */
	SearchContactListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_view);
		searchText = (EditText) findViewById(R.id.searchtext);
		sortedList = (ListView) findViewById(R.id.sortedlist);
		contactsTop = (LinearLayout) findViewById(R.id.contacts_top);
		showAllContacts();

		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reset before filtering so a no-match state from the previous text does not stay.
				sortedList.setVisibility(View.VISIBLE);
				contactsTop.setVisibility(View.GONE);
				// The filter reads the first character, so an empty box lists everyone instead.
				if (s.length() > 0) {
					adapter.getFilter().filter(s);
				} else {
					showAllContacts();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void showAllContacts() {
		// Setting a new adapter drops whatever the previous filter had narrowed the list to.
		adapter = new SearchContactListAdapter(this, SMUtility.contactList);
		sortedList.setAdapter(adapter);
	}
}
