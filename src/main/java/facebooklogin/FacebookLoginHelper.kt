/*
 * Drives Facebook login through the SDK's process-wide LoginManager and routes results through a
 * CallbackManager owned by each helper instance. Register a callback first, then start or restart
 * login with the shared read permissions. The host activity must then pass its results to
 * handleActivityResult so the callback fires.
 */
package facebooklogin

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

open class FacebookLoginHelper {
    private val loginManager = LoginManager.getInstance()
    private val callbackManager = CallbackManager.Factory.create()

    open fun registerCallback(callback: FacebookCallback<LoginResult>) {
        loginManager.registerCallback(callbackManager, callback)
    }

    open fun restartLogin(activity: Activity) {
        // logOut runs only when AccessToken.getCurrentAccessToken() returns non-null. Login then
        // starts with the same permissions as startLogin.
        if (com.facebook.AccessToken.getCurrentAccessToken() != null) loginManager.logOut()
        loginManager.logInWithReadPermissions(
            activity, readPermissions
        )
    }

    open fun startLogin(activity: Activity) {
        loginManager.logInWithReadPermissions(
            activity, readPermissions
        )
    }

    open fun logOut() {
        loginManager.logOut()
    }

    /**
     * Returns the CallbackManager's answer, which is true when the result belonged to a Facebook
     * request it handled.
     */
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
