/*
 * Backs two tables with one ContentProvider: channel URIs map to rssfeed_channel, and entry and
 * entries-list URIs map to rssfeed_entry. For an id URI, where and whereArgs add "_id=?" with the
 * last path segment ahead of the caller's selection, so query, delete and update share one path.
 * Each write notifies the channel URI, or both entry URIs. Query cursors watch the URI they were
 * asked for, so lists requery when that URI is notified.
 */
package wrestling.top.fight.news007;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileNotFoundException;

/**
 * Channels and entries of the RSS feeds, over RssFeedDatabaseHelper's tables.
 */
public class RSSFeedProvider extends ContentProvider {

    /**
     * These are the codes matcher returns. Any other code, including NO_MATCH, makes table() pick
     * the entry table.
     */
    private static final int CHANNELS = 1;
    private static final int CHANNEL_ID = 2;
    private static final int ENTRIES = 3;
    private static final int ENTRY_ID = 4;
    private static final int ENTRIES_LIST = 5;

    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The authority comes from ChannelColumns.CHANNELS_URI, so the entry URIs must use the
        // same authority to be matched.
        final String authority = ChannelColumns.CHANNELS_URI.getAuthority();
        matcher.addURI(authority, "channels", CHANNELS);
        // "#" matches only a numeric segment, so a path like "channels/abc" does not match.
        matcher.addURI(authority, "channels/#", CHANNEL_ID);
        matcher.addURI(authority, "entries", ENTRIES);
        matcher.addURI(authority, "entries/#", ENTRY_ID);
        matcher.addURI(authority, "entrieslist", ENTRIES_LIST);
    }

    private RssFeedDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new RssFeedDatabaseHelper(getContext());
        return true;
    }

    private static String table(final int match) {
        if (match == CHANNELS || match == CHANNEL_ID) {
            return "rssfeed_channel";
        }
        return "rssfeed_entry";
    }

    /** Adds "_id=?" for a single-row URI to the caller's selection. */
    private static String where(final int match, final String selection) {
        if (match != CHANNEL_ID && match != ENTRY_ID) {
            return selection;
        }
        // Example: selection "read=0" on entries/5 becomes "_id=? AND (read=0)". The brackets stop
        // an OR in the caller's text from escaping the id check.
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] whereArgs(final int match, final Uri uri, final String[] selectionArgs) {
        if (match != CHANNEL_ID && match != ENTRY_ID) {
            return selectionArgs;
        }
        final int count = selectionArgs == null ? 0 : selectionArgs.length;
        final String[] args = new String[count + 1];
        // The id goes first, to line up with the "_id=?" that where puts first. For example,
        // entries/5 with arguments {"x"} gives {"5", "x"}.
        args[0] = uri.getLastPathSegment();
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    /** Entry changes also reach the list URI, which is not below ENTRIES_URI. */
    private void notifyChange(final int match) {
        if (match == CHANNELS || match == CHANNEL_ID) {
            getContext().getContentResolver().notifyChange(ChannelColumns.CHANNELS_URI, null);
        } else {
            getContext().getContentResolver().notifyChange(EntryColumns.ENTRIES_URI, null);
            getContext().getContentResolver().notifyChange(EntryColumns.ENTRIES_LIST_URI, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final int match = matcher.match(uri);
        // Only the list URI gets a default order, newest pubdate first. Other URIs keep the
        // caller's order, or none.
        if (match == ENTRIES_LIST && TextUtils.isEmpty(sortOrder)) {
            sortOrder = "pubdate DESC";
        }
        final Cursor cursor = helper.getReadableDatabase().query(table(match), projection,
                where(match, selection), whereArgs(match, uri, selectionArgs), null, null, sortOrder);
        // The cursor watches the exact URI it was asked for. That is why notifyChange names the
        // list URI as well.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final int match = matcher.match(uri);
        final long id = helper.getWritableDatabase().insert(table(match), null, values);
        // SQLiteDatabase.insert returns -1 on failure, in which case nothing is notified and null
        // is returned.
        if (id == -1) {
            return null;
        }
        notifyChange(match);
        // The new id is appended to CHANNELS_URI for a CHANNELS insert and to ENTRIES_URI for any
        // other match.
        return ContentUris.withAppendedId(
                match == CHANNELS ? ChannelColumns.CHANNELS_URI : EntryColumns.ENTRIES_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int match = matcher.match(uri);
        final int count = helper.getWritableDatabase().delete(table(match),
                where(match, selection), whereArgs(match, uri, selectionArgs));
        // Listeners are notified even when no row was affected.
        notifyChange(match);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = matcher.match(uri);
        final int count = helper.getWritableDatabase().update(table(match), values,
                where(match, selection), whereArgs(match, uri, selectionArgs));
        notifyChange(match);
        return count;
    }

    /** Opens the cached thumbnail file named in an entry's _data column. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // openFileHelper queries this provider for the URI's _data column and opens that path. It
        // throws FileNotFoundException when no single row or no path is found.
        return openFileHelper(uri, mode);
    }
}
