/*
 * Connects an ad space's activity and view to a chain of fallbacks. onLoadFailed asks a
 * FallbackManager to show its next fallback in the space. onAdDismissed resets that chain, so the
 * next failure starts from the first fallback again. The listener is built with this instance.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;

/**
 * The AdMob side of an ad space. The ad service is not part of this build, so nothing loads an ad
 * here; the service would report to listener. A failed load gives the space to the next fallback.
 */
public class AdMobAd {
    final AdManagerListener listener = new AdManagerListener(this);
    private final FallbackHandler fallback = new FallbackManager();
    private final Activity activity;
    private final View adSpace;
    Object currentAd;

    public AdMobAd(Activity activity, View adSpace) {
        this.activity = activity;
        this.adSpace = adSpace;
    }

    /** Nothing waits on a request in this build. */
    void onRequestFinished() {
    }

    void onLoadFailed() {
        fallback.showNextFallback(activity, adSpace);
    }

    /** After an ad has been shown and closed, the fallbacks start from the first again. */
    void onAdDismissed() {
        fallback.resetFallback();
    }
}
