package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementation that never shows anything.
 */
public final class NoOpTipHelper extends SlideNotice {
    @Override
    protected final boolean shouldShow() {
        return false;
    }

    @Override
    protected final boolean bindView(Activity activity, View view) {
        return false;
    }

    /**
     * Returns false without touching the view group or direction, so callers see that nothing was
     * shown.
     */
    @Override
    public final boolean show(Activity activity, ViewGroup viewGroup, SlideDirection direction) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        // Resource id 0 never names a real layout.
        return 0;
    }
}
