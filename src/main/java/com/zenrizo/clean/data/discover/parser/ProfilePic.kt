/*
 * Holds a profile picture's small, medium and large strings, parsed through a generated Moshi
 * adapter.
 */
package com.zenrizo.clean.data.discover.parser

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfilePic(val small: String, val medium: String, val large: String)
