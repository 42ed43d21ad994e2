package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the LeadBolt ad network's notice (an ad network is not rebuilt here): a SlideNotice
 * that never has anything to show.
 */
public final class LeadBoltNotice extends SlideNotice {
    @Override
    protected boolean shouldShow() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean bindView(Activity activity, View view) {
        return false;
    }
}
