/*
 * Drives the search screen that the main screen's search button starts. Text typed into the box
 * filters the contacts by name, ignoring case, or by the digits of a number, and filtered() after
 * each change lets the filter publish. An empty result swaps the list for the empty view, a later
 * match swaps it back, and clearing the box lists every row again.
 */
package info.androidhive.tabsswipe;

import static info.androidhive.tabsswipe.TabsTest.assertCall;
import static info.androidhive.tabsswipe.TabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.sensiblesecurity.contactldialer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchViewTest extends PhoneFixture {

  @Test
  public void typingFiltersByNameOrNumberAndClearingListsEveryone() {
    contact("Anna", "+1 555 0101");
    contact("Bob", "555 0202");
    contact("Cara", "555 0303");
    MainActivity main = launch();
    // the CONTACTS tab puts its ad row, which has no number, first in the list search reads
    ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
    idle();
    main.findViewById(R.id.search).performClick();
    SearchView search = Robolectric.buildActivity(SearchView.class, started()).setup().get();
    EditText box = (EditText) search.findViewById(R.id.searchtext);
    ListView list = (ListView) search.findViewById(R.id.sortedlist);
    View none = search.findViewById(R.id.contacts_top);
    // There are four rows: the three contacts plus the ad row from the CONTACTS tab.
    assertEquals(4, list.getAdapter().getCount());

    // The mixed-case "bO" still matches only Bob, so matching ignores case.
    box.setText("bO");
    filtered();
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Bob", text(list.getAdapter().getView(0, null, list), R.id.textView1));

    // The digits 5550303 match "555 0303" despite the stored space, and tapping the row dials
    // 5550303 with no space.
    box.setText("5550303");
    filtered();
    assertEquals(1, list.getAdapter().getCount());
    View cara = list.getAdapter().getView(0, null, list);
    assertEquals("Cara", text(cara, R.id.textView1));
    cara.performClick();
    assertCall("tel:5550303", started());

    box.setText("zed");
    filtered();
    assertEquals(View.GONE, list.getVisibility());
    assertEquals(View.VISIBLE, none.getVisibility());
    // a match published after an empty result shows the list again
    search.adapter.getFilter().filter("cara");
    filtered();
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(View.GONE, none.getVisibility());

    // "tab" matches a single row that has no number, so tapping it starts nothing and only shows a
    // toast.
    box.setText("tab");
    filtered();
    assertEquals(1, list.getAdapter().getCount());
    list.getAdapter().getView(0, null, list).performClick();
    assertNull(started());
    assertEquals("Number does not exist", ShadowToast.getTextOfLatestToast());

    box.setText("");
    filtered();
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(View.GONE, none.getVisibility());
    assertEquals(4, list.getAdapter().getCount());
  }
}
