// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), whose service can't be reached here
// and whose served version no longer has the calls this app makes. With no attribution service,
// every install is organic: once tracking has started, registered listeners hear that on the main
// thread. Events are written to the device log only. The AppsFlyer id is made once per install
// and kept in the app's preferences.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.Collections;
import java.util.Map;
import java.util.Random;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static AppsFlyerLib instance;
    private boolean started;
    private String customerUserId;
    private AppsFlyerConversionListener listener;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) instance = new AppsFlyerLib();
        return instance;
    }

    public synchronized void startTracking(Application application, String devKey) {
        started = true;
        reportConversion();
    }

    public synchronized void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        this.listener = listener;
        reportConversion();
    }

    private void reportConversion() {
        AppsFlyerConversionListener target = listener;
        if (!started || target == null) return;
        Map<String, String> organic = Collections.singletonMap("af_status", "Organic");
        new Handler(Looper.getMainLooper()).post(() -> target.onInstallConversionDataLoaded(organic));
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, eventName + " " + eventValues + (customerUserId == null ? "" : " user " + customerUserId));
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.appsflyer.stand_in", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
