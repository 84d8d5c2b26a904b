/*
 * JSON request body of platform, device token and optional device UUID, serialized with Moshi.
 */
package com.zenrizo.clean.data.auth.parser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
{
 platform: "gcm",
 device_token: token,
 device_uuid: uuid
}
 */
@JsonClass(generateAdapter = true)
data class RegisterForNotificationsRequest(
   val platform: String,
   @Json(name = "device_token") val deviceToken: String,
   @Json(name = "device_uuid") val uuid: String?
) {
   /**
    * Fills platform with "gcm" and leaves uuid null.
    */
   constructor(deviceToken: String) : this("gcm", deviceToken, null)
}
