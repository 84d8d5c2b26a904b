package com.zenrizo.clean.presentation.base

import android.app.Application
import android.content.Context
import android.widget.Toast
import app.navigation.InsetsListener
import auth.logout.LogoutView
import com.zenrizo.R

/**
 * What the logout flow shows and does on the application level: it drops the user's stored data
 * (user_data, which also holds the client id) and sends the user to the welcome screen.
 */
class SessionCallbacks(
    private val app: Application,
    private val welcomeNavigator: InsetsListener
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

  override fun showRevocationResult(name: String, manualRevocation: Boolean) {
    Toast.makeText(app, name, Toast.LENGTH_LONG).show()
  }
}
