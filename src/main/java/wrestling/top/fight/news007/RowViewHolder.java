package wrestling.top.fight.news007;

import android.widget.ImageView;
import android.widget.TextView;

/**
* Holds the information that helps to show a RSS entry on a page/list. It
* contains references to the views needed to display the entry and its id.
*/
public final class RowViewHolder {

  TextView titleView = null;
  TextView descriptionView = null;
  TextView dateView = null;
  ImageView thumbnailView = null;

  /**
   * Set from the _id column in bindView; onContentChanged reads it to restore the scroll position.
   */
  int entryId = 0;

  /**
   * Hidden constructor.
   */
  protected RowViewHolder() {
  }
}
