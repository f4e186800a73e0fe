/*
 * Checks the main screen's three tabs over contacts and calls inserted through PhoneFixture. Speed
 * dial ranks contacts by their logged calls, recents list calls newest first with badge, relative
 * time and type icon and survive a rotation, and contacts sort by name. Ad rows sit at fixed
 * positions, and each tap is checked through the intent it asks to start.
 */
package info.androidhive.tabsswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.sensiblemobiles.ads.BannerAdvertisment;
import com.sensiblemobiles.ads.WebViewActivity;
import com.sensiblesecurity.contactldialer.R;
import info.androidhive.tabsswipe.util.SMUtility;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest extends PhoneFixture {

  /**
   * ClickUrl is static and the ad test sets it, so it is reset after each test or later tests
   * would find a link on ad rows.
   */
  @After
  public void noAdLink() {
    BannerAdvertisment.ClickUrl = "";
  }

  @Test
  public void speedDialShowsDialledContactsMostFirstAndCallsOnTap() {
    contact("Anna", "+1 555 0101");
    contact("Bob", "555 0202");
    contact("Cara", "555 0303");
    call("+1 555 0101", "Anna", 60000, 2);
    call("555 0202", "Bob", 120000, 2);
    call("555 0202", "Bob", 180000, 1);
    MainActivity activity = launch();
    AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.grid);
    // Bob has two logged calls and Anna one, so there are two cells with Bob first; Cara has no
    // calls and gets no cell.
    assertEquals(2, grid.getAdapter().getCount());
    View cell = grid.getAdapter().getView(0, null, grid);
    assertEquals("B", text(cell, R.id.grid_text1));
    assertEquals("Bob", text(cell, R.id.grid_text2));
    // The expected colour is the one stored on entry 1 of the shared contact list, which the test
    // takes to be Bob's.
    assertEquals(Color.parseColor(SMUtility.contactList.get(1).getBgColor()),
        ((ColorDrawable) cell.findViewById(R.id.cell).getBackground()).getColor());
    grid.performItemClick(cell, 0, 0);
    assertCall("tel:555 0202", started());
  }

  @Test
  public void recentsListCallsWithBadgeTimeAndTypeAndCallsOnTap() {
    contact("Anna", "+1 555 0101");
    contact("Bob", "555 0202");
    call("555 0808", "", 30000, 2);
    call("555 0909", null, 60000, 3);
    call("+1 555 0101", "Anna", 120000, 1);
    call("555 0202", "Bob", 180000, 3);
    launch();
    // Rows run newest first: 30, 60, 120, then 180 seconds ago.
    ListView list = GamesFragment.lv_today;
    // a call logged with an empty name shows as an unknown caller, in its row and the header
    View blank = list.getAdapter().getView(0, null, list);
    assertEquals("555 0808", text(blank, R.id.textView1));
    assertEquals("+", text(blank, R.id.TextView01));
    assertEquals("555 0808", text(MainActivity.mCustomView, R.id.textView1));
    View unknown = list.getAdapter().getView(1, null, list);
    assertEquals("555 0909", text(unknown, R.id.textView1));
    assertEquals("+", text(unknown, R.id.TextView01));
    View anna = list.getAdapter().getView(2, null, list);
    assertEquals("A", text(anna, R.id.TextView01));
    assertTrue(text(anna, R.id.date).matches("\\d+ (seconds|minutes|hours) ago\\."));
    // The icon follows the call type: 1 gives the incoming drawable and 3 the missed one.
    assertEquals(R.drawable.incoming, icon(anna));
    assertEquals(R.drawable.missed, icon(list.getAdapter().getView(3, null, list)));
    anna.performClick();
    assertCall("tel:+1 555 0101", started());
  }

  @Test
  public void recentsKeepTheirCallsAndHeaderWhenThePhoneTurns() {
    // With the first-run mark set, launch() does no first-run recreate, so rotate() is the only
    // recreation.
    notFirstRun();
    call("555 0101", "Anna", 60000, 2);
    call("555 0202", "Bob", 120000, 1);
    launch();
    rotate();
    // online, the ad row goes first in a short list; the header still shows the newest call
    assertEquals(3, GamesFragment.lv_today.getAdapter().getCount());
    assertEquals("Anna", text(MainActivity.mCustomView, R.id.textView1));
  }

  @Test
  public void recentsDrawAdRowsAtTenAndThirty() {
    notFirstRun();
    // Call i is i + 1 minutes old, so Caller 0 is the newest and Caller 29 the oldest.
    for (int i = 0; i < 30; i++) {
      call("555 01" + (10 + i), "Caller " + i, 60000L * (i + 1), 2);
    }
    launch();
    ListView list = GamesFragment.lv_today;
    // 30 calls plus ad rows at 10 and 30 give 32 rows, so no ad row leads this longer list and row
    // 31 is Caller 29.
    assertEquals(32, list.getAdapter().getCount());
    assertEquals(View.VISIBLE, list.getAdapter().getView(10, null, list)
        .findViewById(R.id.imageview).getVisibility());
    assertEquals(View.VISIBLE, list.getAdapter().getView(30, null, list)
        .findViewById(R.id.imageview).getVisibility());
    assertEquals("Caller 29", text(list.getAdapter().getView(31, null, list), R.id.textView1));
  }

  @Test
  public void contactsListSortedByNameOpensDetailsOnTap() {
    contact("Cara", "555 0303");
    contact("Anna", "+1 555 0101");
    contact("Bob", "555 0202");
    ListView list = contactsTab();
    // online, the ad row goes first in a short list
    assertEquals(4, list.getAdapter().getCount());
    View anna = list.getAdapter().getView(1, null, list);
    assertEquals("Anna", text(anna, R.id.textView1));
    // The rows come out sorted by name even though Cara was added first.
    assertEquals("Cara", text(list.getAdapter().getView(3, null, list), R.id.textView1));
    anna.performClick();
    Intent details = started();
    assertEquals(DetailsContact.class.getName(), details.getComponent().getClassName());
    assertEquals("Anna", details.getStringExtra("NAME"));
    assertEquals("+1 555 0101", details.getStringExtra("NUMBER"));
  }

  @Test
  public void contactsAdRowsSitWhereTheAdapterDrawsThemAndHideNoContact() {
    for (int i = 0; i < 25; i++) {
      contact("Name " + (10 + i), "555 01" + (10 + i));
    }
    ListView list = contactsTab();
    ListAdapter adapter = list.getAdapter();
    // 25 contacts plus one ad row at position 10; at this length no ad row goes first.
    assertEquals(26, adapter.getCount());
    for (int i = 0; i < 26; i++) {
      View row = adapter.getView(i, null, list);
      boolean ad = i == 10;
      assertEquals(ad ? View.VISIBLE : View.INVISIBLE,
          row.findViewById(R.id.imageview).getVisibility());
      if (!ad) {
        // Rows after the ad shift down by one, so row 11 shows Name 20 and row 25 shows Name 34.
        assertEquals("Name " + (10 + i - (i > 10 ? 1 : 0)), text(row, R.id.textView1));
      }
    }
    // With ClickUrl empty, tapping the ad row starts nothing.
    adapter.getView(10, null, list).performClick();
    assertNull(started());
    BannerAdvertisment.ClickUrl = "http://localhost/ad";
    // Once ClickUrl holds a URL, the same tap opens WebViewActivity with that URL in urlToOpen.
    adapter.getView(10, null, list).performClick();
    Intent ad = started();
    assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
    assertEquals("http://localhost/ad", ad.getStringExtra("urlToOpen"));
  }

  /**
   * Jumps the pager to page 2, the CONTACTS tab, without scrolling; idle() lets that page build
   * before the static list is read.
   */
  private ListView contactsTab() {
    MainActivity activity = launch();
    ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
    idle();
    return MoviesFragment.lv;
  }

  static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /**
   * Gives the drawable resource the call-type icon was made from, for comparison with R.drawable
   * ids.
   */
  private static int icon(View row) {
    return shadowOf(((ImageView) row.findViewById(R.id.calltype)).getDrawable())
        .getCreatedFromResId();
  }

  /**
   * When no activity was started, intent is null and the test fails with a NullPointerException
   * rather than an assertion message.
   */
  static void assertCall(String tel, Intent intent) {
    assertEquals(Intent.ACTION_CALL, intent.getAction());
    assertEquals(tel, intent.getData().toString());
  }
}
