package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    /**
     * IconLoader calls this through its Handler, never directly from the worker thread.
     */
    void onDrawableLoaded(Drawable drawable);
}
