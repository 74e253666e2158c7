// Stand-in for the ad mediation SDK, which this build does not ship: the reason an ad did not show.
package adevents;

public class AdEvent {
    private final String message;

    public AdEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
