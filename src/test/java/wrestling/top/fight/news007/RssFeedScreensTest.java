/*
 * Robolectric tests for the RSS screens. A feed screen starts RssService when it has nothing fresh
 * stored. It lists entries from the content provider once the service has run or ACTION_DONE is
 * broadcast for its feed URL, and it drives the pull-to-refresh header's labels. Helpers insert
 * channels and entries straight into the provider, send the done broadcast, and run whatever
 * service a screen asked for. A tapped entry opens either RSSClassicContentActivity's pager or a
 * browser intent, depending on the feed. The page's WebView hands tel: and link taps to other
 * activities.
 */
package wrestling.top.fight.news007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RssFeedScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * pairs alternates column and value, so its length must be even; the new row's id is parsed
     * from the URI insert returns.
     */
    private long insert(android.net.Uri uri, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return ContentUris.parseId(app.getContentResolver().insert(uri, values));
    }

    /**
     * The feed's URL is stored as both title and link; last_update set to now keeps a screen from
     * fetching on opening, as the tap test checks.
     */
    private long addChannel(int urlRes) {
        return insert(ChannelColumns.CHANNELS_URI, "title", app.getString(urlRes), "link", app.getString(urlRes),
                "last_update", DateUtil.now());
    }

    /**
     * The link is built from the title, so a test can tell which entry a browser intent opened.
     */
    private long addEntry(long channel, String title, String pubdate, String content) {
        return insert(EntryColumns.ENTRIES_URI, "channel_id", String.valueOf(channel), "title", title,
                "link", "http://localhost:8765/" + title, "pubdate", pubdate, "summary", title + " summary",
                "content", content, "description", "<p>" + title + " description</p>");
    }

    private static void idle() {
        // idleFor moves the clock a whole second, so posts delayed by up to a second also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String label(RssFeedActivity feed) {
        return ((TextView) feed.pullToRefresh.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    private void done(RssFeedActivity feed) {
        // setPackage keeps the broadcast within this app; the URL extra tells the screen that the
        // fetch for its own feed is over.
        app.sendBroadcast(new Intent(RssService.ACTION_DONE).putExtra(RssService.EXTRA_URL, feed.feedUrl)
                .setPackage(app.getPackageName()));
        idle();
    }

    private static void touch(PullToRefreshListView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 100; only y matters to the pull.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    /** Runs the service the screen started, as the system would. */
    private void runStartedService() throws Exception {
        // The intent the screen passed to startService is replayed through
        // RssServiceTest.runService, which waits until the fetch is done.
        RssServiceTest.runService(shadowOf(app).getNextStartedService());
        idle();
    }

    @Test
    public void openingAFeedListsItsEntriesOnceTheServiceRan() throws Exception {
        // StubServer serves the stubs directory on its fixed port; it is stopped in finally so
        // later tests can bind that port again.
        HttpServer server = StubServer.start(StubServer.PORT, Paths.get("stubs"));
        try {
            RssFeedOne feed = Robolectric.buildActivity(RssFeedOne.class).setup().get();
            runStartedService();
            ListView list = feed.list;
            // Four entries come from the stub feed; with rows present, the empty view is gone and
            // refreshing has ended.
            assertEquals(4, list.getCount());
            View row = list.getChildAt(0);
            assertEquals("Champion keeps the title after a long main event",
                    ((TextView) row.findViewById(R.id.entry_title)).getText().toString());
            assertEquals("The champion held on in the final minutes of a close contest.",
                    ((TextView) row.findViewById(R.id.entry_description)).getText().toString());
            assertFalse(feed.pullToRefresh.isRefreshing());
            assertEquals(View.GONE, list.getEmptyView().getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFeedWhoseServerIsDownShowsItsEmptyViewAndAToast() throws Exception {
        // No stub server runs in this test, so the fetch fails: the screen shows rss_feed_error,
        // keeps its empty view and stops refreshing.
        RssFeedTwo feed = Robolectric.buildActivity(RssFeedTwo.class).setup().get();
        runStartedService();
        assertEquals(app.getString(R.string.rss_feed_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, feed.list.getEmptyView().getVisibility());
        assertFalse(feed.pullToRefresh.isRefreshing());
    }

    @Test
    public void pullShowsItsLabelsRefreshesAndEndsWhenTheServiceIsDone() throws Exception {
        RssFeedOne feed = Robolectric.buildActivity(RssFeedOne.class).setup().get();
        // Nothing stored yet: opening the screen fetches the feed.
        assertEquals(feed.feedUrl, shadowOf(app).getNextStartedService().getStringExtra(RssService.EXTRA_URL));
        // The opening fetch shows the refreshing label until done() broadcasts ACTION_DONE.
        assertEquals(app.getString(R.string.rss_refreshing_label), label(feed));
        done(feed);
        assertEquals(app.getString(R.string.rss_pull_label), label(feed));

        PullToRefreshListView ptr = feed.pullToRefresh;
        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        // A 50 px pull keeps the pull label; pulling by twice the header's height switches to
        // release, and lifting there starts another fetch of the same feed URL.
        touch(ptr, MotionEvent.ACTION_MOVE, 60);
        assertEquals(app.getString(R.string.rss_pull_label), label(feed));
        touch(ptr, MotionEvent.ACTION_MOVE, 60 + 2 * ptr.headerHeight);
        assertEquals(app.getString(R.string.rss_release_label), label(feed));
        touch(ptr, MotionEvent.ACTION_UP, 60 + 2 * ptr.headerHeight);
        assertEquals(app.getString(R.string.rss_refreshing_label), label(feed));
        assertEquals(feed.feedUrl, shadowOf(app).getNextStartedService().getStringExtra(RssService.EXTRA_URL));

        done(feed);
        assertEquals(app.getString(R.string.rss_pull_label), label(feed));
        // HeaderScrollAnimator runs on the wall clock.
        Thread.sleep(HeaderScrollAnimator.DURATION_MS + 50);
        idle();
        assertEquals(0, ptr.getScrollY());
    }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives its fragments, "android:switcher:" +
     * pager id + ":" + item id; here the item id is the entry id.
     */
    private static Fragment page(RSSClassicContentActivity activity, long entryId) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.rss_pager + ":" + entryId);
    }

    private static void assertPage(RSSClassicContentActivity activity, long entryId, String title, String html) {
        Fragment page = page(activity, entryId);
        assertEquals(title, ((TextView) page.getView().findViewById(R.id.rss_content_title)).getText().toString());
        WebView web = (WebView) page.getView().findViewById(R.id.rss_content_web);
        // The page's HTML is read from the WebView's last loadDataWithBaseURL call.
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void tapOpensTheEntryAndSwipingShowsTheNext() {
        long channel = addChannel(R.string.feed_one_url);
        // Later pubdates list first, so positions 0, 1 and 2 are Third, Second and First.
        addEntry(channel, "Third", "2024-01-03 10:00:00", "<p>Third content</p>");
        long second = addEntry(channel, "Second", "2024-01-02 10:00:00", "<p>Second content</p>");
        // First has empty content, so its page falls back to the description.
        long first = addEntry(channel, "First", "2024-01-01 10:00:00", "");
        RssFeedOne feed = Robolectric.buildActivity(RssFeedOne.class).setup().get();
        // Fresh entries: no fetch on opening.
        assertNull(shadowOf(app).getNextStartedService());
        ListView list = feed.list;
        assertEquals(3, list.getCount());
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.entry_title)).getText().toString());

        // Tapping position 1 opens the pager at item 1, Second's page.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(feed).getNextStartedActivity();
        RSSClassicContentActivity pages = Robolectric.buildActivity(RSSClassicContentActivity.class, open)
                .setup().get();
        idle();
        assertEquals(1, pages.pager.getCurrentItem());
        assertPage(pages, second, "Second", "<p>Second content</p>");
        pages.pager.setCurrentItem(2);
        idle();
        // No content: the page shows the description.
        assertPage(pages, first, "First", "<p>First description</p>");

        WebView web = (WebView) page(pages, first).getView().findViewById(R.id.rss_content_web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: link becomes an ACTION_DIAL intent.
        client.shouldOverrideUrlLoading(web, "tel:5551234");
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        // A SRC_ANCHOR_TYPE hit test marks the URL as a tapped link, which the client hands to an
        // intent with CATEGORY_BROWSABLE.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE,
                "http://localhost:8765/story"));
        client.shouldOverrideUrlLoading(web, "http://localhost:8765/story");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals("http://localhost:8765/story", browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void eachFeedShowsATappedEntryTheWayItsContentActionSays() {
        // Feed six starts an activity with a tapped entry's link as its data; feed five opens the
        // pager, whose WebView loads that link by URL.
        addEntry(addChannel(R.string.feed_six_url), "Clip", "2024-01-01 10:00:00", "");
        RssFeedSix browserFeed = Robolectric.buildActivity(RssFeedSix.class).setup().get();
        shadowOf(browserFeed.list).performItemClick(0);
        assertEquals("http://localhost:8765/Clip", shadowOf(app).getNextStartedActivity().getDataString());

        addEntry(addChannel(R.string.feed_five_url), "Event", "2024-01-01 10:00:00", "");
        RssFeedFive inAppFeed = Robolectric.buildActivity(RssFeedFive.class).setup().get();
        shadowOf(inAppFeed.list).performItemClick(0);
        RSSClassicContentActivity pages = Robolectric.buildActivity(RSSClassicContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        WebView web = (WebView) pages.pager.getChildAt(0).findViewById(R.id.rss_content_web);
        assertEquals("http://localhost:8765/Event", shadowOf(web).getLastLoadedUrl());
    }
}
