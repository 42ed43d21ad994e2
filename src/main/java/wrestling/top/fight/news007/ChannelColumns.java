package wrestling.top.fight.news007;

import android.net.Uri;
import android.provider.BaseColumns;

/**
* Columns for the channel table
*/
public final class ChannelColumns implements BaseColumns {

  /**
   * The content:// style URL for the table
   */
  public static final Uri CHANNELS_URI =
    Uri.parse("content://wrestling.top.fight.news007.provider.RSSFeed/channels");
}
