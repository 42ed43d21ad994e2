/*
 * A SlideNotice that never displays anything: it reports it should not show, binds nothing,
 * refuses show calls and supplies layout id 0.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHelper extends SlideNotice {
    @Override
    protected final boolean shouldShow() {
        return false;
    }

    @Override
    protected final boolean bindView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup viewGroup, SlideDirection direction) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
