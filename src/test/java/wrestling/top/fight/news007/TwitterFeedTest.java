package wrestling.top.fight.news007;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterFeedTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private HttpServer server;
    private Path tweets;

    @Before
    public void startStubServer() throws Exception {
        Path root = temp.getRoot().toPath();
        Path www = Paths.get("stubs/www");
        try (Stream<Path> files = Files.walk(www)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, root.resolve("www").resolve(www.relativize(file).toString()));
            }
        }
        tweets = Files.copy(Paths.get("stubs/tweets.json"), root.resolve("tweets.json"));
        // AsyncTasks run their background part at once; their results wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Other test runs on this machine may hold the port for a while.
        for (int tries = 0; server == null; tries++) {
            try {
                server = StubServer.start(StubServer.PORT, root);
            } catch (BindException e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(300);
            }
        }
    }

    @After
    public void stopStubServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void signsInAndShowsMatchingTweetsNewestFirst() {
        TwitterFeed feed = open();
        assertTrue(feed.session.isLoggedIn());
        assertEquals(Arrays.asList(1004L, 1003L, 1001L), ids(feed));

        View row = feed.adapter.getView(1, null, feed.list.getRefreshableView());
        assertEquals("Mat Report", text(row, R.id.twitter_name));
        assertEquals("@mat_report", text(row, R.id.twitter_screenname));
        Spanned tweet = (Spanned) ((TextView) row.findViewById(R.id.twitter_description)).getText();
        TreeMap<Integer, String> accented = new TreeMap<>();
        for (ForegroundColorSpan span : tweet.getSpans(0, tweet.length(), ForegroundColorSpan.class)) {
            assertEquals(feed.getResources().getColor(R.color.secondary_color), span.getForegroundColor());
            accented.put(tweet.getSpanStart(span), tweet.subSequence(tweet.getSpanStart(span), tweet.getSpanEnd(span)).toString());
        }
        assertEquals(Arrays.asList("@ringside_daily", "#wrestling", "https://t.co/mat1003"), new ArrayList<>(accented.values()));
        assertEquals(DateUtil.timeAgo(new Date(1741111500000L), new Date()), text(row, R.id.twitter_date));
    }

    @Test
    public void aPullPutsNewerTweetsOnTopWithoutRepeats() throws Exception {
        TwitterFeed feed = open();
        String now = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
        String added = ",\n" + tweet(1010, now, "Main event tonight #wrestling")
                + ",\n" + tweet(1000, now, "An older wrestling tweet, not newer than those shown");
        Files.write(tweets, new String(Files.readAllBytes(tweets), UTF_8).replace("\n]", added + "\n]").getBytes(UTF_8));

        TwitterRefreshTrigger pull = new TwitterRefreshTrigger(feed);
        pull.onRefresh();
        // a second pull before the first one lands gets the same new tweet
        pull.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1010L, 1004L, 1003L, 1001L), ids(feed));
    }

    @Test
    public void saysSoWhenItCannotLoad() {
        TwitterFeed feed = open();
        server.stop(0);
        server = null;
        new TwitterRefreshTrigger(feed).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Could not load tweets", ShadowToast.getTextOfLatestToast());

        // signing in fails as well
        assertFalse(open().session.isLoggedIn());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static TwitterFeed open() {
        TwitterFeed feed = Robolectric.buildActivity(TwitterFeed.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return feed;
    }

    private static String tweet(long id, String created, String text) {
        return "{\"id\": " + id + ", \"created_at\": \"" + created + "\", \"user_id\": 501, "
                + "\"screen_name\": \"ringside_daily\", \"name\": \"Ringside Daily\", \"text\": \"" + text + "\"}";
    }

    private static List<Long> ids(TwitterFeed feed) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            ids.add(feed.adapter.getItemId(i));
        }
        return ids;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
