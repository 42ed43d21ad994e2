/*
 * Robolectric tests for the dashboard screen: its list shows seven sections, and a tap starts that
 * section's screen, but only once the main looper runs. A second test opens a section screen and
 * checks that its Up button points back at the dashboard. It reads that intent from the shadow
 * below, which stands in for Activity.navigateUpTo and keeps the intent it was given.
 */
package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void showsSectionsAndATapStartsThatSection() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(7, list.getAdapter().getCount());
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.dashboard_title);
        assertEquals("Results", title.getText().toString());

        // Row 6 is the section whose screen is TwitterFeed; nothing has started until the main
        // looper idles, so the tap's start is queued rather than made at once.
        shadowOf(list).performItemClick(6);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TwitterFeed.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Records where Up leads, as Robolectric's system does not carry out Activity.navigateUpTo.
     * It is set for all tests in robolectric.properties, as a shadow set for one test is not
     * used for activities once another test has made one.
     */
    @Implements(Activity.class)
    public static class UpRecordingActivity extends ShadowActivity {
        /**
         * The last intent passed to navigateUpTo; null until Up is handled.
         */
        Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            // Returning true reports the navigation as done while the activity stays where it is.
            return true;
        }
    }

    @Test
    public void aSectionsUpButtonLeadsToTheDashboard() {
        RssFeedOne feed = Robolectric.buildActivity(RssFeedOne.class).setup().get();
        // Up must be enabled in the action bar for the home item to lead anywhere.
        assertTrue((feed.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(feed).clickMenuItem(android.R.id.home));
        // Reads the intent the shadow captured when the home item was handled.
        Intent up = Shadow.<UpRecordingActivity>extract(feed).upIntent;
        assertEquals(DashboardActivity.class.getName(), up.getComponent().getClassName());
    }
}
