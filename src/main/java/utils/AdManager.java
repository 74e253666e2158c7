package utils;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import adunits.AdHolder;

/**
 * Asks the ad networks for one interstitial. The screens show the holder when the mediation
 * network has one ready, else the interstitial when it is loaded, and go on at once with neither.
 */
public class AdManager {
    private final Context context;
    private final InterstitialAdListener listener;
    private AdHolder holder;
    private InterstitialAd interstitialAd;

    public AdManager(Context context, InterstitialAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        holder = AdHolder.load(context);
        interstitialAd = new InterstitialAd();
        interstitialAd.loadAd(listener);
    }

    public AdHolder getHolder() {
        return holder;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    // Asks for the next ad; loadAd replaces the holder that was just shown.
    public void reset() {
        loadAd();
    }
}
