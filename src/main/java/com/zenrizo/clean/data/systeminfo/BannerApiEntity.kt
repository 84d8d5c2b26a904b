/*
 * Holds a banner's title, body and image as non-null strings.
 */
package com.zenrizo.clean.data.systeminfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BannerApiEntity(
        val title: String,
        val body: String,
        val image: String
)
