/*
 * Moshi model of a posted notification item: required id and image, plus an optional owner read
 * into fromUser.
 */
package com.zenrizo.clean.data.inappnotification

import com.zenrizo.clean.data.pushnotification.FromUser
import com.zenrizo.clean.data.pushnotification.PushImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppNotificationPostApi(
        val id: String,
        @Json(name = "owner")
        val fromUser: FromUser?,
        val image: PushImage
)
