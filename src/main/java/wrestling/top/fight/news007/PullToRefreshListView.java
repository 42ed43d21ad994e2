/*
 * Supplies a ListView as the refreshable view of PullToRefreshBase. A pull may start only when the
 * list is empty or its first row sits at the very top.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView (id android.R.id.list); its empty view can be pulled as well.
 */
public class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final View createRefreshableView(Context context, AttributeSet attrs) {
        final ListView list = new EmptyViewAwareListView(this, context, attrs);
        list.setId(android.R.id.list);
        return list;
    }

    public final ListView getRefreshableView() {
        return (ListView) refreshableView;
    }

    /** Lays the empty view over the list and lets the list show it when it has no rows. */
    public void setEmptyView(View emptyView) {
        holder.addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((EmptyViewAwareListView) refreshableView).onClick(emptyView);
    }

    @Override
    final boolean isReadyForPull() {
        final ListView list = getRefreshableView();
        final View first = list.getChildAt(0);
        // An empty list is always ready, so its empty view can be pulled too. Otherwise the first
        // visible position must be 0 and that row must not be scrolled above the top edge. A first
        // child that is not laid out yet means the list is not ready.
        return list.getCount() == 0
                || (list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
    }
}
