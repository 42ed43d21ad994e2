/*
 * Per-row cache of the child views that a tweet row binds to. It is stored as the row's tag, so
 * views are looked up only when the row is inflated.
 */
package wrestling.top.fight.news007;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder pattern
 * 
 */
final class TweetViewHolder {

    // TextViews
    TextView nameView = null;
    TextView screenNameView = null;
    TextView textView = null;
    TextView dateView = null;
      
    // ImageViews 
    ImageView thumbView = null;
    
    int rowFlags = 0;
    
    TweetViewHolder() {
        // trivial constructor
    }
    
}
