// Stand-in for the Facebook SDK (com.facebook), whose services can't be reached here: holds the
// application context that FacebookInitProvider hands it at start, as the SDK's own provider does.
package com.facebook;

import android.content.Context;
import java.io.File;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    /** The app's cache folder, or null before the SDK is initialised. */
    public static synchronized File getCacheDir() {
        return applicationContext == null ? null : applicationContext.getCacheDir();
    }
}
