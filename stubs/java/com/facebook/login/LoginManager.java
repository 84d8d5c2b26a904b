// Stand-in for the Facebook SDK's LoginManager (com.facebook), whose sign-in flow (the Facebook
// app or its web dialog) can't be completed here. A login grants the asked permissions to this
// install's Facebook identity at once: its token, "fb-stand-in-" and an id kept in the app's
// preferences, stays the same across logins, so the backend stand-in can register it once and
// recognise it after. The result reaches the callbacks on the main thread, as the SDK's would.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public class LoginManager {
    private static final String PREFS = "com.facebook.stand_in";
    private static LoginManager instance;
    private final List<FacebookCallback<LoginResult>> callbacks = new ArrayList<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.add(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String userId = identity(activity);
        AccessToken token = new AccessToken("fb-stand-in-" + userId, userId);
        LoginResult result = new LoginResult(token, new LinkedHashSet<>(permissions));
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken.setCurrentAccessToken(token);
            for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbacks)) {
                callback.onSuccess(result);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static String identity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }
}
