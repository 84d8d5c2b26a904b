package com.zenrizo.clean.presentation.login.forgotpassword

/** What the forgot-password screen asks of its feature. */
sealed class ForgotPasswordWish {
  data class Recover(val username: String) : ForgotPasswordWish()
  data class UsernameChanged(val username: String) : ForgotPasswordWish()
}
