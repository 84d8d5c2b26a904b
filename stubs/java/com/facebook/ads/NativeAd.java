// Stand-in for Facebook's Audience Network (com.facebook.ads): one native ad's texts. No ad is
// ever served here, so none is made.
package com.facebook.ads;

import android.view.View;
import java.util.List;

public class NativeAd {
    private final String advertiserName;
    private final String sponsoredTranslation;
    private final String adBodyText;
    private final String adCallToAction;

    private NativeAd(String advertiserName, String sponsoredTranslation, String adBodyText, String adCallToAction) {
        this.advertiserName = advertiserName;
        this.sponsoredTranslation = sponsoredTranslation;
        this.adBodyText = adBodyText;
        this.adCallToAction = adCallToAction;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public boolean hasCallToAction() {
        return adCallToAction != null;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    /** Would make the clickable views open the ad; no ad is served here, so there is none to open. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
