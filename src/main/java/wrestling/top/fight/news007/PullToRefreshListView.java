package wrestling.top.fight.news007;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
    }
}
