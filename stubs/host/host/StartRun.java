/*
 * Fills PhoneProvider, registered for both the contacts and call-log authorities, from
 * phonebook.txt rows, starts MainActivity, then idles the main looper for up to 20 seconds until a
 * first run's recreate replaces the activity. It then prints the header, speed-dial grid, recents
 * and, after paging to the third tab, the contacts list, each row as its visible texts plus any
 * call-type icon name.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.sensiblesecurity.contactldialer.R;
import info.androidhive.tabsswipe.GamesFragment;
import info.androidhive.tabsswipe.MainActivity;
import info.androidhive.tabsswipe.MoviesFragment;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app started as the launcher does, over stubs/host/phonebook.txt; prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
  private final StringBuilder out = new StringBuilder();

  @Test
  public void start() throws Exception {
    Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
    Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
    ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
    Map<String, String> names = new HashMap<>();
    long now = System.currentTimeMillis();
    for (String line : Files.readAllLines(Paths.get("stubs/host/phonebook.txt"))) {
      String[] f = line.trim().split("\\s*\\|\\s*");
      if (f[0].equals("contact")) {
        PhoneProvider.addContact(cr, f[1], f[2]);
        names.put(f[2], f[1]);
      } else if (f[0].equals("call")) {
        PhoneProvider.addCall(cr, f[3], names.get(f[3]), now - Long.parseLong(f[1]) * 60000,
            Integer.parseInt(f[2]), 30);
      }
    }
    // the loader runs on its own thread as on a phone; a first run then recreates the activity
    MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (long end = now + 20000; MainActivity.mainActivity == first
        && System.currentTimeMillis() < end; Thread.sleep(20)) {
      idle();
    }
    idle();
    MainActivity app = MainActivity.mainActivity;
    out.append("\n== HEADER ==\n");
    row(app.getActionBar().getCustomView(), R.id.TextView01, R.id.textView1, R.id.date);
    list("SPEED DAIL", (AdapterView<?>) app.findViewById(R.id.grid), R.id.grid_text1,
        R.id.grid_text2);
    list("RECENTS", GamesFragment.lv_today, R.id.TextView01, R.id.textView1, R.id.date);
    ((ViewPager) app.findViewById(R.id.pager)).setCurrentItem(2, false);
    idle();
    list("CONTACTS", MoviesFragment.lv, R.id.TextView01, R.id.textView1, R.id.textView2);
    System.out.println(out);
  }

  /** The rendered rows of a list. */
  private void list(String title, AdapterView<?> view, int... ids) {
    Adapter adapter = view == null ? null : view.getAdapter();
    int n = adapter == null ? 0 : adapter.getCount();
    out.append("== ").append(title).append(" (").append(n).append(") ==\n");
    for (int i = 0; i < n; i++) {
      row(adapter.getView(i, null, view), ids);
    }
  }

  /** One line: the shown texts of the given views, then the call-type icon if any. */
  private void row(View row, int... ids) {
    StringJoiner line = new StringJoiner(" | ", "  ", "\n");
    for (int id : ids) {
      View t = row.findViewById(id);
      line.add(t.getVisibility() == View.VISIBLE ? ((TextView) t).getText() : "");
    }
    ImageView type = (ImageView) row.findViewById(R.id.calltype);
    if (type != null && type.getVisibility() == View.VISIBLE && type.getDrawable() != null) {
      int res = shadowOf(type.getDrawable()).getCreatedFromResId();
      line.add(res == 0 ? "?" : row.getResources().getResourceEntryName(res));
    }
    out.append(line);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
