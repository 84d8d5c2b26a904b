/*
 * Moshi-generated JSON model holding one optional image URL, small.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushUserImage(val small: String?)
