package com.zenrizo.clean.presentation.base

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.work.WorkManager
import app.navigation.LoggedOutNavigator
import auth.logout.LogoutView
import com.google.firebase.iid.FirebaseInstanceId
import com.zenrizo.R

/**
 * What the logout flow shows and does on the application level: it drops the user's stored data
 * (user_data, which also holds the client id), has the LogoutWorker end the session on the
 * backend, and sends the user to the welcome screen.
 */
class SessionCallbacks(
    private val app: Application,
    private val welcomeNavigator: LoggedOutNavigator
) : LogoutView {

  override fun clearUserData() {
    app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().clear().apply()
  }

  override fun showLoading() {
    Toast.makeText(app, R.string.logout, Toast.LENGTH_SHORT).show()
  }

  override fun navigateToWelcome() {
    welcomeNavigator.start()
  }

  /** [name] is the ended session's access token; the worker gets this device's push token with it. */
  override fun showRevocationResult(name: String, manualRevocation: Boolean) {
    FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
      WorkManager.getInstance(app).enqueue(LogoutWorker.enqueueWork(it.token, name))
    }
  }
}
