/*
 * Holds one required image URL string under the JSON key "small".
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushImage(val small: String)
