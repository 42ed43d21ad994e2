package wrestling.top.fight.news007;

public class AdMobAd {
    Object currentAd;

    void onRequestFinished() {
    }

    void onLoadFailed() {
    }

    void onAdDismissed() {
    }
}
