package com.b21.feature.welcome

import base.BaseActivity
import com.zenrizo.clean.presentation.login.register.RegistrationActivity
import com.zenrizo.clean.presentation.login.signin.SignInActivity
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity

/**
 * Where the welcome tutorial leads: sign in (with the remembered user when there is one), sign up,
 * or away from the tutorial.
 */
open class WelcomeNavigator(private val activity: BaseActivity) {

    open fun openLogin() {
        activity.startActivity(SignInActivity.createIntent(activity))
    }

    open fun openLoginWithUsername() {
        activity.startActivity(SignInUserDataActivity.createIntent(activity))
    }

    open fun openSignUp() {
        activity.startActivity(RegistrationActivity.createIntent(activity))
    }

    open fun finish() {
        activity.finish()
    }
}
