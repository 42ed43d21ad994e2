/*
 * Binds a cursor of entries to list rows. newView builds one RowViewHolder per row view, and
 * bindView refills it each time the view is recycled. Thumbnails come from a static soft-reference
 * cache keyed by the entry's content URI, or from a ThumbnailLoadTask that fills the cache. The
 * ImageView's tag names the task that currently owns it, so loads for an older binding are
 * ignored. onContentChanged keeps the same entry at the top of the list across a requery. Column
 * indexes are resolved once in the constructors.
 */
package wrestling.top.fight.news007;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
* Shows a list of RSS entries with image thumbnail, title and date.
*/
public final class RssEntryListAdapter extends CursorAdapter {

  protected final LayoutInflater inflater;
  protected int layoutResId;

  protected Context context;
  /**
   * These indexes are read once from the first cursor, so any cursor bound later must have these
   * columns at the same positions.
   */
  protected int idColumn;
  protected int titleColumn;
  protected int summaryColumn;
  protected int contentColumn;
  protected int linkColumn;
  protected int pubDateColumn;
  protected int thumbColumn;
  protected int mediaLinkColumn;

  protected int titleViewId;
  protected int descriptionViewId;
  protected int dateViewId;
  protected int thumbnailViewId;
  /**
   * True only from the five-argument constructor. When false, newView leaves thumbnailView null
   * and bindView skips thumbnail loading.
   */
  protected boolean showThumbnail;
  /**
   * No constructor sets this, so it starts false. When true, bindView prefers a non-empty
   * media_link over the thumb column as the image source.
   */
  protected boolean useMediaLink;

  /**
   * Read in newView, so it must be set before rows are created to take effect. When set, the date
   * view is hidden and dropped from the holder.
   */
  protected boolean hideDate;

  /**
   * Tells onContentChanged that list position 0 is a header and not an entry, so the saved
   * position is shifted down by one.
   */
  protected boolean hasHeaderView;

  // the two following variables are used in the case the
  // thumbnail is forced to be a certain size
  protected int thumbWidth;
  /**
   * newView applies the fixed size only when both values are non-zero. If either is 0, the
   * layout's own size is kept.
   */
  protected int thumbHeight;

  protected ListView listView;

  protected int gravity = Gravity.CENTER;

  /**
   * ColorDrawable with color 0, which is fully transparent. It is shared by every adapter and
   * returned by EmptyImageGetter for each image in a title.
   */
  protected static ColorDrawable placeholderDrawable = new ColorDrawable(0);

  /**
   * Shared by all adapters and keyed by the entry URI string. Values are soft references, so the
   * garbage collector may clear a bitmap under memory pressure; bindView then removes the dead
   * key. ThumbnailLoadTask writes to it from onPostExecute.
   */
  protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache =
      new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

  /**
   * Used by Html.fromHtml in bindView so image tags in titles become the transparent placeholder.
   */
  static Html.ImageGetter imageGetter = new EmptyImageGetter();

  /**
   * Text-only variant: showThumbnail is false and thumbnailViewId stays 0.
   */
  public RssEntryListAdapter(final Context context, final Cursor cursor,
      final ListView listview, final int layoutResId) {
    // With autoRequery set to true, CursorAdapter watches the cursor for content changes, which
    // leads to onContentChanged below.
    super(context, cursor, true);

    this.context = context;
    inflater = LayoutInflater.from(context);

    this.layoutResId = layoutResId;

    idColumn = cursor.getColumnIndexOrThrow(EntryColumns._ID);
    titleColumn = cursor.getColumnIndexOrThrow("title");
    summaryColumn = cursor.getColumnIndexOrThrow("summary");
    linkColumn = cursor.getColumnIndexOrThrow("link");
    contentColumn = cursor.getColumnIndexOrThrow("content");
    pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
    thumbColumn = cursor.getColumnIndexOrThrow("thumb");

    mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

    titleViewId = R.id.entry_title;
    descriptionViewId = R.id.entry_description;
    dateViewId = R.id.entry_date;
    showThumbnail = false;

    this.listView = listview;
    hasHeaderView = false;
    hideDate = false;
  }

  /**
   * Thumbnail variant: the same column setup as the other constructor, plus the thumbnail view id
   * and showThumbnail set to true.
   */
  public RssEntryListAdapter(final Context context, final Cursor cursor,
      final ListView listview, final int layoutResId, final byte size) {
    super(context, cursor, true);

    this.context = context;
    inflater = LayoutInflater.from(context);

    this.layoutResId = layoutResId;

    idColumn = cursor.getColumnIndexOrThrow(EntryColumns._ID);
    titleColumn = cursor.getColumnIndexOrThrow("title");
    summaryColumn = cursor.getColumnIndexOrThrow("summary");
    linkColumn = cursor.getColumnIndexOrThrow("link");
    contentColumn = cursor.getColumnIndexOrThrow("content");
    pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
    thumbColumn = cursor.getColumnIndexOrThrow("thumb");

    mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

    titleViewId = R.id.entry_title;
    descriptionViewId = R.id.entry_description;
    dateViewId = R.id.entry_date;
    thumbnailViewId = R.id.thumbnail;
    showThumbnail = true;

    this.listView = listview;
    hasHeaderView = false;
    hideDate = false;
  }

  /**
   * Fills a row that newView tagged with a RowViewHolder. A view without a holder tag is left as
   * it is.
   */
  @Override
  public final void bindView(final View entryView, final Context context, final Cursor cursor) {
    if (entryView != null && cursor != null) {
      final RowViewHolder entryHolder = (RowViewHolder) entryView.getTag();
      if (entryHolder != null) {
        // Recorded so onContentChanged can tell which entry is at the top of the list.
        entryHolder.entryId = cursor.getInt(idColumn);
        if (showThumbnail && entryHolder.thumbnailView != null) {
          final ImageView thumbnail = entryHolder.thumbnailView;
          if (thumbnail != null && cursor != null) {
            // Clears the task tag from any earlier binding first. A ThumbnailLoadTask still
            // running for the row's old entry then no longer matches the tag, so it will not
            // overwrite this image.
            thumbnail.setTag(null);
            try {
              // The cache key is the entry's content URI; for example, id 42 gives ENTRIES_URI
              // plus "/42". ThumbnailLoadTask is given this same Uri, so it stores its result
              // under the same string.
              final Uri entryUri = ContentUris.withAppendedId(
                  EntryColumns.ENTRIES_URI,
                  cursor.getInt(idColumn));
              if (entryUri != null) {
                final String uriStr = entryUri.toString();
                Bitmap cachedBitmap = null;
                final SoftReference<Bitmap> reference =
                  bitmapCache.get(uriStr);
                if (reference != null) {
                  cachedBitmap = reference.get();
                  // The garbage collector has cleared the bitmap, so the dead key is dropped and
                  // the load below fills it again.
                  if (cachedBitmap == null) {
                    bitmapCache.remove(uriStr);
                  }
                }
                if (cachedBitmap != null) {
                  thumbnail.setImageBitmap(cachedBitmap);
                  thumbnail.setTag(null);
                } else {
                  // Source order: a non-empty media_link when useMediaLink is set, otherwise the
                  // thumb column. If both are null or empty, the default feed icon is shown.
                  String thumbPath = null;
                  if (useMediaLink) {
                    final String mediaLinkUrl = cursor.getString(mediaLinkColumn);
                    if (mediaLinkUrl != null && !mediaLinkUrl.equals("")) {
                      thumbPath = mediaLinkUrl;
                    }
                  }
                  if (thumbPath == null || thumbPath.equals("")) {
                    thumbPath = cursor.getString(thumbColumn);
                  }
                  if (thumbPath != null && !thumbPath.equals("")) {
                    // Blanks the view during the async load so a recycled row does not show the
                    // previous entry's bitmap in the meantime.
                    thumbnail.setImageBitmap(null);
                    final ThumbnailLoadTask loader = new ThumbnailLoadTask(this
                        , thumbnail);
                    // The tag marks this task as the current owner of the view. onPostExecute sets
                    // the image only if the tag still points to this task.
                    thumbnail.setTag(loader);

                    // The task gets the entry URI, not thumbPath, and reads the image through the
                    // ContentResolver.
                    loader.execute(entryUri);
                  } else {
                    thumbnail.setImageResource(R.drawable.rss_feed_default);
                  }
                }
              }
            } catch (Exception ex) { }
          }
        }
        if (entryHolder.titleView != null) {
          final String title = cursor.getString(titleColumn);
          if (title != null) {
            // Titles may hold HTML markup. fromHtml renders it, and the image getter turns every
            // img tag into the transparent placeholder.
            entryHolder.titleView.setText(
                Html.fromHtml(title, imageGetter, null));
          } else {
            entryHolder.titleView.setText("");
          }
        }
        if (entryHolder.descriptionView != null) {
          final String description = cursor.getString(summaryColumn);
          if (description != null) {
            final String titleContent = cursor.getString(titleColumn);
            // A summary that is empty or equal to the title is hidden. Otherwise leading
            // whitespace is stripped, so "\n  Text" shows as "Text".
            if (description.equals(titleContent) || description.equals("")) {
              // if summary has the exact same content as the title
              // hide it
              entryHolder.descriptionView.setVisibility(View.GONE);
            } else {
              entryHolder.descriptionView.setText(
                  description.replaceAll("^\\s+", ""));
              // Visibility must be restored because a recycled row may have been set to GONE for
              // an earlier entry.
              if (entryHolder.descriptionView.getVisibility() != View.VISIBLE) {
                entryHolder.descriptionView.setVisibility(View.VISIBLE);
              }
            }
          } else {
            entryHolder.descriptionView.setVisibility(View.GONE);
          }
        }
        if (entryHolder.dateView != null) {
          final String dateString = cursor.getString(pubDateColumn);
          if (dateString != null && !dateString.equals("")) {
            // An unparsable date clears the text but leaves the visibility as it was.
            final Date pubDate = DateUtil.parse(dateString);
            final Date nowDate = new Date();
            if (pubDate != null) {
              entryHolder.dateView
                .setText(DateUtil.timeAgo(pubDate, nowDate));
              entryHolder.dateView.setVisibility(View.VISIBLE);
            } else {
              entryHolder.dateView.setText("");
            }
          } else {
            entryHolder.dateView.setText("");
          }
        }
      }
    }
  }

  /**
   * Inflates a row and looks up its child views once, storing them in a RowViewHolder on the row's
   * tag so bindView can skip findViewById.
   */
  @Override
  public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
    final View entryView = inflater.inflate(layoutResId, parent, false);
    if (entryView != null) {
      // Creates a ViewHolder and store references to the children views and
      // the entry
      final RowViewHolder entryHolder = new RowViewHolder();
      entryHolder.titleView = (TextView) entryView.findViewById(titleViewId);

      entryHolder.descriptionView = (TextView) entryView
          .findViewById(descriptionViewId);

      entryHolder.dateView = (TextView) entryView.findViewById(dateViewId);

      if (hideDate) {
        if (entryHolder.dateView != null) {
          entryHolder.dateView.setVisibility(View.GONE);
        }
        // With the reference set to null, bindView never writes a date for this row.
        entryHolder.dateView = null;
      }

      if (showThumbnail) {
        entryHolder.thumbnailView = (ImageView) entryView
            .findViewById(thumbnailViewId);
      } else {
        entryHolder.thumbnailView = null;
      }
      if (thumbWidth != 0 && thumbHeight != 0 &&
          entryHolder.thumbnailView != null) {
        // The thumbnail and its optional selector overlay both get the forced size, centred, using
        // FrameLayout parameters.
        entryHolder.thumbnailView.setLayoutParams(new FrameLayout.
             LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
        final ImageView selector = (ImageView) entryView
            .findViewById(R.id.thumbnail_selector);
        if (selector != null) {
          selector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth,
              thumbHeight, Gravity.CENTER));
        }
      }
      // Tag the rootView with the viewHolder
      entryView.setTag(entryHolder);
    }

    return entryView;
  }

  /**
   * Keeps the same entry on top across a requery. It reads the top row's entry id before
   * super.onContentChanged, finds that id in the new cursor, then scrolls so the entry returns to
   * its old pixel offset.
   */
  @Override
  protected final void onContentChanged() {
    int firstItemId = -1;
    int positionOld = 0;
    if (listView != null) {
      positionOld = listView.getFirstVisiblePosition();
      if (hasHeaderView) { // first row is the header view
        --positionOld;
      }
      // A negative value means the header row is on top, so no entry is anchored and the list is
      // left where it is.
      if (positionOld >= 0) {
        final View top = listView.getChildAt(0);
        if (top != null) {
          final RowViewHolder entryHolder =
              (RowViewHolder) top.getTag();
          if (entryHolder != null) {
            firstItemId = entryHolder.entryId;
          }
        }
      }
    }

    // The anchor has to be read before this call, which updates the cursor.
    super.onContentChanged();

    if (firstItemId != -1 && listView != null) {
      final Cursor cursor = getCursor();
      if (cursor != null && !cursor.isClosed()) {
        if (cursor.moveToFirst()) {
          int counter = 0;
          do {
            if (cursor.getInt(idColumn) == firstItemId) {
              if (counter != positionOld) {
                // Example with no header: the entry was at index 5 and is now at index 8, and the
                // first visible position is still 5. Then newPosition is 8 - 5 + 5 = 8. With a
                // header the first visible position is 6, so newPosition is 9, the list position
                // of index 8.
                final int newPosition = counter - positionOld
                    + listView.getFirstVisiblePosition();
                int yPos = 0;

                // Keeps the top child's pixel offset, which is negative when the child is partly
                // scrolled off, so the entry stays at the same spot on screen.
                final View view = listView.getChildAt(0);
                if (view != null) {
                  yPos = view.getTop();
                }
                listView.setSelectionFromTop(newPosition, yPos);
              }
              // Stops at the first match. If the id is gone from the cursor, the loop runs out and
              // the list is not moved.
              return;
            } else {
              ++counter;
            }
          } while (cursor.moveToNext());
        }
      }
    }
  }
}
