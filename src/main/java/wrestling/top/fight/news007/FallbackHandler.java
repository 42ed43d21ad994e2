/*
 * A contract for a chain of fallbacks shown in an ad space: showNextFallback moves one step on,
 * and resetFallback returns to the start.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;

/**
 * The host of the slide notices: FallbackManager resets and advances the fallback chain.
 */
public interface FallbackHandler {
    void resetFallback();

    void showNextFallback(Activity activity, View view);
}
