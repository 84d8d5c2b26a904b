/*
 * Holds the id of a closet attached to an in-app notification.
 */
package com.zenrizo.clean.data.inappnotification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppNotificationClosetApi(
    val id: String
)
