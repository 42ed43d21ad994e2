/*
 * A ListView that sends calls to setEmptyView on to its owning PullToRefreshListView, while
 * onClick still installs the clicked view as its own empty view through ListView. It also makes
 * getContextMenuInfo public.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class EmptyViewAwareListView extends ListView implements ViewClickListener {

    final PullToRefreshListView owner;

    public EmptyViewAwareListView(
            final PullToRefreshListView owner,
            final Context context,
            final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        super.setEmptyView(view);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(final View emptyView) {
        // This goes to the owner rather than the superclass, so only onClick reaches ListView's
        // own empty-view handling.
        owner.setEmptyView(emptyView);
    }
}
