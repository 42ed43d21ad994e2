package wrestling.top.fight.news007;

import android.graphics.drawable.Drawable;

/**
 * Stores and looks up icon drawables by their position in the icon array.
 */
public interface IconCache {
    Drawable getIcon(int index);

    void putIcon(int index, Drawable drawable);

    boolean hasIcon(int index);
}
