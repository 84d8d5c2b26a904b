package com.b21.feature.registerlogin.data

import com.squareup.moshi.JsonClass
import com.zenrizo.clean.data.base.ToDomain
import signup.RegisteredUser

/** The API's answer to a registration: the new account's id. */
@JsonClass(generateAdapter = true)
data class RegisterApi(val id: String) : ToDomain<RegisteredUser> {
    override fun toDomain() = RegisteredUser(id)
}
