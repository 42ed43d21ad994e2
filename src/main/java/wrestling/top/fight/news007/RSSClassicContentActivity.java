/*
 * Opens with extras naming a channel, an entry, a ContentAction and a title. It queries that
 * channel's entries through the list URI, which the provider sorts newest first, and passes the
 * cursor to RssContentPagerAdapter. It then moves the pager to the row whose _id matches the
 * tapped entry. This activity owns the cursor and closes it in onDestroy.
 */
package wrestling.top.fight.news007;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The entries of one channel as pages, opened at the tapped entry; swiping shows the next one.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_ENTRY_ID = "entry_id";
    static final String EXTRA_CONTENT_ACTION = "content_action";
    static final String EXTRA_TITLE = "title";

    ContentAction contentOptions;
    ViewPager pager;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // valueOf throws if the extra is missing or is not a ContentAction name, so every caller
        // must pass it.
        contentOptions = ContentAction.valueOf(getIntent().getStringExtra(EXTRA_CONTENT_ACTION));
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        cursor = getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null, "channel_id=?",
                new String[] { String.valueOf(getIntent().getLongExtra(EXTRA_CHANNEL_ID, -1)) }, null);
        pager = new ViewPager(this);
        // ViewPager needs an id to host fragments and to restore its state.
        pager.setId(R.id.rss_pager);
        pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        final long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
        final int idColumn = cursor.getColumnIndexOrThrow(EntryColumns._ID);
        // The scan starts before the first row and stops at the first match. With no match the
        // pager stays on the first page.
        while (cursor.moveToNext()) {
            if (cursor.getLong(idColumn) == entryId) {
                pager.setCurrentItem(cursor.getPosition());
                break;
            }
        }
        setContentView(pager);
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }

    /** The entry's content, or its description when the feed gave no content. */
    static String getEntryContent(Cursor cursor) {
        final String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // An empty content string counts as missing, the same as null.
        if (content != null && !content.equals("")) {
            return content;
        }
        return cursor.getString(cursor.getColumnIndexOrThrow("description"));
    }
}
