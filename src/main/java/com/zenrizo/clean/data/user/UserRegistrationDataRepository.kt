/*
 * Implements AuthRepository by forwarding registration calls to RegisterRepository. Arguments pass
 * in the same order, and gender is the only value converted before it is sent.
 */
package com.zenrizo.clean.data.user

import app.profiles.AuthRepository
import app.profiles.Country
import app.profiles.Gender
import com.zenrizo.clean.data.base.toData
import registration2.RegisterRepository
import java.util.Date

class UserRegistrationDataRepository(val apiRepository: RegisterRepository) : AuthRepository {

    /**
     * All nine values pass through unchanged except gender, which toData maps to its data form.
     * country and birthDay stay domain types here.
     */
    override fun register(userName: String,
                          password: String,
                          email: String,
                          fullName: String,
                          gender: Gender,
                          country: Country,
                          birthDay: Date,
                          isPolicyAccepted: Boolean,
                          isMarketingAccepted: Boolean) =
            apiRepository.registerUser(
                    userName,
                    password,
                    email,
                    fullName,
                    gender.toData(),
                    country,
                    birthDay,
                    isPolicyAccepted,
                    isMarketingAccepted)

    /**
     * Facebook sign-up takes a token in place of password, email, full name and gender. It
     * forwards the remaining values as they are, and gender is never involved on this path.
     */
    override fun registerWithFacebook(token: String,
                                      userName: String,
                                      country: Country,
                                      birthDay: Date,
                                      isPolicyAccepted: Boolean,
                                      isMarketingAccepted: Boolean) =
            apiRepository.registerWithFacebook(
                    token,
                    userName,
                    country,
                    birthDay,
                    isPolicyAccepted,
                    isMarketingAccepted)
}
