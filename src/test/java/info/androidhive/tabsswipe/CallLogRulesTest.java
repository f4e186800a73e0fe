/*
 * Checks how SMUtility.getCallLogs turns each call's age into display text, from seconds through
 * minutes and hours to a formatted date. The @Before method moves the default time zone so the
 * local clock reads 12:30:30 now, which makes day boundaries predictable. The @After method puts
 * the zone back for later tests.
 */
package info.androidhive.tabsswipe;

import static org.junit.Assert.assertEquals;

import info.androidhive.tabsswipe.model.CallLogs;
import info.androidhive.tabsswipe.util.Constant;
import info.androidhive.tabsswipe.util.SMUtility;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallLogRulesTest extends PhoneFixture {
  /**
   * Millisecond units: one minute is 60000, one hour 3600000 and one day 86400000.
   */
  private static final long MINUTE = 60000, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
  private TimeZone zone;

  /** A zone in which it is now 12:30:30, so each call below falls in the branch it is meant for. */
  @Before
  public void noonHere() {
    zone = TimeZone.getDefault();
    long now = System.currentTimeMillis();
    // The offset is 12:30:30 minus the current UTC time of day, so local time of day comes out as
    // 45030000 ms. If now % DAY is 3600000 (01:00 UTC), the offset is 41430000 ms and the clock
    // shows 12:30:30.
    TimeZone.setDefault(new SimpleTimeZone((int) ((12 * HOUR + 30 * MINUTE + 30000) - now % DAY),
        "noon"));
  }

  @After
  public void restoreZone() {
    TimeZone.setDefault(zone);
  }

  @Test
  public void eachCallShowsOnceWithTheTextOfItsAge() {
    // The third argument is the call's age in milliseconds, as the expected texts show: 20000
    // gives 20 seconds ago.
    call("555 0101", "Anna", 20000, 2);
    call("555 0202", "Bob", 5 * MINUTE, 1);
    call("555 0303", "Cara", 3 * HOUR, 3);
    call("555 0505", "Dan", DAY + HOUR, 2);
    call("555 0606", "Eve", 7 * DAY, 2);
    call("555 0707", "Fay", 8 * DAY, 2);
    call("555 0404", null, 40 * DAY, 2);
    SMUtility.getCallLogs(cr, RuntimeEnvironment.getApplication());
    List<CallLogs> calls = Constant.AllTime_call_List;
    // Seven calls give seven rows in the order made. The one without a name still gets a row.
    assertEquals(7, calls.size());
    assertEquals("20 seconds ago.", calls.get(0).getDate());
    assertEquals("5 minutes ago.", calls.get(1).getDate());
    assertEquals("3 hours ago.", calls.get(2).getDate());
    assertEquals("Cara", calls.get(2).getName());
    // A call one day and one hour old is still shown in hours, not as a date.
    assertEquals("25 hours ago.", calls.get(3).getDate());
    SimpleDateFormat day = new SimpleDateFormat("E, MMM dd yyyy");
    // Calls of seven days or more show the weekday, month, day and year, built here with the same
    // pattern.
    assertEquals(day.format(new Date(System.currentTimeMillis() - 7 * DAY)), calls.get(4).getDate());
    assertEquals(day.format(new Date(System.currentTimeMillis() - 8 * DAY)), calls.get(5).getDate());
    assertEquals(day.format(new Date(System.currentTimeMillis() - 40 * DAY)), calls.get(6).getDate());
  }
}
