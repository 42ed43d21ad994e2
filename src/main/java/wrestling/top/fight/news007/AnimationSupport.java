/*
 * Reports whether the system's animation scales are non-zero, so callers can skip animations the
 * user has turned off.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public final class AnimationSupport {
    /** False when the user has turned the system's animations off (a scale of 0). */
    public static boolean isEnabled(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        // Before API 17 the scale is read from Settings.System. From API 17 it is read from
        // Settings.Global, where both the animator scale and the transition scale must be
        // non-zero. A setting that is missing reads as 1, so it counts as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getFloat(resolver, Settings.System.TRANSITION_ANIMATION_SCALE, 1f) != 0f;
        }
        return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
                && Settings.Global.getFloat(resolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) != 0f;
    }
}
