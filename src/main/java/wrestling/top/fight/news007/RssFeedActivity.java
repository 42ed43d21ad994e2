package wrestling.top.fight.news007;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public abstract class RssFeedActivity extends SherlockFragmentActivity {
    void refresh(boolean force) {
    }
}
