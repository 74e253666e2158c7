// Stand-in for the Facebook Audience Network SDK, which this build does not ship. There is no ad
// network here: every load ends in a no-fill error, so an ad is never loaded and never shown.
package com.facebook.ads;

public class InterstitialAd implements Ad {

    public void loadAd(InterstitialAdListener listener) {
        listener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
