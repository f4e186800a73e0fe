/*
 * Stores contacts in one SQLite table, user, through a static SQLiteOpenHelper that init creates
 * once; every other method opens the database through open(), so init must run first. addnewNumber
 * adds rows but skips a number already stored. Reads map columns to Contact by position: a top-30
 * list by dial count, a full list sorted by name, or single values by numberid. updateDailCounter
 * raises the dial count, and getAllcontactList refills the shared SMUtility.contactList in place.
 */
package info.androidhive.tabsswipe.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.util.SMUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBAdapter {
	private static DataBaseHelper DBHelper = null;

	public static final String LOG_TAG = "DBAdapter";
	public static final String KEY_ID = "_id";

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "DB_sqllite";

	// debug flag
	public static final boolean DEBUG = true;

	// user table
	private static final String USER_TABLE = "create table if not exists "
			+ "user" + "(" + KEY_ID + " integer primary key autoincrement, "
			+ "mobilenumber text not null," + "name text not null,"
			+ "bgcolor text," + "profilepic blob," + "totaldail integer,"
			+ "numberid text not null" + ");";

	protected DBAdapter() {
	}

	/**
	 * Only the first call builds the helper, and later calls keep it even if they pass another
	 * Context; the database file is not opened until open() runs.
	 */
	public static void init(Context context) {
		if (DBHelper == null) {
			Log.i(LOG_TAG, context.toString());
			DBHelper = new DataBaseHelper(context);
		}
		return;
	}

	/**
	 * Creates the schema on first open; with DATABASE_VERSION at 1, onUpgrade runs only after that
	 * constant is raised.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {
		public DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(LOG_TAG, "new create");

			try {
				db.execSQL(USER_TABLE);

			} catch (Exception e) {
				Log.i(LOG_TAG, "Exception onCreate() exception");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(LOG_TAG, "Upgrading database from version" + oldVersion + "to"
					+ newVersion + "...");

			// Re-running the create statement leaves an existing table and its rows in place,
			// because the statement uses "if not exists".
			onCreate(db);
		}
	}

	// / OPEN/CLOSE ////////////////////////////////////////////////////

	private static synchronized SQLiteDatabase open() throws SQLException {
		// getWritableDatabase creates the file on first use; DBHelper is null until init runs, so
		// calling this earlier throws a NullPointerException.
		return DBHelper.getWritableDatabase();
	}

	/**
	 * DatabaseUtils.sqlEscapeString turns O'Neil into 'O''Neil', and trimming the outer characters
	 * leaves O''Neil; null input gives an empty string.
	 */
	private static String sqlEscapeString(String aString) {
		String aReturn = "";

		if (null != aString) {
			// escape quotes and strip the surrounding quotes added by sqlEscapeString
			aReturn = DatabaseUtils.sqlEscapeString(aString);
			aReturn = aReturn.substring(1, aReturn.length() - 1);
		}

		return aReturn;
	}

	/**
	 * Turns each doubled quote back into one, so O''Neil becomes O'Neil; null gives an empty
	 * string.
	 */
	private static String sqlUnEscapeString(String aString) {
		String aReturn = "";

		if (null != aString) {
			aReturn = aString.replace("''", "'");
		}

		return aReturn;
	}

	public static boolean isNumberAvl(String number) {
		SQLiteDatabase db = open();
		String selectQuery = "SELECT  * FROM " + "user"
				+ " where mobilenumber like ?";
		 // The leading % makes LIKE match any stored number ending with the argument, so 5551234
		 // finds +15551234.
		 Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + number });
		 if(cursor.moveToFirst()){
			 cursor.close();
			 db.close();
			 return true;
		 }else{
			 cursor.close();
			 db.close();
			return false;
		 }
		 
	}

	/**
	 * Gives the new row a random background colour and inserts it only when no stored mobilenumber
	 * ends with this number, using the same suffix test as isNumberAvl.
	 */
	public static void addnewNumber(Contact uData) {
		SQLiteDatabase db = open();
		String num = uData.getNumber();
		String name = uData.getName();
		String color = SMUtility.getRandomColor();

		ContentValues cVal = new ContentValues();
		cVal.put("mobilenumber", num);
		cVal.put("name", name);
		cVal.put("bgcolor", color);
		cVal.put("totaldail", uData.getTotalCount());
		cVal.put("numberid", uData.getContactId());

		boolean isNumberAvl = false;
		String selectQuery = "SELECT  * FROM " + "user"
				+ " where mobilenumber like ?";

		 Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + num });

		// check whether the number is already stored
		if (cursor.moveToFirst()) {
			do {
				isNumberAvl = true;
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		if (! isNumberAvl) {
			db.insert("user", null, cVal);

		}
		
		
db.close();
	}

	

	/**
	 * Returns at most 30 contacts dialled at least once, most dialled first, with only number,
	 * name and colour filled.
	 */
	public static List<Contact> getAllUserData() {
		List<Contact> contactList = new ArrayList<Contact>();
		String selectQuery = "SELECT  * FROM " + "user"   +" where totaldail>0 order by totaldail desc  limit 30";
		
		
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Contact data = new Contact();
				// SELECT * returns columns in USER_TABLE order: 0 _id, 1 mobilenumber, 2 name, 3
				// bgcolor, 4 profilepic, 5 totaldail, 6 numberid.
				data.setNumber(cursor.getString(1));
				data.setName(cursor.getString(2));
				data.setBgColor(cursor.getString(3));
				contactList.add(data);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactList;
	}

	/**
	 * Returns the shared list object itself, so anyone already holding SMUtility.contactList sees
	 * the reloaded rows.
	 */
	public static List<Contact> getAllcontactList() {
		SMUtility.contactList.clear();
		String selectQuery = "SELECT  * FROM " + "user" ;

		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Contact data = new Contact();
				data.setNumber(cursor.getString(1));
				data.setName(cursor.getString(2));
				data.setBgColor(cursor.getString(3));
				String totalCount = cursor.getString(5);
				data.setTotalCount(Integer.parseInt(totalCount));
				data.setContactId(cursor.getString(6));
				SMUtility.contactList.add(data);
				System.out.println("list" + SMUtility.contactList.size());

			} while (cursor.moveToNext());
		}
		cursor.close();

		// String.compareTo is case-sensitive, so "Zoe" sorts before "adam" because uppercase
		// letters come first.
		Collections.sort(SMUtility.contactList, new Comparator<Contact>() {
			@Override
			public int compare(Contact map1, Contact map2) {

				String x1 = map1.getName();
				String x2 = map2.getName();
				int sComp = x1.compareTo(x2);

					return sComp;
			}
		});

		return SMUtility.contactList;
	}

	public static List<String> getAllcontactNumberList() {
		List<String> list = new ArrayList<String>();
		String selectQuery = "SELECT  * FROM " + "user" ;

		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				list.add(cursor.getString(6));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	public static String getBgColorOfUser(String id) {

		String selectQuery = "SELECT  * FROM " + "user"
				+ " where numberid=?";
		String color = null;
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });

		// the last matching row wins
		if (cursor.moveToFirst()) {
			do {

				color = cursor.getString(3);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return color;
	}

	public static void deletecontact(String data) {
		SQLiteDatabase db = open();
		db.delete("user", "numberid" + " = ?",
				new String[] { data });
		db.close(); // Closing database connection
	}

	/**
	 * Changes number and name on every row with numberid c_id; colour and dial count stay as they
	 * were.
	 */
	public static void updatecontact(String c_id, String name, String number) {

		SQLiteDatabase db = open();

		ContentValues cv = new ContentValues(); // this is a key values array
												// for updating the row
		cv.put("mobilenumber", number);
		cv.put("name", name);
		db.update("user", cv, "numberid" + " = ?",
				new String[] { c_id });

		db.close();

	}
	
	public static void updateDailCounter(String  data) {

		SQLiteDatabase db = open();

		// SQLite does the increment itself, so no prior read is needed: a count of 4 becomes 5 on
		// each row with this numberid.
		String strSQL = "UPDATE user SET totaldail = totaldail+1 WHERE numberid = ?";

		db.execSQL(strSQL, new Object[] { String.valueOf(data) });
		db.close();
	}

}
