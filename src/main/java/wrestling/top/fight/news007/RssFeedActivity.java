/*
 * Serves as the base screen for one feed. A subclass passes string resources for the feed URL, the
 * title and the ContentAction name, and supplies the OnRefreshListener that handles pulls. On
 * create it lists any stored entries, then calls refresh(false), which starts RssService when the
 * channel's last_update is missing or more than an hour old. RssService's ACTION_DONE broadcast,
 * matched by feed URL, ends the refreshing header, and on a first fetch builds the list. A tap
 * either opens the link in a browser or opens RSSClassicContentActivity at the tapped entry.
 */
package wrestling.top.fight.news007;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

/**
 * One feed screen: the channel's entries in a pull-to-refresh list. Each subclass gives its
 * settings (feed URL, title, ContentAction) and its refresh trigger.
 */
public abstract class RssFeedActivity extends SectionActivity
        implements AdapterView.OnItemClickListener {

    /** Stored entries older than this are refreshed when the screen opens. */
    static final long STALE_MILLIS = 60 * 60 * 1000L;

    /**
     * These are resource ids, resolved in onCreate because an Activity's resources are not ready
     * while its constructor runs.
     */
    private final int urlRes;
    private final int titleRes;
    private final int contentActionRes;

    String feedUrl;
    ContentAction contentAction;
    PullToRefreshListView pullToRefresh;
    ListView list;
    RssEntryListAdapter adapter;
    /**
     * Stays -1 until showEntries finds the channel row.
     */
    long channelId = -1;

    /** Ends the refreshing state when the service is done with this feed. */
    private final BroadcastReceiver doneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other feeds are ignored, since every feed screen listens for the same
            // action.
            if (feedUrl.equals(intent.getStringExtra(RssService.EXTRA_URL))) {
                pullToRefresh.onRefreshComplete();
                // adapter is null only when the channel was not stored when the screen opened. The
                // first finished fetch then builds the list.
                if (adapter == null) {
                    showEntries();
                }
            }
        }
    };

    RssFeedActivity(int urlRes, int titleRes, int contentActionRes) {
        this.urlRes = urlRes;
        this.titleRes = titleRes;
        this.contentActionRes = contentActionRes;
    }

    abstract OnRefreshListener createRefreshTrigger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedUrl = getString(urlRes);
        contentAction = ContentAction.valueOf(getString(contentActionRes));
        setTitle(titleRes);

        pullToRefresh = new PullToRefreshListView(this, null);
        list = pullToRefresh.getRefreshableView();
        final TextView empty = new TextView(this);
        empty.setText(R.string.rss_empty);
        pullToRefresh.setEmptyView(empty);
        pullToRefresh.setOnRefreshListener(createRefreshTrigger());
        list.setOnItemClickListener(this);
        setContentView(pullToRefresh);

        final IntentFilter filter = new IntentFilter(RssService.ACTION_DONE);
        // From API 33 a receiver registered at runtime must state whether it is exported.
        // RECEIVER_NOT_EXPORTED accepts broadcasts only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(doneReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(doneReceiver, filter);
        }
        // Stored entries are shown before the staleness check, so the old list stays visible while
        // a refresh runs.
        showEntries();
        refresh(false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(doneReceiver);
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }

    /**
     * Fetches the feed through RssService when forced (a pull) or when the stored entries are
     * missing or stale.
     */
    void refresh(boolean force) {
        if (force || isStale()) {
            // setRefreshing is skipped when the header is already refreshing, as it is after a
            // pull, which sets that state before calling the listener.
            if (!pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing();
            }
            startService(new Intent(this, RssService.class).putExtra(RssService.EXTRA_URL, feedUrl));
        }
    }

    private boolean isStale() {
        final Cursor channel = queryChannel();
        Date lastUpdate = null;
        if (channel.moveToFirst()) {
            lastUpdate = DateUtil.parse(channel.getString(channel.getColumnIndexOrThrow("last_update")));
        }
        channel.close();
        // Example: a last_update 61 minutes old is stale and one 59 minutes old is not. A missing
        // channel row, or a last_update not in the stored form, also counts as stale, so a feed
        // with no channel row yet always fetches.
        return lastUpdate == null || new Date().getTime() - lastUpdate.getTime() > STALE_MILLIS;
    }

    private Cursor queryChannel() {
        // A channel is found by its link, which must equal the feed URL string exactly.
        return getContentResolver().query(ChannelColumns.CHANNELS_URI, null, "link=?",
                new String[] { feedUrl }, null);
    }

    /** Lists the channel's entries once the channel is stored; the adapter requeries on changes. */
    private void showEntries() {
        final Cursor channel = queryChannel();
        // Without a channel row the list gets no adapter, until doneReceiver calls this method
        // again.
        if (channel.moveToFirst()) {
            channelId = channel.getLong(channel.getColumnIndexOrThrow(ChannelColumns._ID));
            final Cursor entries = getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null,
                    "channel_id=?", new String[] { String.valueOf(channelId) }, null);
            adapter = new RssEntryListAdapter(this, entries, list, R.layout.rss_entry_row, (byte) 0);
            list.setAdapter(adapter);
        }
        channel.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The browser path reads the link from the row's cursor. The other actions pass the row id
        // given to onItemClick as the entry id for the pager.
        if (contentAction == ContentAction.OPEN_LINK_IN_BROWSER) {
            final Cursor entry = (Cursor) adapter.getItem(position);
            StoreLinks.openWebLink(this, entry.getString(entry.getColumnIndexOrThrow("link")));
        } else {
            startActivity(new Intent(this, RSSClassicContentActivity.class)
                    .putExtra(RSSClassicContentActivity.EXTRA_CHANNEL_ID, channelId)
                    .putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id)
                    .putExtra(RSSClassicContentActivity.EXTRA_CONTENT_ACTION, contentAction.name())
                    .putExtra(RSSClassicContentActivity.EXTRA_TITLE, getTitle().toString()));
        }
    }
}
