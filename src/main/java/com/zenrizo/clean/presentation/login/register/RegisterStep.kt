/*
 * Defines the steps a registration can emit as wishes: an idle step, a start from email
 * credentials or a Facebook token, each carrying policy and marketing consent flags, and one-field
 * results for name, country, age and gender, and user name.
 */
package com.zenrizo.clean.presentation.login.register

import app.profiles.Country
import app.profiles.Gender
import java.util.Date

sealed class RegisterStep {

    object Idle : RegisterStep()

    data class EmailRegisterStarted(
        val email: String,
        val password: String,
        val isPolicyAccepted: Boolean,
        val isMarketingAccepted: Boolean
    ) : RegisterStep()

    data class FacebookRegisterStarted(
        val token: String,
        val isPolicyAccepted: Boolean,
        val isMarketingAccepted: Boolean
    ) : RegisterStep()

    data class NameFinished(val name: String) : RegisterStep()

    data class CountryFinished(val country: Country) : RegisterStep()

    /**
     * Gender may be null here, but a birthday is always required.
     */
    data class AgeGenderFinished(val gender: Gender?, val birthday: Date) : RegisterStep()

    data class UserNameFinished(val userName: String) : RegisterStep()
}
