package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;

/**
 * The AdMob side of the ad space. The ad service is not part of this build: it would report to
 * listener, and nothing here loads an ad. A failed load gives the space to the next fallback.
 */
public class AdMobAd {
    final AdManagerListener listener = new AdManagerListener(this);
    private final FallbackHandler fallback = new FallbackManager();
    private final Activity activity;
    private final View adSpace;
    Object currentAd;
    boolean requesting;

    public AdMobAd(Activity activity, View adSpace) {
        this.activity = activity;
        this.adSpace = adSpace;
    }

    void onRequestFinished() {
        requesting = false;
    }

    void onLoadFailed() {
        fallback.showNextFallback(activity, adSpace);
    }

    /** The next failure after a shown ad starts the fallbacks from the first again. */
    void onAdDismissed() {
        fallback.resetFallback();
    }
}
