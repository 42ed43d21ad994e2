package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the ad service is not rebuilt here): the three callbacks
 * AdManagerListener overrides, doing nothing by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
