package info.androidhive.tabsswipe;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import dalvik.system.CloseGuard;
import host.PhoneProvider;
import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.util.Constant;
import info.androidhive.tabsswipe.util.SMUtility;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared set-up: the phone-book and call-log stand-in, and the app's static state made fresh. */
public abstract class PhoneFixture {
  protected ContentResolver cr;
  private final List<Runnable> background = new ArrayList<>();

  @Before
  public void setUpPhone() throws Exception {
    Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
    Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
    cr = RuntimeEnvironment.getApplication().getContentResolver();
    CloseGuard.setEnabled(false); // each test drops the last one's open databases: no leak traces
    // the loaders' background work waits for launch(), which runs it once the screen is up
    ShadowPausedAsyncTask.overrideExecutor(background::add);
    SMUtility.contactList.clear();
    SMUtility._tempcontactList.clear();
    Constant.AllTime_call_List.clear();
    MainActivity.isprogressbar = true;
    MainActivity.handalrecentactivity = false;
    Field helper = DBAdapter.class.getDeclaredField("DBHelper");
    helper.setAccessible(true);
    helper.set(null, null);
  }

  protected String contact(String name, String number) {
    return PhoneProvider.addContact(cr, name, number);
  }

  /** A call agoMillis before now; type 1 incoming, 2 outgoing, 3 missed. */
  protected void call(String number, String name, long agoMillis, int type) {
    PhoneProvider.addCall(cr, number, name, System.currentTimeMillis() - agoMillis, type, 30);
  }

  /** Starts the app as the launcher does and lets its loader, and a first run's recreate, finish. */
  protected MainActivity launch() {
    Robolectric.buildActivity(MainActivity.class).setup();
    return loaded();
  }

  /** Turns the phone: the activity is recreated, and its loader runs again. */
  protected MainActivity rotate() {
    MainActivity.mainActivity.recreate();
    idle();
    return loaded();
  }

  private MainActivity loaded() {
    while (!background.isEmpty()) {
      background.remove(0).run();
      idle();
    }
    return MainActivity.mainActivity;
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets a list filter, which works on a looper of its own, publish its results. */
  protected static void filtered() {
    for (Looper looper : ShadowLooper.getAllLoopers()) {
      shadowOf(looper).idle();
    }
    idle();
  }

  /** Marks the contacts as loaded, as a first run leaves them. */
  protected static void notFirstRun() {
    RuntimeEnvironment.getApplication().getSharedPreferences("mydata", 0).edit()
        .putString("_firstTime", "yes").commit();
  }

  /** The activity the app last asked to start. */
  protected static Intent started() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }
}
