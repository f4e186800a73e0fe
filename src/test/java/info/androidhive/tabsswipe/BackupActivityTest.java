/*
 * Robolectric tests of the backup screen. They fill the fixture phone book, launch MainActivity so
 * the contacts are loaded, then click backup and check both the result text and the bytes written
 * to the file.
 */
package info.androidhive.tabsswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import com.sensiblesecurity.contactldialer.R;
import com.sm.Backup.BackupActivity;
import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.util.SMUtility;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest extends PhoneFixture {

  /**
   * The click runs backupContacts at once, so the result text can be read right after.
   */
  private String backUp(BackupActivity backup) {
    backup.findViewById(R.id.backup).performClick();
    return ((TextView) backup.findViewById(R.id.backup_result)).getText().toString();
  }

  @Test
  public void writesEveryLoadedContactAsAVCard() throws Exception {
    contact("Anna", "+1 555 0101");
    contact("Bob", "555 0202");
    contact("Cara", "555 0303");
    // Launch has to come first. The ad row added next goes into the same SMUtility.contactList,
    // and the count of 3 shows it was skipped.
    launch();
    // an ad row, which has no number, is not a contact
    SMUtility.contactList.add(new Contact());
    BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
    // The expected path uses the external files folder, so this test expects the first choice, not
    // the fallback.
    File file = new File(backup.getExternalFilesDir(null), "contacts_backup.vcf");
    assertEquals("3 contacts saved to " + file.getPath(), backUp(backup));
    // Entries keep list order and CRLF endings, and the number's plus sign and spaces are written
    // unchanged.
    assertEquals("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Anna\r\nTEL:+1 555 0101\r\nEND:VCARD\r\n"
        + "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob\r\nTEL:555 0202\r\nEND:VCARD\r\n"
        + "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Cara\r\nTEL:555 0303\r\nEND:VCARD\r\n",
        new String(Files.readAllBytes(file.toPath()), "UTF-8"));
  }

  @Test
  public void withNoContactsItWritesNothing() {
    // No contacts are added, so backupContacts returns early. The file must then not exist at all.
    BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
    assertEquals("No contacts to back up", backUp(backup));
    assertFalse(new File(backup.getExternalFilesDir(null), "contacts_backup.vcf").exists());
  }
}
