/*
 * Parses a datetime string with exactly six fractional digits, read as CET, into an Instant by
 * appending three zeros to make nanoseconds.
 */
@file:JvmName("DateTimeExtKt")

package com.zenrizo.clean.data.base

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

fun String.string2Instant(): Instant {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.nnnnnnnnn").withZone(ZoneId.of("CET"))
    return ZonedDateTime.from(formatter.parse(this + "000")).toInstant()
}
