/*
 * Contract for a view that renders feature state, opens a birthday picker and emits registration
 * events.
 */
package com.zenrizo.clean.presentation.login.register

import java.util.Date

interface SignUpAgeGenderScreen {
  fun render(state: BirthdayGenderFeature.State)
  fun showDatePicker(birthday: Date?)
  fun getWishes(): io.reactivex.ObservableSource<RegistrationEvent>
}
