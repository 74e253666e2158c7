// Stand-in for the ad mediation SDK, which this build does not ship: what happens to a shown ad.
package adevents;

public interface AdEventListener {
    void onShown();

    void onDismissed();

    void onFailedToShow(AdEvent adEvent);
}
