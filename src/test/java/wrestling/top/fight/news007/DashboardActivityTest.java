package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void showsSectionsAndATapStartsThatSection() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(7, list.getAdapter().getCount());
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.dashboard_title);
        assertEquals("Results", title.getText().toString());

        shadowOf(list).performItemClick(6);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TwitterFeed.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aSectionShowsAndHandlesTheUpButton() {
        RssFeedOne feed = Robolectric.buildActivity(RssFeedOne.class).setup().get();
        assertTrue((feed.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(feed).clickMenuItem(android.R.id.home));
    }
}
