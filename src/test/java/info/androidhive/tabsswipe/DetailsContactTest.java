/*
 * Opens DetailsContact with NAME and NUMBER extras. It checks the shown name, the intents sent by
 * the call, message and chat buttons, and the toast given instead of a call when the number is
 * empty.
 */
package info.androidhive.tabsswipe;

import static info.androidhive.tabsswipe.TabsTest.assertCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import com.sensiblesecurity.contactldialer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsContactTest extends PhoneFixture {

  /**
   * The NAME and NUMBER extras are what the activity reads to fill the screen and build its
   * intents.
   */
  private DetailsContact open(String name, String number) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsContact.class)
        .putExtra("NAME", name).putExtra("NUMBER", number);
    return Robolectric.buildActivity(DetailsContact.class, intent).setup().get();
  }

  @Test
  public void showsContactAndCallsTextsAndMessagesIt() {
    DetailsContact details = open("Anna", "555 0101");
    assertEquals("Anna", TabsTest.text(details.findViewById(android.R.id.content),
        R.id.contactusername));
    details.findViewById(R.id.callbtn).performClick();
    // assertCall is shared with TabsTest, so call intents are checked the same way in every test.
    assertCall("tel:555 0101", started());
    details.findViewById(R.id.massagebtn).performClick();
    Intent sms = started();
    assertEquals(Intent.ACTION_VIEW, sms.getAction());
    // The message button sends ACTION_VIEW with an sms: URI holding the number unchanged.
    assertEquals("sms:555 0101", sms.getData().toString());

    // No launcher activity from the chat app's package is registered yet, so the button starts
    // nothing and asks for an install.
    details.findViewById(R.id.wtsupbutton).performClick();
    assertNull(started());
    assertEquals("Install Whatsapp", ShadowToast.getTextOfLatestToast());
    // Registers a launcher entry under the chat app's package, so the package manager query the
    // button runs now finds it.
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new ActivityInfo();
    app.activityInfo.applicationInfo = new ApplicationInfo();
    app.activityInfo.applicationInfo.packageName = "com.whatsapp";
    shadowOf(details.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
    details.findViewById(R.id.wtsupbutton).performClick();
    Intent chat = started();
    assertEquals("com.whatsapp", chat.getPackage());
    // With the app present, the intent targets its package and carries an smsto: URI for the
    // number.
    assertEquals("smsto:555 0101", chat.getData().toString());
  }

  @Test
  public void emptyNumberShowsAToastInsteadOfCalling() {
    // The empty number is what triggers the toast path of the call button.
    DetailsContact details = open("null", "");
    details.findViewById(R.id.callbtn).performClick();
    assertNull(started());
    assertEquals("Number does not exist", ShadowToast.getTextOfLatestToast());
  }
}
