package wrestling.top.fight.news007;

import android.app.Activity;

public final class AnimationSupport {
    public static boolean isEnabled(Activity activity) {
        return true;
    }
}
