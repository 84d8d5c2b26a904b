// Stand-in for Facebook's Audience Network (com.facebook.ads), whose ad service can't be reached
// here (its SDK also loads code at run time that a JVM can't run). No ads are served.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Nothing to start: no ad is ever requested from a network.
    }
}
