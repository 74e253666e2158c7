// Stand-in for the ad mediation SDK's ready-to-show ad unit, which this build does not ship. There
// is no ad network here, so load finds no ad and a holder never exists.
package adunits;

import android.app.Activity;
import android.content.Context;

import adevents.AdEvent;
import adevents.AdEventListener;

public class AdHolder {
    private AdEventListener listener;

    // The ad that the network has ready for this app, or null when it has none.
    public static AdHolder load(Context context) {
        return null;
    }

    public void setEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onFailedToShow(new AdEvent("No ad to show"));
    }
}
