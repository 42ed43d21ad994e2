/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view only
 * through a weak reference, so the listener does not keep the view alive. Start and repeat events
 * are ignored.
 */
package wrestling.top.fight.news007;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int visibility;
    
    public HideOnAnimationEnd(View view) {
        this.viewRef = new WeakReference<View>(view);
        this.visibility = View.GONE;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        View view;
        // If the view has already been garbage-collected, the end event does nothing.
        if ((view = this.viewRef.get()) != null) {
            view.setVisibility(visibility); // this should be GONE
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
