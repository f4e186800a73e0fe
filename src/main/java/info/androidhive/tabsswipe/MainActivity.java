/*
 * Hosts a three-tab dialer screen. It keeps the action bar tabs and a ViewPager in step in both
 * directions, and shows one call log entry in a custom action bar header. onCreate broadcasts an
 * SDK init intent and starts ContactService if it is not running. On first launch it runs
 * GetCategoryTask, which fills the shared SMUtility and Constant lists and then recreates the
 * activity. Later launches run Getcalltast to refresh call logs and the recents list. The static
 * fields are read by fragments and static helpers, so those helpers need onCreate to have run
 * first.
 */
package info.androidhive.tabsswipe;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calldorado.android.ui.SettingsActivity;
import com.revmob.RevMob;
import com.sensiblemobiles.ads.BannerAdvertisment;
import com.sensiblesecurity.contactldialer.R;
import com.sm.Backup.BackupActivity;
import com.supersonicads.sdk.SSAAdvertiser;
import com.supersonicads.sdk.SSAFactory;

import info.androidhive.tabsswipe.adapter.TabsPagerAdapter;
import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.CallLogs;
import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.util.Constant;
import info.androidhive.tabsswipe.util.SMUtility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class MainActivity extends FragmentActivity implements
		ActionBar.TabListener {

	private ViewPager viewPager;
	private TabsPagerAdapter mAdapter;
	private ActionBar actionBar;
	// Tab titles
	private String[] tabs = { "SPEED DAIL", "RECENTS", "CONTACTS" };
	public String[] state = { "Rate", "Share", "More Apps", "Settings" };
	/**
	 * addHeight and addWeight are set in onCreate from the display metrics, with addWeight being
	 * the screen width in pixels.
	 */
	public static int addHeight, addHeight1, addWeight;
	/**
	 * Set at the start of onCreate; every static helper below reaches the context, preferences and
	 * views through this instance.
	 */
	public static MainActivity mainActivity;
	/**
	 * Holds 35 colors, but recentcallset picks with randam(0, 30), so only indexes 0 to 29 are
	 * ever chosen as fallbacks.
	 */
	public static String[] colorCode = { "#35c6ab", "#00a185", "#1ecd6e",
			"#1ab05d", "#2b97de", "#247eba", "#9c55b8", "#903faf", "#f2c500",
			"#f59d00", "#f49c00", "#e87f03", "#d65400", "#ea4b35", "#c13725",
			"#ffb61c", "#ffd060", "#ff5f5f", "#ff7979", "#b6db49", "#92c500",
			"#cf9fe7", "#ddbcee", "#a8dff4", "#33b5e5", "#475577", "#28324e",
			"#fba026", "#f37934", "#1abc9c", "#00299b", "#1e8cdf", "#133392",
			"#2e7ecc", "#0b8fdd" };
	static LinearLayout layoutLinearLayout;
	static RevMob revMob;

	private Handler handler = new Handler();
	/**
	 * Gates Getcalltast in onCreate; the first-run branch clears it, and because it is static the
	 * value carries over to later instances in the same process.
	 */
	public static boolean isprogressbar = true;
	public static ProgressDialog dialog2;
	static ProgressDialog dialog;
	/**
	 * Set true by either loader task once call logs are loaded, and cleared again on every
	 * onResume.
	 */
	public static boolean handalrecentactivity = false;
	public static boolean isFirstTime = true;

	/**
	 * Inflated custom action bar view; recentcallset looks up the header's child views inside it,
	 * so it must be set before that method runs.
	 */
	static View mCustomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainActivity = this;
		Intent intent = new Intent();
		intent.setAction("com.calldorado.android.intent.INITSDK");
		// Restricting the broadcast to this app's package means only receivers inside this app get
		// the init intent.
		intent.setPackage(getApplicationContext().getPackageName());
		this.sendBroadcast(intent);
		SSAAdvertiser mSSAAdvertiser = SSAFactory.getAdvertiserInstance();
		mSSAAdvertiser.reportAppStarted(mainActivity);
		// Initialization
		DBAdapter.init(this);
		// ContactService is started only when isMyServiceRunning finds no running service with the
		// same class name.
		if (isMyServiceRunning(ContactService.class) == false) {
			startService(new Intent(getBaseContext(), ContactService.class));
		}
		actionBar = getActionBar();
		actionBar.setIcon(android.R.color.transparent);
		new BannerAdvertisment(mainActivity);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenhi = dm.heightPixels;
		addWeight = dm.widthPixels;
		// The ad height depends on raw pixel height. For example, 1280 px at density 2.0 gives 75
		// × 2 = 150, and 800 px at density 1.5 gives 51 × 1.5 = 76.5, truncated to 76.
		if (screenhi >= 950) {

			addHeight = (int) (75 * dm.density);
		} else {
			addHeight = (int) (51 * dm.density);
		}
		viewPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#00E94D")));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#00E94D")));
		layoutLinearLayout = (LinearLayout) findViewById(R.id.toplyout);
		// Adding Tabs
		for (String tab_name : tabs) {
			// Tabs are added in array order, so each tab's position equals its ViewPager page
			// index, which onTabSelected relies on.
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}

		/**
		 * on swiping the viewpager make respective tab selected
		 * */
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					// This handles pager-to-tab sync; onTabSelected handles the reverse direction.
					@Override
					public void onPageSelected(int position) {
						// on changing the page
						// make respected tab selected
						actionBar.setSelectedNavigationItem(position);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
		// for 1st time
		SharedPreferences preferences = getSharedPreferences("mydata",
				Context.MODE_PRIVATE);
		String ms = preferences.getString("_firstTime", null);
		// With no "_firstTime" entry the app treats this launch as the first; GetCategoryTask
		// writes the entry in the background.
		if (ms == null) {
			GetCategoryTask cat = new GetCategoryTask();
			cat.execute("");
			// Cleared here so that when GetCategoryTask calls recreate(), the second onCreate
			// finds the preference set but skips Getcalltast, since GetCategoryTask already loaded
			// the call logs.
			isprogressbar = false;
		} else {
			if (isprogressbar) {

				Getcalltast getcalltast = new Getcalltast();
				getcalltast.execute("");
			}
		}

		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, SearchView.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.search_text).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								SearchView.class);
						startActivity(intent);
					}
				});
	}

	/**
	 * Scans every running service reported by ActivityManager and matches on the fully qualified
	 * class name.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// on tab selected
		// show respected fragment view
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Walks every contact row and appends one Contact per row to SMUtility._tempcontactList with a
	 * total count of 0. Name, first phone number and first email are filled only for contacts that
	 * have a phone number; the photo is loaded for any row with a photo URI. Both branches set
	 * "ok", so the method returns "ok" unless a query throws.
	 */
	public String readContacts() {
		String ck = null;
		ContentResolver cr = getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, null);
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				Contact contact = new Contact();
				String id = cur.getString(cur
						.getColumnIndex(ContactsContract.Contacts._ID));
				contact.setContactId(id);
				String name = cur
						.getString(cur
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				// The photo column is read by its literal name rather than a contract constant.
				String image_uri = cur.getString(cur.getColumnIndex("photo_uri"));
				if (Integer
						.parseInt(cur.getString(cur
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
					if (name == null) {
						contact.setName("No name");
					} else {
						contact.setName(name);
					}
					// Separate queries per contact, keyed by the contact id, fetch the phone and
					// email rows.
					Cursor pCur = cr.query(Phone.CONTENT_URI, null,
							Phone.CONTACT_ID + " = ?", new String[] { id },
							null);
					while (pCur.moveToNext()) {
						String phone = pCur
								.getString(pCur
										.getColumnIndex(Phone.NUMBER));
						contact.setNumber(phone);
						// The break keeps only the first phone row; the email loop below does the
						// same.
						break;
					}
					pCur.close();

					Cursor emailCur = cr.query(
							ContactsContract.CommonDataKinds.Email.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Email.CONTACT_ID
									+ " = ?", new String[] { id }, null);
					while (emailCur.moveToNext()) {
						String email = emailCur
								.getString(emailCur
										.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
						contact.setEmail(email);
						break;
					}
					emailCur.close();
				}

				// This runs outside the phone-number check, so contacts without numbers still get
				// their photo loaded. A failed load leaves the picture unset and the contact is
				// still added.
				if (image_uri != null) {
					try {
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(
								getContentResolver(),
								Uri.parse(image_uri));
						contact.setProfilePic(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				contact.setTotalCount(0);
				SMUtility._tempcontactList.add(contact);

				ck = "ok";
			}
		} else {
			ck = "ok";
		}
		cur.close();
		return ck;
	}

	/**
	 * First-run loader. It shows a non-cancelable progress dialog and reads contacts and all call
	 * logs off the UI thread. It then marks the first run done, loads call logs, and on completion
	 * dismisses the dialog and recreates the activity so fresh views read the filled lists.
	 */
	class GetCategoryTask extends AsyncTask<String, String, String> {

		public GetCategoryTask() {
		}

		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(MainActivity.this);

			dialog.setMessage("contact loading....");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String ck = readContacts();
			// readContacts returns "ok" whenever it completes, so the all-call-logs load runs on
			// every normal first launch.
			if (ck.endsWith("ok")) {
				SMUtility.getAllCallLogs(getContentResolver(),
						getApplicationContext());
				System.out.println("ok");
			}
			SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences(
					"mydata", Context.MODE_PRIVATE).edit();
			// Once this is committed, every later onCreate takes the else branch.
			sharedPreferencesEditor.putString("_firstTime", "yes").commit();
			SMUtility.getCallLogs(getContentResolver(), getApplicationContext());

			handalrecentactivity = true;
			return null;
		}

		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			dialog.dismiss();
			new GamesFragment();
			// recreate() runs onCreate again, this time with the preference set and isprogressbar
			// already false.
			recreate();
		}
	}

	/**
	 * Sends a plain-text ACTION_SEND through a chooser titled with the app name. The text holds a
	 * store link built from this app's package name.
	 */
	private static void shareapp() {
		PackageManager pm = mainActivity.getPackageManager();
		try {
			pm.getPackageInfo(mainActivity.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String appName = mainActivity.getString(R.string.app_name);
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		String shareBody = "Download the app for free and enjoy https://play.google.com/store/apps/details?id="
				+ mainActivity.getPackageName();

		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		mainActivity.startActivity(Intent.createChooser(sharingIntent, appName));

	}

	/**
	 * Opens the store page through a market: URI only when isNetworkAvailable reports a network.
	 * If no installed app handles that URI, the exception is caught and nothing happens; offline,
	 * a toast is shown instead.
	 */
	private static void reteapp() {
		if (isNetworkAvailable()) {
			Uri uri = Uri.parse("market://details?id="
					+ mainActivity.getPackageName());

			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			try {
				mainActivity.startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {

			}
		} else {
			Toast.makeText(mainActivity, "check your internet connection",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks only that mobile or Wi-Fi is available, not connected, unlike isNetworkAvaliable
	 * below, which requires the CONNECTED state.
	 */
	private static boolean isNetworkAvailable() {
		ConnectivityManager conxMgr = (ConnectivityManager) mainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileNwInfo = conxMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNwInfo = conxMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return ((mobileNwInfo != null && mobileNwInfo.isAvailable()) || (wifiNwInfo != null && wifiNwInfo
				.isAvailable()));

	}

	/**
	 * Reads the int stored under "MAPE" in the "PROJECT_NAME" preferences and returns 0 when
	 * nothing has been saved.
	 */
	public static int get_activityType() {
		SharedPreferences prefs = mainActivity.getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		int pos = prefs.getInt("MAPE", 0);
		return pos;
	}

	public static void save_activityType(int type) {
		SharedPreferences prefs = mainActivity.getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("MAPE", type);
		// commit() writes synchronously, so a following get_activityType sees the new value.
		editor.commit();
	}

	public static boolean isNetworkAvaliable(Context ctx) {
		// stays true if the connectivity lookup fails
		boolean isavaliable = true;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The result is false only when neither mobile nor Wi-Fi is CONNECTED.
			if (!(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
					&& !(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
					&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
				isavaliable = false;
			}
		} catch (Exception e) {
		}
		return isavaliable;
	}

	/**
	 * Loader for later launches. It refreshes call logs in the background, then wires the recents
	 * list, fills the header with the newest call and, when connected, adds the ad row. The
	 * progress dialog is created but show() is never called on it.
	 */
	class Getcalltast extends AsyncTask<String, String, String> {

		public Getcalltast() {
		}

		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(MainActivity.this);

			dialog.setMessage("contact loading....");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected String doInBackground(String... arg0) {

			SMUtility.getCallLogs(getContentResolver(), getApplicationContext());

			return null;
		}

		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			handalrecentactivity = true;
			dialog.dismiss();
			// Depends on GamesFragment having already created lv_today, because this writes
			// straight into its static list view.
			GamesFragment.lv_today.setAdapter(new CustomAdapter(
					mainActivity, Constant.AllTime_call_List));
			// Runs before addAdsTab below, so the header picks the newest call before this task
			// inserts any ad row.
			recentcallset(true, 0);
			boolean isavaliable = isNetworkAvaliable(mainActivity);
			if (isavaliable) {
				GamesFragment.addAdsTab();
			}
		}
	}

	/**
	 * Fills the custom action bar with one call log entry: the newest call when istype is true,
	 * otherwise index po. With an empty list the header is left unchanged.
	 */
	public static void recentcallset(boolean istype, int po) {
		TextView recentcallername = (TextView) mCustomView
				.findViewById(R.id.textView1);
		TextView datetextview = (TextView) mCustomView.findViewById(R.id.date);
		TextView firstlattertext = (TextView) mCustomView
				.findViewById(R.id.TextView01);
		ImageView calltypr = (ImageView) mCustomView
				.findViewById(R.id.calltype);
		Button callbutton = (Button) mCustomView.findViewById(R.id.button1);
		ImageView rateitandshare = (ImageView) mCustomView
				.findViewById(R.id.buttonrate);

		// Drawn on every call but used only when the entry has no stored color.
		int colorCodeint = randam(0, 30);
		firstlattertext.setVisibility(View.VISIBLE);
		if (Constant.AllTime_call_List.size() > 0) {
			CallLogs constant;
			if (istype == false) {
				// po must be a valid index into AllTime_call_List; the caller supplies it.
				constant = Constant.AllTime_call_List.get(po);
			} else {
				constant = Constant.AllTime_call_List.get(0);
				// Online, a short list has its ad row first (GamesFragment.addAdsTab); the newest
				// call follows it.
				if ("TabishAdvertise".equals(constant.getName())) {
					constant = Constant.AllTime_call_List.get(1);
				}
			}
			// Final copy so the call button's listener can read the chosen entry.
			final CallLogs logs = constant;
			// An entry with a null or empty name shows its number as the title and "+" in the
			// badge.
			if (constant.getName() == null || constant.getName().length() == 0) {
				recentcallername.setText(constant.getNumber());
				firstlattertext.setText("+");
				datetextview.setText(constant.getDate());
				// The try keeps the badge's previous color if the color string fails to parse or
				// the background is not a GradientDrawable.
				try {

					if (constant.getColor() != null) {
						GradientDrawable bgShape = (GradientDrawable) firstlattertext
								.getBackground();
						if (bgShape != null) {
							bgShape.setColor(Color.parseColor(constant
									.getColor()));
						}
					} else {
						GradientDrawable bgShape = (GradientDrawable) firstlattertext
								.getBackground();
						if (bgShape != null) {
							bgShape.setColor(Color
									.parseColor(MainActivity.colorCode[colorCodeint]));
						}
					}
				} catch (Exception e) {
				}
			} else {
				recentcallername.setText(constant.getName());
				// The badge shows the name's first character in upper case, so "anna" gives "A".
				firstlattertext.setText(String
						.valueOf(constant.getName().charAt(0)).toUpperCase());
				datetextview.setText(constant.getDate());
				try {
					if (constant.getColor() != null) {
						GradientDrawable bgShape = (GradientDrawable) firstlattertext
								.getBackground();
						if (bgShape != null) {
							bgShape.setColor(Color.parseColor(constant
									.getColor()));
						}
					} else {
						GradientDrawable bgShape = (GradientDrawable) firstlattertext
								.getBackground();
						if (bgShape != null) {
							bgShape.setColor(Color
									.parseColor(MainActivity.colorCode[colorCodeint]));
						}
					}
				} catch (Exception e) {
				}
			}

			// Any call type other than "2" (outgoing) or "1" (incoming) gets the missed-call icon.
			if (constant.getCallType().equalsIgnoreCase("2")) {
				calltypr.setImageResource(R.drawable.outgoing);
			} else if (constant.getCallType().equalsIgnoreCase("1")) {
				calltypr.setImageResource(R.drawable.incoming);
			} else {
				calltypr.setImageResource(R.drawable.missed);
			}

			// The listeners are replaced on every call, so the button always dials the entry shown
			// last. ACTION_CALL starts the call directly, without the dialer.
			callbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + logs.getNumber()));
					mainActivity.startActivity(intent);
				}
			});

			rateitandshare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pupepMenu();
				}
			});
		}
	}

	/**
	 * Returns Start + (|nextInt| mod (Range − Start)), a value from Start up to Range − 1. For
	 * example, randam(0, 30) with a draw of 47 gives 47 mod 30 = 17.
	 */
	public static int randam(int Start, int Range) {
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		int Sno = Start + (no % (Range - Start));
		return Sno;
	}

	/**
	 * Menu item indexes map directly to the switch cases: 0 shares, 1 rates, 2 opens backup, 3
	 * opens caller ID settings.
	 */
	public static void pupepMenu() {
		final CharSequence[] items = { "Share", "Rate", "Contacts Backup",
				"Caller ID Settings" };
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
		builder.setTitle("Contact L Dialer");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					shareapp();
					break;
				case 1:
					reteapp();
					break;
				case 2: {
					Intent intent = new Intent(mainActivity,
							BackupActivity.class);
					// The fullscreen ad is requested before the backup screen starts.
					displayInterstitial();
					mainActivity.startActivity(intent);
				}
					break;
				case 3: {
					// The top layout is hidden while settings are open; onResume makes it visible
					// again.
					layoutLinearLayout.setVisibility(View.INVISIBLE);
					Intent i = new Intent(mainActivity, SettingsActivity.class);
					// Opens settings in a new task that is cleared to the top and kept out of the
					// recent apps list.
					i.setFlags((Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
					mainActivity.startActivity(i);
				}
					break;
				default:
					break;
				}
			}
		});
		builder.show();
	}

	@Override
	protected void onResume() {
		// Cleared on every resume so the flag reflects only loads finished after this point.
		handalrecentactivity = false;
		if (layoutLinearLayout != null) {
			layoutLinearLayout.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	/**
	 * Each call starts a RevMob session on the current activity and shows a fullscreen ad.
	 */
	public static void displayInterstitial() {
		revMob = RevMob.start(mainActivity);
		revMob.showFullscreen(mainActivity);
		System.out.println("revMob" + revMob);
	}

}
