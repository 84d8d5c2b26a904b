/*
 * Lists the registration screen's user actions as a closed set: gender and birthday choices with
 * their values, plus next, continue and back clicks.
 */
package com.zenrizo.clean.presentation.login.register

import app.profiles.Gender
import java.util.Date

sealed class RegistrationEvent {
    data class GenderSelected(val gender: Gender) : RegistrationEvent()
    data class BirthdaySelected(val birthday: Date) : RegistrationEvent()
    object NextClickedEvent : RegistrationEvent()
    object ContinueClickedEvent : RegistrationEvent()
    object BackClickedEvent : RegistrationEvent()
}
