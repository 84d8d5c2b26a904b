/*
 * User actions on the sign-up country step, which the view emits as wishes.
 */
package com.zenrizo.clean.presentation.login.register

import app.profiles.Country

sealed class RegisterEvent {
  data class CountrySelected(val country: Country) : RegisterEvent()
  object CountryClicked : RegisterEvent()
  object NextClicked : RegisterEvent()
  object BackClicked : RegisterEvent()
}
