/*
 * Handles the outgoing-call broadcast. It bumps the stored dial counter for a known contact, then
 * builds a CallLogs entry for the dialled number with a random colour and a relative or formatted
 * date. The entry is appended to the shared Constant.AllTime_call_List. The caller's name comes
 * from a contacts PhoneLookup query in getcallername, which reads _context, so onReceive must set
 * that field before any lookup. After appending, it passes the list's new last index to
 * MainActivity.recentcallset.
 */
package info.androidhive.tabsswipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.CallLogs;
import info.androidhive.tabsswipe.util.Constant;
import info.androidhive.tabsswipe.util.SMUtility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Broadcast receiver that records outgoing calls in the recent call list.
 */
public class OutgoingCallReceiver extends BroadcastReceiver {
	/**
	 * Palette of hex colours for call entries; onReceive picks an index from 1 to 30, so the first
	 * entry and the last four are never chosen.
	 */
	public static String[] colorCode = { "#35c6ab", "#00a185", "#1ecd6e",
			"#1ab05d", "#2b97de", "#247eba", "#9c55b8", "#903faf", "#f2c500",
			"#f59d00", "#f49c00", "#e87f03", "#d65400", "#ea4b35", "#c13725",
			"#ffb61c", "#ffd060", "#ff5f5f", "#ff7979", "#b6db49", "#92c500",
			"#cf9fe7", "#ddbcee", "#a8dff4", "#33b5e5", "#475577", "#28324e",
			"#fba026", "#f37934", "#1abc9c", "#00299b", "#1e8cdf", "#133392",
			"#2e7ecc", "#0b8fdd" };

	public Context _context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored first so getcallername can reach the content resolver.
		_context = context;
		Random rn = new Random();
		// nextInt(30) gives 0 to 29, so the index runs from 1 to 30.
		int randomNum = rn.nextInt(30) + 1;

		DBAdapter.init(context);
		String number = intent
				.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		// A null id means the number matched no contact, and no counter is updated.
		String id = SMUtility.getContactIdFromContactNumber(_context, number);
		if (id != null) {
			DBAdapter.updateDailCounter(id);
		}

		long date1 = System.currentTimeMillis();

		CallLogs call = new CallLogs();
		Date call_date = new Date(date1);
		Date current_date = new Date();
		// getDay is the day of the week. Both dates are read from the clock moments apart, so they
		// usually match. The other branches compare weekdays: a call date of Monday (1) against a
		// current date of Tuesday (2) takes the next branch.
		if (call_date.getDay() == current_date.getDay()) {
			call.setNumber(number);
			call.setName(getcallername(number));
			call.setCallType("2");
			call.setColor(colorCode[randomNum]);

			// The relative label is set only when the hour matches; otherwise this entry gets no
			// date.
			if (call_date.getHours() == current_date.getHours()) {
				if (call_date.getMinutes() == current_date.getMinutes()) {
					call.setDate("Just now");
				} else {
					call.setDate(((current_date.getMinutes() - call_date
							.getMinutes()) + " minutes ago."));

				}
			}

		} else if ((call_date.getDay() + 1) == current_date.getDay()) {
			CallLogs call_log = new CallLogs();
			call_log.setNumber(number);
			call_log.setName(getcallername(number));
			call_log.setCallType("2");
			call_log.setColor(colorCode[randomNum]);
			// For example, a call at hour 22 with the current hour 3 gives -19, which the split
			// below turns into "19".
			int time = current_date.getHours() - call_date.getHours();
			String sp_String[] = new String[2];

			if (time < 0) {
				// splitting on the minus sign leaves the absolute value at index 1
				sp_String = String.valueOf(time).split("-");
			} else {
				sp_String[1] = time + "";
			}

			call_log.setDate(sp_String[1] + " hours ago.");
			Constant.AllTime_call_List.add(call_log);
		} else {

			SimpleDateFormat formatter = new SimpleDateFormat(
					"E, MMM dd yyyy");

			CallLogs call_log = new CallLogs();
			call_log.setCallType("2");
			call_log.setNumber(number);
			call_log.setName(getcallername(number));
			call_log.setColor(colorCode[randomNum]);
			call_log.setDate(formatter.format(call_date));

			Constant.AllTime_call_List.add(call_log);
		}

		// call is appended in every branch, after any call_log added above.
		Constant.AllTime_call_List.add(call);
		// Index of the entry just appended.
		int i = Constant.AllTime_call_List.size() - 1;
		MainActivity.recentcallset(false, i);
	}

	/**
	 * Returns the contact's display name for the number, or the number itself when the lookup
	 * finds no row.
	 */
	public String getcallername(String phonenumber) {

		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phonenumber));
		Cursor names = _context.getContentResolver().query(uri,
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME },
				null, null, null);

		String name = phonenumber;
		if (names.moveToFirst()) {
			name = names.getString(names
					.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
		}
		// Closed after reading so the cursor is released.
		names.close();
		return name;
	}

}
