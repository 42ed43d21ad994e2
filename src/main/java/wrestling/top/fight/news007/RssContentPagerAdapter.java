/*
 * Builds one RSSContentFragment for each cursor row of a pager. Each row's title, link, content
 * and publication date are passed along with the activity's content options. The date is a
 * relative "time ago" string, or empty when pubdate is null, empty or cannot be parsed.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssContentPagerAdapter(
            final RSSClassicContentActivity activity,
            final Context context, final FragmentManager fragmentManager,
            final Cursor cursor) {
        super(context, fragmentManager, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment newFragment(final Cursor cursor) {
        // getColumnIndexOrThrow throws if the column is missing, so the cursor must project title,
        // link and pubdate.
        final String title = cursor.getString(cursor
                .getColumnIndexOrThrow("title"));
        final String link = cursor.getString(cursor
                .getColumnIndexOrThrow("link"));
        final String description = RSSClassicContentActivity.getEntryContent(cursor);
        // Starts empty so the fragment gets "" rather than null when there is no usable pubdate.
        String date = "";
        final String dateString = cursor.getString(cursor
                .getColumnIndexOrThrow("pubdate"));
        if (dateString != null && !dateString.equals("")) {
            final Date pubDate = DateUtil.parse(dateString);
            final Date nowDate = new Date();
            if (pubDate != null) {
                date = DateUtil.timeAgo(pubDate, nowDate);
            } else {
                date = "";
            }
        }
        return RSSContentFragment.newInstance(title, link, description, date, activity.contentOptions);
    }
}
