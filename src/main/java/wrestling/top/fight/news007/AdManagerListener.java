/*
 * Relays AdMob ad events to its AdMobAd owner. A failed load and a close both clear
 * owner.currentAd before the owner's handler runs, so that handler sees no ad.
 */
package wrestling.top.fight.news007;

import com.google.android.gms.ads.AdListener;

final class AdManagerListener extends AdListener {
    final AdMobAd owner;
    AdManagerListener(AdMobAd owner) {
        this.owner = owner;
    }
    @Override public final void onAdLoaded() {
        this.owner.onRequestFinished();
    }

    @Override public final void onAdFailedToLoad(int errorCode) {
        this.owner.onRequestFinished();
        this.owner.currentAd = null;
        this.owner.onLoadFailed();
    }

    @Override public final void onAdClosed() {
        this.owner.currentAd = null;
        this.owner.onAdDismissed();
    }
}
