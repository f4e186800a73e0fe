/*
 * Runs the dial pad through typing, a no-match state, the add-contact intent, deletes and calling.
 * At each step it checks the list count and whether the list or the add banner is showing.
 */
package info.androidhive.tabsswipe;

import static info.androidhive.tabsswipe.TabsTest.assertCall;
import static info.androidhive.tabsswipe.TabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import com.sensiblesecurity.contactldialer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomDailerPadTest extends PhoneFixture {
  private CustomDailerPad pad;

  /**
   * Each key clicks a freshly built item view at that position. filtered waits for the adapter's
   * pending filter results before any check.
   */
  private void press(int... keys) {
    GridView keypad = (GridView) pad.findViewById(R.id.keypad);
    for (int key : keys) {
      keypad.performItemClick(keypad.getAdapter().getView(key, null, keypad), key, 0);
    }
    filtered();
  }

  @Test
  public void keysFilterContactsOfferAddingAndCallTheNumber() {
    contact("Anna", "555 9870");
    contact("Bob", "555 0202");
    launch().findViewById(R.id.dailpad).performClick();
    // The main screen's dial pad button must start this activity, and its intent is reused to
    // build it.
    pad = Robolectric.buildActivity(CustomDailerPad.class, started()).setup().get();
    ListView list = (ListView) pad.findViewById(R.id.sortedlist);
    View add = pad.findViewById(R.id.add_contacts_top);
    assertEquals(2, list.getAdapter().getCount());
    GridView keypad = (GridView) pad.findViewById(R.id.keypad);
    // Item 9 is built by reusing the view of item 1, which checks that a recycled view gets both
    // texts replaced. The star key has no letters.
    View star = keypad.getAdapter().getView(9, keypad.getAdapter().getView(1, null, keypad), keypad);
    assertEquals("*", text(star, R.id.keypad_num));
    assertEquals("", text(star, R.id.keypad_aplha));

    // These positions type 987, which only the number 555 9870 contains.
    press(8, 7, 6);
    assertEquals("987", text(pad.getWindow().getDecorView(), R.id.dailnumber));
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Anna", text(list.getAdapter().getView(0, null, list), R.id.textView1));

    // 9876 matches no contact, so the adapter shows the banner and hides the list.
    press(5);
    assertEquals(View.VISIBLE, add.getVisibility());
    assertEquals(View.GONE, list.getVisibility());
    add.performClick();
    Intent insert = started();
    assertEquals(Intent.ACTION_INSERT, insert.getAction());
    assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.getData());
    assertEquals("9876", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    // a match published after an empty result, as when quick keys' results come in late
    pad.adapter.getFilter().filter("987");
    filtered();
    assertEquals(View.GONE, add.getVisibility());
    assertEquals(View.VISIBLE, list.getVisibility());

    // One delete takes the number back to 987. showNumber refilters the list and hides the banner.
    pad.findViewById(R.id.delete).performClick();
    filtered();
    assertEquals(View.GONE, add.getVisibility());
    assertEquals(1, list.getAdapter().getCount());
    pad.findViewById(R.id.call).performClick();
    assertCall("tel:987", started());

    // Three deletes leave the number empty. showNumber then sets a new adapter over both contacts,
    // which is why list.getAdapter is read again.
    for (int i = 0; i < 3; i++) {
      pad.findViewById(R.id.delete).performClick();
    }
    assertEquals(2, list.getAdapter().getCount());
    pad.findViewById(R.id.call).performClick();
    // With an empty number, call starts no activity and only a toast shows.
    assertNull(started());
    assertEquals("Number does not exist", ShadowToast.getTextOfLatestToast());
  }
}
