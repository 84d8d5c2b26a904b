// Stand-in for Facebook's Audience Network (com.facebook.ads), whose ad service can't be reached
// here: every load ends, on the main thread, in a no-fill error, and the manager holds no ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdError(AdError.NO_FILL);
        });
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    /** The next loaded ad; none is ever loaded here. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
