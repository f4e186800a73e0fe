/*
 * Tests MainActivity end to end on the fixture phone book and call log. They cover how tabs and
 * pager keep in step, what the first run stores, the reload of the call log on later runs, the
 * header for the newest call, and each popup menu action. Results are read through static state
 * such as MainActivity.dialog, MainActivity.mCustomView and GamesFragment.lv_today.
 */
package info.androidhive.tabsswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.calldorado.android.ui.SettingsActivity;
import com.sensiblesecurity.contactldialer.R;
import com.sm.Backup.BackupActivity;
import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.Contact;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends PhoneFixture {

  @Test
  public void tabsAndPagerStayInStep() {
    MainActivity activity = launch();
    ActionBar bar = activity.getActionBar();
    ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
    assertEquals(3, bar.getTabCount());
    assertEquals("CONTACTS", bar.getTabAt(2).getText());
    // Selecting a tab must move the pager, and swiping must move the tab back. setCurrentItem with
    // false skips animation, and idle lets the page change reach the action bar.
    bar.selectTab(bar.getTabAt(2));
    assertEquals(2, pager.getCurrentItem());
    pager.setCurrentItem(1, false);
    idle();
    assertEquals(1, bar.getSelectedNavigationIndex());
  }

  @Test
  public void firstRunStoresContactsWithTheirCallCounts() {
    contact("Anna", "+1 555 0101");
    contact("Bob", "555 0202");
    contact("Cara", "555 0303");
    call("555 0202", "Bob", 60000, 2);
    call("+1 555 0101", "Anna", 120000, 1);
    call("+1 555 0101", "Anna", 180000, 2);
    MainActivity activity = launch();
    // The first run records _firstTime as yes in the mydata preferences, which later runs check.
    assertEquals("yes", activity.getSharedPreferences("mydata", Context.MODE_PRIVATE)
        .getString("_firstTime", null));
    assertFalse(MainActivity.dialog.isShowing());
    // Only contacts that appear in the call log are returned. The one with no calls is left out,
    // and the contact with two calls is expected first.
    List<Contact> dialled = DBAdapter.getAllUserData();
    assertEquals(2, dialled.size());
    assertEquals("Anna", dialled.get(0).getName());
    // Every contact is stored, whether or not it was called.
    assertEquals(3, DBAdapter.getAllcontactList().size());
    // the recreated activity shows the loaded calls
    assertEquals(3, GamesFragment.lv_today.getAdapter().getCount());
  }

  @Test
  public void laterRunReloadsTheCallLogIntoRecentsAndHeader() {
    // Marks the first run as done, so launch takes the reload path.
    notFirstRun();
    call("555 0909", null, 60000, 3);
    call("555 0202", "Bob", 120000, 2);
    launch();
    // two calls and, online, one ad row
    assertEquals(3, GamesFragment.lv_today.getAdapter().getCount());
    // A newest call without a name shows its number in the header, and the initial view shows +.
    assertEquals("555 0909", header(R.id.textView1).getText().toString());
    assertEquals("+", header(R.id.TextView01).getText().toString());
  }

  @Test
  public void headerShowsTheNewestCallAndDialsIt() {
    contact("Anna", "+1 555 0101");
    call("+1 555 0101", "Anna", 5 * 60000, 2);
    launch();
    assertEquals("Anna", header(R.id.textView1).getText().toString());
    // A named call shows the first letter of the name as its initial.
    assertEquals("A", header(R.id.TextView01).getText().toString());
    assertTrue(header(R.id.date).getText().toString().endsWith("ago."));
    // The header button dials the newest call's number with ACTION_CALL.
    MainActivity.mCustomView.findViewById(R.id.button1).performClick();
    Intent dial = started();
    assertEquals(Intent.ACTION_CALL, dial.getAction());
    assertEquals("tel:+1 555 0101", dial.getData().toString());
    MainActivity.mCustomView.findViewById(R.id.buttonrate).performClick();
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void menuSharesRatesBacksUpAndOpensCallerIdSettings() {
    call("555 0202", "Bob", 60000, 2);
    MainActivity activity = launch();
    // Drops the service intent that launch starts, so the next started call returns the menu's
    // intent.
    started();

    // Menu positions are 0 share, 1 rate, 2 backup and 3 caller-id settings.
    menuItem(0);
    Intent share = started();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
        .endsWith("details?id=com.sensiblesecurity.contactldialer"));

    menuItem(1);
    assertEquals("market://details?id=com.sensiblesecurity.contactldialer",
        started().getData().toString());

    menuItem(2);
    assertEquals(BackupActivity.class.getName(), started().getComponent().getClassName());

    menuItem(3);
    assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
    // Opening settings also hides the top layout.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.toplyout).getVisibility());

    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    // With both mobile and wifi info cleared the app sees no connection, so rate starts nothing
    // and shows a toast.
    shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    menuItem(1);
    assertEquals(null, started());
    assertEquals("check your internet connection", ShadowToast.getTextOfLatestToast());
  }

  private static TextView header(int id) {
    return (TextView) MainActivity.mCustomView.findViewById(id);
  }

  /**
   * Opens the popup menu, clicks the given item on the latest dialog, then idles so any started
   * intent is recorded.
   */
  private static void menuItem(int item) {
    MainActivity.pupepMenu();
    AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
    shadowOf(menu).clickOnItem(item);
    idle();
  }
}
