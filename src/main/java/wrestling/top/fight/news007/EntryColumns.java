package wrestling.top.fight.news007;

import android.net.Uri;
import android.provider.BaseColumns;

/**
* Columns for the entry table
*/
public final class EntryColumns implements BaseColumns {

  /**
   * The content:// style URL for this table
   */
  public static final Uri ENTRIES_URI =
    Uri.parse("content://wrestling.top.fight.news007.provider.RSSFeed/entries");
  /**
   * A separate path under the same provider authority; thumbnails are loaded through ENTRIES_URI
   * instead.
   */
  public static final Uri ENTRIES_LIST_URI =
      Uri.parse("content://wrestling.top.fight.news007.provider.RSSFeed/entrieslist");
}
