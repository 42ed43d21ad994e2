package wrestling.top.fight.news007;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly so a posted start never keeps it alive. A collected view, or one that is
 * GONE, is skipped.
 */
final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    public final void run() {
        View view = this.viewRef.get();
        if (view != null && this.animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(this.animation);
        }
    }
}
