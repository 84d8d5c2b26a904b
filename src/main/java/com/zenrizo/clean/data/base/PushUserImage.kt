/*
 * Image model with one nullable field, read and written by PushUserImageJsonAdapter.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushUserImage(val small: String?)
