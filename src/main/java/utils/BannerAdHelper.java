package utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import adunits.AdHolder;

/**
 * Fills a screen's banner area from the ad network, and hides the area when there is no ad.
 */
public class BannerAdHelper {
    private final Context context;
    private final LinearLayout adView;

    public BannerAdHelper(Context context, LinearLayout adView) {
        this.context = context;
        this.adView = adView;
    }

    public void load() {
        adView.setVisibility(AdHolder.load(context) == null ? View.GONE : View.VISIBLE);
    }
}
