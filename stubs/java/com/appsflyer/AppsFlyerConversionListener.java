// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), whose service can't be reached here
// and whose served version no longer has the calls this app makes: told where an install came
// from.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
