/*
 * Inflates a layout into a parent view and attaches it, returning the new child so callers holding
 * only a View can fill it.
 */
package wrestling.top.fight.news007;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /** Inflates the layout and adds it to parent; null when parent can hold no children. */
    public static View inflateInto(View parent, int layoutId) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        // Passing false keeps inflate from attaching, so addView below attaches the child exactly
        // once while the parent still supplies its layout params.
        View view = LayoutInflater.from(group.getContext()).inflate(layoutId, group, false);
        group.addView(view);
        return view;
    }
}
