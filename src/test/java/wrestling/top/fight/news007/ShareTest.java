package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.SubMenu;
import android.view.View;
import android.widget.ActionMenuView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void addApp(String name, IntentFilter filter) {
        ComponentName c = new ComponentName("app." + name, "app." + name + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c).nonLocalizedLabel = name;
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
    }

    @Test
    public void shareListsTheAppsAndAPickSharesWithItAndRanksItFirst() throws Exception {
        DashboardActivity none = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertNull(none.findViewById(R.id.share_item));

        addApp("mail", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        addApp("chat", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View button = activity.findViewById(R.id.share_item);
        button.performClick();
        SubMenu apps = ((ActionMenuView) button.getParent()).getMenu().findItem(R.id.share_item).getSubMenu();
        assertEquals(2, apps.size());
        String second = apps.getItem(1).getTitle().toString();
        assertEquals(new HashSet<String>(Arrays.asList("mail", "chat")),
                new HashSet<String>(Arrays.asList(apps.getItem(0).getTitle().toString(), second)));

        apps.performIdentifierAction(apps.getItem(1).getItemId(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("app." + second, started.getComponent().getPackageName());
        assertEquals("Check out News on Google Play: https://play.google.com/store/apps/details?id="
                + app.getPackageName(), started.getStringExtra(Intent.EXTRA_TEXT));

        button.performClick();
        assertEquals(second, apps.getItem(0).getTitle().toString());
    }

    @Test
    public void marketLinkFallsBackToTheWebLinkThenToAToast() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=x";
        StoreLinks.openMarketLink(activity, "market://details?id=x", web);
        assertEquals(app.getString(R.string.no_app_found_to_open_play_link), ShadowToast.getTextOfLatestToast());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        addApp("browser", filter);
        StoreLinks.openMarketLink(activity, "market://details?id=x", web);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web, started.getDataString());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
