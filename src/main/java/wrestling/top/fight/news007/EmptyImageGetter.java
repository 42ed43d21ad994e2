package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * An image getter that returns a "placeholder" drawable.
 */
final class EmptyImageGetter implements Html.ImageGetter {

    @Override
    public Drawable getDrawable(final String source) {
        // Every inline image source gets the same shared placeholder, so nothing is downloaded.
        return RssEntryListAdapter.placeholderDrawable;
    }
}
