/*
 * Each start command queues one fetch of the EXTRA_URL feed on a single worker thread, so fetches
 * never overlap. The worker opens the URL, parse turns the stream into a channel row and entry
 * rows, and store writes them through the content resolver and downloads thumbnails. Any exception
 * toasts an error through handler. Each fetch then sends ACTION_DONE and calls stopSelf with its
 * own start id.
 */
package wrestling.top.fight.news007;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Xml;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an RSS 2.0 or Atom feed, stores its channel and new entries through RSSFeedProvider
 * and caches the entries' thumbnails as files.
 */
public class RssService extends Service {
    /** The feed URL, given by the screen that starts the service. */
    public static final String EXTRA_URL = "url";
    /** Broadcast (with EXTRA_URL) when a fetch ends, whether it worked or not. */
    public static final String ACTION_DONE = "wrestling.top.fight.news007.RSS_DONE";

    /**
     * Namespace URI of the xml: prefix; with namespace processing on, an item's xml:base attribute
     * can only be read through it.
     */
    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

    /** Runs the fetches one after another, off the main thread. */
    final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Main-thread handler, so the error toast is shown from a looper thread instead of the worker.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final String url = intent.getStringExtra(EXTRA_URL);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final InputStream in = new URL(url).openStream();
                    final ContentValues channel = new ContentValues();
                    final List<ContentValues> entries = parse(in, url, channel);
                    in.close();
                    // Reached only if parsing finished; any exception from the network, the parser
                    // or the provider skips the rest and goes to the toast.
                    store(url, channel, entries);
                } catch (Exception e) {
                    handler.post(new ToastRunnable(RssService.this, getString(R.string.rss_feed_error)));
                }
                // setPackage keeps the broadcast inside this app; the URL extra tells receivers
                // which feed finished.
                sendBroadcast(new Intent(ACTION_DONE).putExtra(EXTRA_URL, url).setPackage(getPackageName()));
                // Stopping by start id keeps the service running while a newer start command is
                // still queued.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads the feed's title into channel and returns one row of values per item or entry.
     */
    final List<ContentValues> parse(final InputStream in, final String url, final ContentValues channel) throws Exception {
        final XmlPullParser parser = Xml.newPullParser();
        // With namespaces processed getName gives the local name, so media:content,
        // media:thumbnail and dc:date match as content, thumbnail and date.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        final List<ContentValues> entries = new ArrayList<ContentValues>();
        // One RssEntry is reused for every item: reset is called at each item start, and values
        // copies its fields into a new row at each item end.
        final RssEntry entry = new RssEntry(getContentResolver(), System.currentTimeMillis(), false, false);
        entry.setField("feed_xmlbase", url);
        // inItem sends tags to the channel branch or to the current item; published records
        // whether this item had its own date tag.
        boolean inItem = false;
        boolean published = false;
        // Text and other events have a null name, so the END_TAG test comes first and every
        // non-START_TAG event is skipped before name is used again.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            final String name = parser.getName();
            if (event == XmlPullParser.END_TAG && (name.equals("item") || name.equals("entry"))) {
                inItem = false;
                // An Atom entry without <published> is dated by <updated>.
                if (!published && !entry.updatedDate.equals("")) {
                    entry.pubDate = entry.updatedDate;
                }
                entries.add(values(entry));
            } else if (event != XmlPullParser.START_TAG) {
                continue;
            } else if (name.equals("item") || name.equals("entry")) {
                inItem = true;
                published = false;
                entry.reset();
                final String base = parser.getAttributeValue(XML_NS, "base");
                if (base != null) {
                    entry.setField("xmlbase", base);
                }
            } else if (!inItem) {
                // Only the first title outside an item is kept, so a later one, such as an image's
                // title, does not replace it.
                if (name.equals("title") && !channel.containsKey("title")) {
                    channel.put("title", parser.nextText());
                } else if (name.equals("url") || name.equals("logo")) {
                    entry.setField("channel_image", parser.nextText());
                }
            } else if (name.equals("title")) {
                entry.setField("title", parser.nextText());
            } else if (name.equals("link")) {
                // RSS puts the link in the element text; Atom gives it in href, with rel naming
                // its kind.
                final String href = parser.getAttributeValue(null, "href");
                final String rel = parser.getAttributeValue(null, "rel");
                if (href == null) {
                    entry.setField("link", parser.nextText());
                } else if (rel == null || rel.equals("alternate")) {
                    entry.setField("link", href);
                }
            } else if (name.equals("description") || name.equals("summary")) {
                entry.setField("description", parser.nextText());
            } else if (name.equals("content")) {
                // media:content names a file; Atom's content holds the text.
                final String mediaUrl = parser.getAttributeValue(null, "url");
                if (mediaUrl != null) {
                    entry.setField("media_link", mediaUrl);
                } else {
                    entry.setField("content", parser.nextText());
                }
            } else if (name.equals("encoded")) {
                entry.setField("encoded", parser.nextText());
            } else if (name.equals("pubDate") || name.equals("published") || name.equals("date")) {
                published = true;
                entry.setField("pubdate", parser.nextText());
            } else if (name.equals("updated")) {
                entry.setField("updated", parser.nextText());
            } else if (name.equals("guid") || name.equals("id")) {
                entry.setField("guid", parser.nextText());
            } else if (name.equals("thumbnail")) {
                // media:thumbnail carries its address in a url attribute, not in text; the value
                // is null when that attribute is missing.
                entry.setField("thumb", parser.getAttributeValue(null, "url"));
            } else if (name.equals("enclosure")) {
                final String type = parser.getAttributeValue(null, "type");
                if (type != null && type.startsWith("image/")) {
                    entry.setField("thumb", parser.getAttributeValue(null, "url"));
                }
            }
        }
        return entries;
    }

    /**
     * Copies the current state of the reused entry into a fresh row, so later items can't change
     * rows already added.
     */
    private static ContentValues values(final RssEntry entry) {
        // Searches description, content and encoded text together; the thumbnail read below is
        // whatever the entry holds after this call.
        entry.findThumbnail(entry.description + entry.content + entry.encoded);
        // content:encoded, seen by its local name, stands in when the item has no plain content.
        final String content = entry.content.equals("") ? entry.encoded : entry.content;
        final ContentValues values = new ContentValues();
        values.put("title", entry.title);
        values.put("link", entry.link);
        values.put("description", entry.description);
        values.put("content", content);
        // The summary is plain text: the description, or the content when the description is
        // empty, with tags stripped by Jsoup, e.g. '<p>Hi <b>all</b></p>' gives 'Hi all'.
        values.put("summary", Jsoup.parse(entry.description.equals("") ? content : entry.description).text());
        values.put("pubdate", entry.pubDate);
        values.put("updated", entry.updatedDate);
        values.put("thumb", entry.thumbnail);
        values.put("media_link", entry.mediaLink);
        values.put("guid", entry.guid);
        return values;
    }

    /**
     * Stores the channel (found again by its feed URL) and the entries it does not hold yet, known
     * by guid or, without one, by link.
     */
    private void store(final String url, final ContentValues channel, final List<ContentValues> entries) {
        final ContentResolver resolver = getContentResolver();
        channel.put("link", url);
        channel.put("last_update", DateUtil.now());
        final Cursor found = resolver.query(ChannelColumns.CHANNELS_URI, new String[] {"_id"},
                "link=?", new String[] {url}, null);
        final long channelId;
        // An existing channel row is updated, else one is inserted, so a refetch reuses the same
        // channel id.
        if (found.moveToFirst()) {
            channelId = found.getLong(0);
            resolver.update(ContentUris.withAppendedId(ChannelColumns.CHANNELS_URI, channelId), channel, null, null);
        } else {
            channelId = ContentUris.parseId(resolver.insert(ChannelColumns.CHANNELS_URI, channel));
        }
        found.close();

        final File cacheDir = RssFeedDatabaseHelper.getCacheDir();
        cacheDir.mkdirs();
        for (int i = 0; i < entries.size(); i++) {
            final ContentValues values = entries.get(i);
            final String guid = values.getAsString("guid");
            // An entry is matched within this channel by guid, or by link when its guid is empty;
            // e.g. guid '' and link 'a' queries channel_id=? AND link=? with the channel id and
            // 'a'.
            final Cursor old = resolver.query(EntryColumns.ENTRIES_URI, new String[] {"_id"},
                    guid.equals("") ? "channel_id=? AND link=?" : "channel_id=? AND guid=?",
                    new String[] {String.valueOf(channelId), guid.equals("") ? values.getAsString("link") : guid},
                    null);
            final boolean known = old.moveToFirst();
            old.close();
            // Known entries are skipped, not updated, so a change to an old item in the feed is
            // not stored.
            if (known) {
                continue;
            }
            values.put("channel_id", channelId);
            final String thumb = values.getAsString("thumb");
            // Only a nonempty thumb is downloaded; _data gets the file path, or null when the
            // download failed.
            if (!thumb.equals("")) {
                values.put("_data", download(url, thumb, cacheDir));
            }
            resolver.insert(EntryColumns.ENTRIES_URI, values);
        }
    }

    /**
     * Saves a thumbnail (its URL may be relative to the feed's) in the cache directory; returns
     * the file's path, or null if it can't be had.
     */
    private static String download(final String feedUrl, final String thumb, final File dir) {
        try {
            // The two-argument URL constructor resolves thumb against the feed URL: a relative
            // 'img/a.png' replaces the feed URL's last path segment, and an absolute URL is used
            // as it is.
            final InputStream in = new URL(new URL(feedUrl), thumb).openStream();
            final File file = File.createTempFile("thumb", ".img", dir);
            final OutputStream out = new FileOutputStream(file);
            final byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
