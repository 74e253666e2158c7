// Stand-in for the Facebook Audience Network SDK, which this build does not ship: an ad unit.
package com.facebook.ads;

public interface Ad {
}
