/*
 * Converts ISO date strings to threeten LocalDate via LocalDate.parse, and writes dates back
 * through toString.
 */
package com.zenrizo.clean.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate

class LocalDateAdapter {
    @FromJson
    fun fromJson(string: String): LocalDate = LocalDate.parse(string)

    @ToJson
    fun toJson(value: LocalDate) = "$value"
}
