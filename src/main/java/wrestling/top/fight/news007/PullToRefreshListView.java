package wrestling.top.fight.news007;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase {
    private final ListView list;

    OnRefreshListener onRefreshListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list);
    }

    public void setEmptyView(View emptyView) {
    }

    public final ListView getRefreshableView() {
        return list;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void onRefreshComplete() {
    }
}
