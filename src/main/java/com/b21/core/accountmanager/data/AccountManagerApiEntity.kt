/*
 * Holds the account manager's contact data as read from the API and turns it into a ContactInfo
 * for the domain layer.
 */
package com.b21.core.accountmanager.data

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.domain.contacts.ContactInfo

@JsonClass(generateAdapter = true)
data class AccountManagerApiEntity(
    val name: String,
    @Json(name = "phone_number")
    val phoneNumber: String,
    @Json(name = "profile_pic")
    val profilePicture: AccountManagerProfilePicture?
) : ToDomain<ContactInfo> {

    /**
     * A missing profile picture gives a null image value.
     */
    override fun toDomain(): ContactInfo =
        ContactInfo(
            name,
            phoneNumber,
            profilePicture?.medium
        )
}
