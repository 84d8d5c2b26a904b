package util

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * Widens a from/to date pair to whole days in the device zone: from the start of the first day to
 * the last instant of the last day, so a one-day pair covers that whole day.
 */
fun toDateRange(dates: Pair<Instant, Instant>): Pair<Instant, Instant> {
    val zone = ZoneId.systemDefault()
    val from = dates.first.atZone(zone).truncatedTo(ChronoUnit.DAYS).toInstant()
    val to = dates.second.atZone(zone).truncatedTo(ChronoUnit.DAYS).plusDays(1).minusNanos(1).toInstant()
    return from to to
}
