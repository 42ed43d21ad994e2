/*
 * Checks DateUtil. formatDate turns RFC 822 style and ISO 8601 feed dates, with a named zone, a
 * numeric offset or neither, into the stored "yyyy-MM-dd HH:mm:ss" form, shifting zoned times to
 * UTC. parse reads that stored form back to a Date, and timeAgo names the gap between two dates in
 * its largest whole unit, rounding down.
 */
package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void feedDatesOfEveryFormBecomeTheStoredForm() {
        String[][] cases = {
            {"Tue, 07 May 2024 21:30:00 GMT", "2024-05-07 21:30:00"},
            {"Tue, 07 May 2024 18:05:00 +0200", "2024-05-07 16:05:00"},
            {"Mon, 06 May 2024 09:00:00 EDT", "2024-05-06 13:00:00"},
            {"5 May 2024 12:00 GMT", "2024-05-05 12:00:00"},
            {"2024-05-08T07:45:12.250Z", "2024-05-08 07:45:12"},
            {"2024-05-07T22:10:00+01:00", "2024-05-07 21:10:00"},
            {"2024-05-07T20:00-04:00", "2024-05-08 00:00:00"},
            {"2024-05-07T20:00:05", "2024-05-07 20:00:05"},
        };
        for (String[] c : cases) {
            // The input doubles as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], DateUtil.formatDate(c[0]));
        }
        String now = DateUtil.now();
        // An unreadable date is not rejected: it becomes a time no earlier than now, and the
        // stored form passes through unchanged.
        assertTrue(DateUtil.formatDate("soon").compareTo(now) >= 0);
        assertEquals(now, DateUtil.formatDate(now));
        assertEquals(DateUtil.parse("2024-05-07 21:30:00").getTime(), 1715117400000L);
        assertNull(DateUtil.parse("yesterday"));
    }

    @Test
    public void timeAgoNamesTheLargestWholeUnit() {
        Date now = new Date(1715117400000L);
        // -60000 puts the date a minute in the future, still "just now"; 59 s stays under a
        // minute; 2 h 59 min rounds down to "2 hours ago".
        long[] ago = {-60000L, 59000L, 60000L, 5 * 60000L, 2 * 3600000L + 59 * 60000L, 24 * 3600000L, 3 * 86400000L};
        String[] said = {"just now", "just now", "1 minute ago", "5 minutes ago", "2 hours ago", "1 day ago", "3 days ago"};
        for (int i = 0; i < ago.length; i++) {
            assertEquals(said[i], DateUtil.timeAgo(new Date(now.getTime() - ago[i]), now));
        }
    }
}
