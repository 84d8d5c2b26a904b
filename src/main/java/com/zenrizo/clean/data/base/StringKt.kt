/*
 * Parses this string as a date with formatter and returns the Instant of that day's midnight in
 * the system default zone. Unparseable input throws.
 */
package com.zenrizo.clean.data.base

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

fun String.toTruncatedByDayInstant(formatter: DateTimeFormatter): Instant =
    LocalDate.parse(this, formatter).atTime(LocalTime.MIDNIGHT).atZone(ZoneId.systemDefault()).let { zonedStart ->
        Instant.from(zonedStart)
    }
