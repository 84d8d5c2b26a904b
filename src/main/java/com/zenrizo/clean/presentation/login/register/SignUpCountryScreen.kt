/*
 * Contract for the country sign-up view: render feature state, open a country picker and emit
 * RegisterEvent wishes.
 */
package com.zenrizo.clean.presentation.login.register

import io.reactivex.ObservableSource
import app.profiles.Country

interface SignUpCountryScreen {
  fun render(state: SignUpCountryFeature.State)
  fun showCountryPicker(country: Country?)
  val wishes: ObservableSource<RegisterEvent>
}
