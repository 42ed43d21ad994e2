/*
 * Receives a loaded icon; the shown notifiers call only onDrawableLoaded.
 */
package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);

	void onLoaded(Drawable drawable);
}
