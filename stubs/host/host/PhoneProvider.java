// Stand-in for the phone's own contacts provider (authority com.android.contacts) and call log
// (authority call_log), which Robolectric does not have. Tests and the start register it for both
// authorities; it keeps what is inserted in SQLite, answers queries from it and notifies the
// observers of each URI it changes. It never ships in the app.
package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhoneProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts(_id integer primary key autoincrement, display_name text,"
				+ " photo_uri text, has_phone_number integer not null default 0)");
		db.execSQL("create table phones(_id integer primary key autoincrement, contact_id integer, data1 text)");
		db.execSQL("create table emails(_id integer primary key autoincrement, contact_id integer,"
				+ " data1 text, data2 text)");
		db.execSQL("create table calls(_id integer primary key autoincrement, number text, name text,"
				+ " date integer, type integer, new integer default 1, duration integer default 0)");
		return true;
	}

	/** contacts, data/phones, data/emails and calls name their table by their last segment. */
	private static String table(Uri uri) {
		return uri.getLastPathSegment();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if ("phone_lookup".equals(uri.getPathSegments().get(0))) {
			return lookup(uri.getLastPathSegment(), projection, selection, selectionArgs);
		}
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	/**
	 * The contacts that hold a number PhoneNumberUtils.compare takes for the given one, narrowed
	 * by the selection as any other query is.
	 */
	private Cursor lookup(String number, String[] projection, String selection,
			String[] selectionArgs) {
		List<String> ids = new ArrayList<String>();
		Cursor phones = db.query("phones", new String[] { "contact_id", "data1" }, null, null, null,
				null, null);
		while (phones.moveToNext()) {
			if (PhoneNumberUtils.compare(phones.getString(1), number)) {
				ids.add(phones.getString(0));
			}
		}
		phones.close();
		String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
		if (selectionArgs != null) {
			ids.addAll(Arrays.asList(selectionArgs));
		}
		return db.query("contacts", projection,
				DatabaseUtils.concatenateWhere("_id in (" + marks + ")", selection),
				ids.toArray(new String[0]), null, null, null);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert(table(uri), null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = db.update(table(uri), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = db.delete(table(uri), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** Adds a phone-book contact with one number (none when number is null); returns its id. */
	public static String addContact(ContentResolver cr, String name, String number) {
		ContentValues contact = new ContentValues();
		contact.put("display_name", name);
		contact.put("has_phone_number", number == null ? 0 : 1);
		String id = cr.insert(ContactsContract.Contacts.CONTENT_URI, contact).getLastPathSegment();
		if (number != null) {
			ContentValues phone = new ContentValues();
			phone.put("contact_id", id);
			phone.put("data1", number);
			cr.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
		}
		return id;
	}

	/** Adds a call-log entry; type is CallLog.Calls' OUTGOING_TYPE, INCOMING_TYPE or MISSED_TYPE. */
	public static void addCall(ContentResolver cr, String number, String name, long date, int type,
			int duration) {
		ContentValues call = new ContentValues();
		call.put("number", number);
		call.put("name", name);
		call.put("date", date);
		call.put("type", type);
		call.put("duration", duration);
		cr.insert(CallLog.Calls.CONTENT_URI, call);
	}
}
