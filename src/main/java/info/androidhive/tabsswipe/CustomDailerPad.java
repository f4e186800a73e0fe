/*
 * Dial pad. Keypad clicks append characters to the number string, and delete removes the last one.
 * Each change goes through showNumber, which displays the number and refilters the contact list.
 * Call starts ACTION_CALL with the number. The add-contact banner opens the system insert screen
 * with the number filled in. The number field is the state that all four listeners share.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.util.Constant;

/**
 * Dial pad. The typed number filters the contacts through SortedContactListAdapter, which shows
 * add_contacts_top when no number holds it.
 */
public class CustomDailerPad extends Activity {

	TextView numberText;
	ListView sortedList;
	LinearLayout addContactsTop;
	SortedContactListAdapter adapter;
	/**
	 * Starts empty. Every listener reads and rewrites this one string, so the display, the filter
	 * and the outgoing intents always use the same value.
	 */
	String number = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dailer_pad);
		numberText = (TextView) findViewById(R.id.dailnumber);
		sortedList = (ListView) findViewById(R.id.sortedlist);
		addContactsTop = (LinearLayout) findViewById(R.id.add_contacts_top);
		adapter = new SortedContactListAdapter(this);
		sortedList.setAdapter(adapter);

		GridView keypad = (GridView) findViewById(R.id.keypad);
		keypad.setAdapter(new DailerGrid(this));
		keypad.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid position indexes Constant.dailerPadKeyword1, so the grid's order must
				// match that array. The test clicks positions 8, 7 and 6 and gets 987.
				number = number + Constant.dailerPadKeyword1[position];
				showNumber();
			}
		});

		findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Delete on an empty number does nothing, which keeps substring from being given
				// -1.
				if (number.length() > 0) {
					number = number.substring(0, number.length() - 1);
					showNumber();
				}
			}
		});

		findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty number gives a toast and no call intent.
				if (!number.equalsIgnoreCase("")) {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + number));
					startActivity(callIntent);
				} else {
					Toast.makeText(getApplicationContext(),
							"Number does not exist", Toast.LENGTH_SHORT).show();
				}
			}
		});

		addContactsTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_INSERT,
						ContactsContract.Contacts.CONTENT_URI);
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
				startActivity(intent);
			}
		});
	}

	private void showNumber() {
		numberText.setText(number);
		// Visibility is reset before every filter so a banner left by an earlier empty result does
		// not stay. The adapter may hide the list again once its filter publishes.
		sortedList.setVisibility(View.VISIBLE);
		addContactsTop.setVisibility(View.GONE);
		// The filter keeps its last result, so an empty number gets a fresh adapter over everyone.
		if (number.length() > 0) {
			adapter.getFilter().filter(number);
		} else {
			// The listeners read the field, so later filtering goes to this new adapter.
			adapter = new SortedContactListAdapter(this);
			sortedList.setAdapter(adapter);
		}
	}
}
