package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Placeholder panel. Every hook returns false and the layout id is 0, so it is never shown or
 * bound.
 */
public final class NoOpPanelThree extends SlideNotice  {

    /**
     * Instantiate a NoOpPanel
     */
    public NoOpPanelThree() {
        super();
    }

    /**
     * NoOpPanel does nothing so always return false
     */
    @Override
    protected final boolean shouldShow() {
        return false;
    }

    /**
     * Return false and do nothing - there is no view to bind
     */
    @Override
    protected final boolean bindView(Activity activity, View panelView) {
        return false;
    }

    /**
     * Return false but do nothing. This panel is bogus and should
     * never be shown.
     */
    @Override
    public final boolean show(Activity activity,
            ViewGroup parentLayout,
            SlideDirection direction) {
        // This overrides show without calling super, so none of the base display steps run for
        // this panel.
        return false;
    }

    /**
     * Return layout id of 0 (invalid/illegal value) because a NoOpPanel
     * never needs to be shown.
     */
    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
