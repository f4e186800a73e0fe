package info.androidhive.tabsswipe;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user table in step with the phone book while it runs: each change to the contacts
 * provider adds new contacts, updates stored ones and deletes those that are gone.
 */
public class ContactService extends Service {

	private ContentObserver contactObserver;

	@Override
	public void onCreate() {
		super.onCreate();
		DBAdapter.init(this);
		contactObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				syncContacts();
			}
		};
		getContentResolver().registerContentObserver(
				ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(contactObserver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Reads each contact with a phone number as MainActivity.readContacts does (id, name, first
	 * number) and applies it to the stored rows, keyed by contact id.
	 */
	void syncContacts() {
		List<String> storedIds = DBAdapter.getAllcontactNumberList();
		List<String> currentIds = new ArrayList<String>();
		ContentResolver cr = getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, null);
		while (cur.moveToNext()) {
			if (cur.getInt(cur
					.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 0) {
				continue;
			}
			String id = cur.getString(cur
					.getColumnIndex(ContactsContract.Contacts._ID));
			String name = cur.getString(cur
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			if (name == null) {
				name = "No name";
			}
			String number = null;
			Cursor pCur = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
					+ " = ?", new String[] { id }, null);
			if (pCur.moveToFirst()) {
				number = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
			}
			pCur.close();
			currentIds.add(id);

			if (storedIds.contains(id)) {
				DBAdapter.updatecontact(id, name, number);
			} else {
				Contact contact = new Contact();
				contact.setContactId(id);
				contact.setName(name);
				contact.setNumber(number);
				contact.setTotalCount(0);
				DBAdapter.addnewNumber(contact);
			}
		}
		cur.close();

		for (String id : storedIds) {
			if (!currentIds.contains(id)) {
				DBAdapter.deletecontact(id);
			}
		}
	}
}
