/*
 * Robolectric tests for RssService, which downloads a feed URL, parses RSS or Atom into a channel
 * and its entries, and stores them through the content provider. It also broadcasts ACTION_DONE
 * with the URL. runService creates and starts the service as the system would. It then shuts down
 * its worker executor and waits for it, so the fetch has finished before the main looper runs what
 * it posted. Other tests cover trimming a channel to its newest hundred entries, finding
 * thumbnails and applying xml:base.
 */
package wrestling.top.fight.news007;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {

    private static final String FEEDS = "http://localhost:" + StubServer.PORT + "/feeds/";

    private static void fetch(String url) throws Exception {
        runService(new Intent().putExtra(RssService.EXTRA_URL, url));
    }

    /** Runs RssService for the intent, as the system would, until its fetch is done. */
    static void runService(Intent intent) throws Exception {
        // startCommand(0, 1) passes flags 0 and start id 1, as onStartCommand would receive them.
        RssService service = Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1).get();
        // shutdown lets already queued fetches finish but accepts no new ones; awaitTermination
        // fails the test if they take over 20 s.
        service.worker.shutdown();
        assertTrue(service.worker.awaitTermination(20, TimeUnit.SECONDS));
        // Runs whatever the service posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    @Test
    public void fetchStoresTheFeedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = FEEDS + "one.xml";
        HttpServer server = StubServer.start(StubServer.PORT, Paths.get("stubs"));
        try {
            fetch(url);
            // A second fetch of the same URL must not add a channel or repeat entries: the counts
            // below stay 1 and 4.
            fetch(url);
        } finally {
            server.stop(0);
        }
        // Only the first broadcast is checked.
        Intent done = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(RssService.ACTION_DONE, done.getAction());
        assertEquals(url, done.getStringExtra(RssService.EXTRA_URL));

        Cursor channel = app.getContentResolver().query(ChannelColumns.CHANNELS_URI, null,
                "link=?", new String[] {url}, null);
        assertEquals(1, channel.getCount());
        channel.moveToFirst();
        assertEquals("Headlines", text(channel, "title"));
        Cursor entries = app.getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null,
                "channel_id=?", new String[] {text(channel, "_id")}, null);
        assertEquals(4, entries.getCount());
        entries.moveToFirst();
        assertEquals("Champion keeps the title after a long main event", text(entries, "title"));
        assertEquals("The champion held on in the final minutes of a close contest.", text(entries, "summary"));
        assertEquals("2024-05-07 21:30:00", text(entries, "pubdate"));
        // Opening an entry's URI yields its stored thumbnail bytes, which must equal the PNG the
        // stub served.
        InputStream thumb = app.getContentResolver().openInputStream(ContentUris.withAppendedId(
                EntryColumns.ENTRIES_URI, entries.getLong(entries.getColumnIndexOrThrow("_id"))));
        byte[] png = Files.readAllBytes(Paths.get("stubs/www/images/feed_red.png"));
        byte[] read = new byte[png.length];
        // Not closed: Robolectric's ParcelFileDescriptor.close needs java.io opened to it on JDK 17.
        assertEquals(png.length, thumb.read(read));
        assertArrayEquals(png, read);
        entries.moveToLast();
        assertEquals("2024-05-05 12:00:00", text(entries, "pubdate"));
        // The last entry has no thumbnail, so no _data path is stored for it.
        assertNull(text(entries, "_data"));
    }

    @Test
    public void trimmingCutsAChannelToItsHundredNewestEntriesThoughTheyHaveNoFile() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("title", "Long feed");
        long channelId = ContentUris.parseId(app.getContentResolver().insert(ChannelColumns.CHANNELS_URI, row));
        // 201 entries one second apart: i / 60 and i % 60 give minutes and seconds, so entry 200
        // is at 10:03:20.
        for (int i = 0; i < 201; i++) {
            row = new ContentValues();
            row.put("channel_id", channelId);
            row.put("pubdate", String.format("2024-05-01 10:%02d:%02d", i / 60, i % 60));
            app.getContentResolver().insert(EntryColumns.ENTRIES_URI, row);
        }
        // Opening and closing a new database helper triggers the trim; the hundred newest are
        // entries 101 to 200, and entry 101 is at 10:01:41.
        new RssFeedDatabaseHelper(app).close();
        Cursor entries = app.getContentResolver().query(EntryColumns.ENTRIES_URI, null, null, null, "pubdate");
        assertEquals(100, entries.getCount());
        entries.moveToFirst();
        assertEquals("2024-05-01 10:01:41", text(entries, "pubdate"));
    }

    @Test
    public void parsesRssAndAtomWithThumbnailsFromMediaEnclosureOrHtml() throws Exception {
        RssService service = Robolectric.buildService(RssService.class).create().get();
        ContentValues channel = new ContentValues();
        // parse fills channel with the feed's own fields and returns one ContentValues per item.
        List rss = service.parse(new FileInputStream("stubs/www/feeds/one.xml"), FEEDS + "one.xml", channel);
        String[] thumbs = {"feed_red.png", "feed_blue.png", "feed_green.png", ""};
        for (int i = 0; i < thumbs.length; i++) {
            String thumb = ((ContentValues) rss.get(i)).getAsString("thumb");
            // Each thumb must end with its expected file name, and only the fourth item, which has
            // no image, may be empty.
            assertTrue(thumb, thumb.endsWith(thumbs[i]) && (i == 3) == thumb.isEmpty());
        }

        channel = new ContentValues();
        List atom = service.parse(new FileInputStream("stubs/www/feeds/two.xml"), FEEDS + "two.xml", channel);
        assertEquals("Results", channel.getAsString("title"));
        // The Atom feed gives three entries; the first carries every field, a thumbnail and a
        // summary included.
        assertEquals(3, atom.size());
        ContentValues first = (ContentValues) atom.get(0);
        assertEquals("http://localhost:8765/results/1", first.getAsString("link"));
        assertEquals("urn:stub:results:1", first.getAsString("guid"));
        assertEquals("2024-05-08 07:45:12", first.getAsString("pubdate"));
        assertEquals("2024-05-08 08:00:00", first.getAsString("updated"));
        assertEquals("http://localhost:8765/images/feed_gold.png", first.getAsString("thumb"));
        assertEquals("Five matches, two title changes.", first.getAsString("summary"));
        // No <published>: dated by <updated>; the <img> is found in the content.
        ContentValues second = (ContentValues) atom.get(1);
        assertEquals("2024-05-07 21:10:00", second.getAsString("pubdate"));
        assertEquals("http://localhost:8765/images/feed_red.png", second.getAsString("thumb"));
        assertTrue(second.getAsString("content").startsWith("<p><img"));
        assertEquals("", ((ContentValues) atom.get(2)).getAsString("thumb"));
    }

    @Test
    public void anXmlBaseIsPutBeforeRelativeLinksOnly() throws Exception {
        RssService service = Robolectric.buildService(RssService.class).create().get();
        // Both items share an xml:base: the first one's absolute link and media URL stay as
        // written, while the second one's relative link "b" is resolved against the base.
        String feed = "<rss xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Base</title>"
                + "<item xml:base=\"http://localhost:8765/news/\"><link>https://localhost/a</link>"
                + "<media:content url=\"https://localhost/a.mp4\"/></item>"
                + "<item xml:base=\"http://localhost:8765/news/\"><link>b</link></item></channel></rss>";
        List items = service.parse(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)),
                FEEDS + "base.xml", new ContentValues());
        assertEquals("https://localhost/a", ((ContentValues) items.get(0)).getAsString("link"));
        assertEquals("https://localhost/a.mp4", ((ContentValues) items.get(0)).getAsString("media_link"));
        assertEquals("http://localhost:8765/news/b", ((ContentValues) items.get(1)).getAsString("link"));
    }
}
