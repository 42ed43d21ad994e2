/*
 * Animation listener that hides a SlidingPanel by setting it to GONE once the animation ends. It
 * holds the panel strongly, so the panel stays reachable for as long as the listener is.
 */
package wrestling.top.fight.news007;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
    
    final SlidingPanel panel;
    
    PanelHideListener(SlidingPanel slidingPanel) {
        panel = slidingPanel;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
