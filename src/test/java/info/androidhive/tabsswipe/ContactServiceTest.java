/*
 * Starts ContactService as MainActivity does, then changes the fixture phone book. An added
 * contact must appear, a renamed one must keep its call count and color, and a deleted one must
 * go. After destroy, further changes must leave the table alone.
 */
package info.androidhive.tabsswipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.Contact;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ContactServiceTest extends PhoneFixture {

  @Test
  public void phoneBookChangesReachTheStoredContactsWhileItRuns() {
    String anna = contact("Anna", "+1 555 0101");
    String bob = contact("Bob", "555 0202");
    call("+1 555 0101", "Anna", 60000, 2);
    launch();
    // Launch starts the service, and the test builds it from that exact intent.
    Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(ContactService.class.getName(), start.getComponent().getClassName());
    ServiceController<ContactService> service =
        Robolectric.buildService(ContactService.class, start).create().startCommand(0, 1);
    // The color is read before any change so the update can be shown to keep it.
    String color = DBAdapter.getBgColorOfUser(anna);

    contact("Dan", "555 0404");
    ContentValues rename = new ContentValues();
    rename.put("display_name", "Anna Bell");
    cr.update(Contacts.CONTENT_URI, rename, "_id = ?", new String[] {anna});
    cr.delete(Contacts.CONTENT_URI, "_id = ?", new String[] {bob});
    // The observer's Handler posts onChange to the main looper, so syncContacts runs only when the
    // test idles.
    idle();
    List<Contact> stored = DBAdapter.getAllcontactList();
    assertEquals(2, stored.size());
    assertEquals("Anna Bell", stored.get(0).getName());
    // The one call made before launch gives a count of 1, and the rename keeps it.
    assertEquals(1, stored.get(0).getTotalCount());
    assertEquals(color, stored.get(0).getBgColor());
    assertEquals("Dan", stored.get(1).getName());

    service.destroy();
    contact("Eve", "555 0505");
    idle();
    // Destroy unregisters the observer, so the later contact never reaches the table and the count
    // stays at two.
    assertEquals(2, DBAdapter.getAllcontactList().size());
  }
}
