/*
 * Sends outgoing-call broadcasts to a launched MainActivity and checks that the dial count, the
 * recents list and the header follow each call.
 */
package info.androidhive.tabsswipe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.sensiblesecurity.contactldialer.R;
import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.model.CallLogs;
import info.androidhive.tabsswipe.util.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest extends PhoneFixture {

  @Test
  public void outgoingCallRaisesTheDialCountAndShowsInRecentsAndHeader() {
    contact("Anna", "+1 555 0101");
    contact("Bob", "555 0202");
    call("555 0202", "Bob", 60000, 2);
    call("555 0202", "Bob", 120000, 2);
    call("+1 555 0101", "Anna", 180000, 2);
    MainActivity activity = launch();
    // The list size after launch is the base, so the two broadcasts add rows at calls and calls +
    // 1.
    int calls = Constant.AllTime_call_List.size();
    for (int i = 0; i < 2; i++) {
      // The dialled number has no plus sign or spaces, yet the test expects it to count toward the
      // stored contact 555 0101.
      activity.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
          .putExtra(Intent.EXTRA_PHONE_NUMBER, "5550101"));
      idle();
    }
    assertEquals("Anna", DBAdapter.getAllUserData().get(0).getName());
    // Three calls in all: the one logged before launch plus the two broadcasts.
    assertEquals(3, DBAdapter.getAllcontactList().get(0).getTotalCount());
    assertEquals(calls + 2, Constant.AllTime_call_List.size());
    CallLogs last = Constant.AllTime_call_List.get(calls + 1);
    assertEquals("Anna", last.getName());
    // A broadcast call is shown as Just now, not as an age.
    assertEquals("Just now", last.getDate());
    assertEquals("Anna", ((TextView) MainActivity.mCustomView.findViewById(R.id.textView1))
        .getText().toString());

    // a service code is no contact: the call shows under the code itself
    activity.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
        .putExtra(Intent.EXTRA_PHONE_NUMBER, "*131#"));
    // idle lets the broadcast reach its receiver before the check.
    idle();
    assertEquals("*131#", Constant.AllTime_call_List.get(calls + 2).getName());
  }
}
