/*
 * Reads the phone's call log and contacts into the app's shared static lists and the DBAdapter
 * table. getAllCallLogs counts named calls per number, writes each count onto matching entries of
 * _tempcontactList, then copies those entries into contactList and the database. getCallLogs turns
 * every call-log row into a CallLogs item in Constant.AllTime_call_List, labelled with a relative
 * age or a date. The remaining helpers pick colours, compress bitmaps, look up a contact id and
 * check for a launcher activity of one package.
 */
package info.androidhive.tabsswipe.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.CallLogs;
import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.model.Number;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SMUtility {
	/**
	 * DBAdapter.getAllcontactList refills this list, and getAllCallLogs appends to it.
	 */
	public static List<Contact> contactList = new ArrayList<Contact>();
	/**
	 * getAllCallLogs reads this list, so it must be filled first; each entry ends up in
	 * contactList and the database.
	 */
	public static List<Contact> _tempcontactList = new ArrayList<Contact>();
	
	/**
	 * getCallLogs indexes this copy with randam(0, 30), so entries 0 to 29 are used.
	 */
	public static String[] colorCode = new String[] { "#35c6ab", "#00a185",
		"#1ecd6e", "#1ab05d", "#2b97de", "#247eba", "#9c55b8", "#903faf",
		"#f2c500", "#f59d00", "#f49c00", "#e87f03", "#d65400", "#ea4b35",
		"#c13725", "#ffb61c", "#ffd060", "#ff5f5f", "#ff7979", "#b6db49",
		"#92c500", "#cf9fe7", "#ddbcee", "#a8dff4", "#33b5e5", "#475577",
		"#28324e", "#fba026", "#f37934", "#1abc9c", "#00299b", "#1e8cdf",
		"#133392", "#2e7ecc", "#0b8fdd", 

};

	/**
	 * this method return a random color code from index 1 to 30
	 * @return {@link String}
	 */
	
	public static String getRandomColor() {

		Random rand = new Random();

		// nextInt(30) yields 0 to 29 and adding 1 shifts the range; the value is read from
		// Constant.colorCode, not the array above.
		int randomNum = rand.nextInt(30) + 1;
		return Constant.colorCode[randomNum];
	}
	
	/**
	 * this method contert bitmap to byte array
	 * @param Bitmap bmp
	 * @return byte[] 
	 */
	
	public static byte[] BitmapToByteArray(Bitmap bmp) {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 does not change the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		return byteArray;

	}
	
	static StringBuffer sb;
	@SuppressLint("SimpleDateFormat")
	public static void getAllCallLogs(ContentResolver cr,
		
			Context context) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();

		String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
		Uri callUri = Uri.parse("content://call_log/calls");
		Cursor cur = cr.query(callUri, null, null, null, strOrder);
		while (cur.moveToNext()) {
			
			
			

			String callNumber = cur
					.getString(cur
							.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			String callName = cur
					.getString(cur
							.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));

		

			// Only calls that carry a cached contact name are counted.
			if (callName != null) {
				if (map.containsKey(callNumber)) {
					
					map.put(callNumber, map.get(callNumber) + 1);
					
				} else {
					
					map.put(callNumber, 1);
				}
			}
			
		}
		cur.close();

		for (String key : map.keySet()) {
			Number num = new Number();
			num.setNum(key);
			num.setTotalDail(map.get(key));

			for (int i = 0; i < _tempcontactList.size(); i++) {
				// PhoneNumberUtils.compare tolerates formatting differences such as spaces or
				// dashes, and every contact that matches gets the count.
				if (PhoneNumberUtils.compare(
						_tempcontactList.get(i).getNumber(), num.getNum())) {

					_tempcontactList.get(i).setTotalCount(num.getTotalDail());

				}

			}

		}
		
		// addnewNumber drops numbers already in the table, but contactList receives every staged
		// entry.
		for (int i = 0; i < _tempcontactList.size(); i++) {
					contactList.add(_tempcontactList.get(i));
					DBAdapter.addnewNumber(_tempcontactList.get(i));
					// The flag is set only after the last entry, so an empty staging list leaves
					// it unchanged.
					if(i==_tempcontactList.size()-1){
						Constant.isContactLoad=true;
					}
		}

	}
	
	
	
	
	
	/**
	 * this method load all call logs on phone 
	 * @param ContentResolver
	 */
	
	
	@SuppressLint("SimpleDateFormat")
	public static void getCallLogs(ContentResolver cr,
		
			Context context) {
		
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		// A reload, as on each recreate of MainActivity, replaces the list rather than adding to it.
		Constant.AllTime_call_List.clear();
		String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
		Uri callUri = Uri.parse("content://call_log/calls");
		Cursor cur = cr.query(callUri, null, null, null, strOrder);
		while (cur.moveToNext()) {
			
			
			

			String callNumber = cur
					.getString(cur
							.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			if(callNumber.equalsIgnoreCase("*131*3")){
				System.out.println("");
			}

			
			String callName = cur
					.getString(cur
							.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));

			
			
			String callDate = cur
					.getString(cur
							.getColumnIndex(android.provider.CallLog.Calls.DATE));
			// DATE holds milliseconds since the epoch, read as text and parsed back to a long.
			Date date=new Date(Long.valueOf(callDate));
			
			// Each entry gets its own random palette index from 0 to 29.
			int colorCodeint=randam(0, 30);
			
			String callType = cur
					.getString(cur
							.getColumnIndex(android.provider.CallLog.Calls.TYPE));
			Date currentDate=new Date();
			// getDay is the weekday (0 Sunday to 6 Saturday) in local time. The same weekday less
			// than a day ago is today; the weekday before, less than two days ago, is yesterday.
			long age=currentDate.getTime()-date.getTime();
			if(date.getDay()==currentDate.getDay() && age<24*60*60*1000L){
				CallLogs call=new CallLogs();
				call.setNumber(callNumber);
				call.setName(callName);
				call.setCallType(callType);
				call.setColor(colorCode[colorCodeint]);
				
				
					
				// Labels for today use clock fields: same hour and minute gives seconds, as
				// 10:15:40 against 10:15:05 gives 35 seconds ago; same hour only gives minutes, as
				// 10:45 against 10:20 gives 25 minutes ago.
				if(date.getHours() == currentDate.getHours()){
					if(date.getMinutes() == currentDate.getMinutes()){
						int current_sec=currentDate.getSeconds()-date.getSeconds();
						
						call.setDate(current_sec +" seconds ago.");
					}else{
						call.setDate((currentDate.getMinutes()-date.getMinutes())+" minutes ago.");
					}
					
					
				}else{
					String[] spString=new String[2];
					// Clock hours are subtracted, so a call at 9:50 seen at 10:05 reads 1 hours
					// ago.
					int time=(currentDate.getHours()-date.getHours());
					// Splitting "-3" on "-" yields "" and "3", so index 1 holds the magnitude.
					if(time<0){
						String time1=String.valueOf(time);
						 spString=time1.split("-");
					}else{
						 spString[1]=time+"";
					}
					
					call.setDate(spString[1]+" hours ago.");
				}
				Constant.AllTime_call_List.add(call);
			}else if((date.getDay()+1)%7==currentDate.getDay() && age<2*24*60*60*1000L){
				CallLogs call_log=new CallLogs();
				call_log.setNumber(callNumber);
				call_log.setName(callName);
				call_log.setCallType(callType);
				call_log.setColor(colorCode[colorCodeint]);
				
				// Yesterday's label is the elapsed time in whole hours, truncated, so 30.5 hours
				// gives 30 hours ago.
				int time=(int)(age/(60*60*1000));
				String[] spString=new String[2];
				if(time<0){
					String time1=String.valueOf(time);
					String[] spss=time1.split("-");
					 spString[1]=spss[1];
				}else{
					 spString[1]=time+"";
				}
				
				call_log.setDate(spString[1]+" hours ago.");
				
				Constant.AllTime_call_List.add(call_log);
			}else{
				// Older calls are labelled with weekday, month, day and year in the default
				// locale.
				SimpleDateFormat formatter = new SimpleDateFormat("E, MMM dd yyyy");

				
				CallLogs call_log=new CallLogs();
				call_log.setCallType(callType);
				call_log.setNumber(callNumber);
				call_log.setName(callName);
				call_log.setColor(colorCode[colorCodeint]);
				call_log.setDate(formatter.format(date));
				Constant.AllTime_call_List.add(call_log);
			}
			

			
		
			
			

		}
		cur.close();

		
		
		
		
	
		

	}
	
	/**
	 * this method return the contactId string for the given number
	 * @param Context
	 * @param String number
	 * @return String
	 */
	
	public static String getContactIdFromContactNumber(Context _context,
			String number) {
		// The PhoneLookup filter URI matches the number against stored phone numbers; the last
		// matching row's name and id are kept, and null is returned when there is no row or either
		// value is null.
		String contactId = null;
		String contactName = null;
		ContentResolver contentResolver = _context.getContentResolver();
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		Cursor cursor = contentResolver
				.query(uri, new String[] {
						ContactsContract.PhoneLookup.DISPLAY_NAME,
						ContactsContract.PhoneLookup._ID }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				contactName = cursor
						.getString(cursor
								.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
				contactId = cursor
						.getString(cursor
								.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
			}
			cursor.close();
		}
		if (contactId == null || contactName == null)
			contactId = null;
		return contactId;
	}
	
	/**
	 * this method match whatsapp app is avlibel in phone or not
	 * @param Context
	 * @return boolean
	 */
	
	public static boolean isWhatsAppInstalled(Context context) {
		// Lists every launcher activity and returns true at the first whose package name is
		// com.whatsapp.
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager pm = context.getPackageManager();
		List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
		for (ResolveInfo info : pkgAppsList) {

			if (info.activityInfo.applicationInfo.packageName.equals(
					"com.whatsapp")) {
			
				return true;
			}

		}
		return false;
	}
	
	/**
	 * this method return random number between the start and end range
	 * @param st
	 * @param end
	 * @return int
	 */
	
	public static int randam(int st,int end)
	{
	    Random random = new Random();
	    int no= Math.abs(random.nextInt()); 
	    // end-st is the divisor, so end must be greater than st; randam(0, 30) returns values from
	    // 0 to 29.
	    int Sno=st+no%(end-st);
	    return Sno;
	}

}
