/*
 * Instant helpers that format a time relative to now or by pattern, shift it by months and snap it
 * to period boundaries, all in the system default zone. Each top-level twin marked with @JvmName
 * gives Java callers a static function that takes the Instant as a parameter.
 */
package app.extensions

import app.rewards.model.AggregateBy
import android.content.res.Resources
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit
import com.zenrizo.R

fun Instant.formatRelativeTime(resources: Resources): String {
  val postTime = ZonedDateTime.ofInstant(this, ZoneId.systemDefault())
  // Future times are clamped to zero, so they show as 0 seconds rather than a negative count.
  val difference = Duration.between(postTime, ZonedDateTime.now()).coerceAtLeast(Duration.ZERO)

  return when {
    difference < Duration.ofMinutes(1) -> {
      // The count is passed twice: once to pick the plural form, once as the format argument.
      resources.getQuantityString(R.plurals.seconds, difference.seconds.toInt(), difference.seconds.toInt())
    }
    difference < Duration.ofHours(1) -> {
      resources.getQuantityString(R.plurals.minutes, difference.toMinutes().toInt(), difference.toMinutes().toInt())
    }
    difference < Duration.ofDays(1) -> {
      resources.getQuantityString(R.plurals.hours, difference.toHours().toInt(), difference.toHours().toInt())
    }
    // Under a week shows whole days, so 3 days 20 hours gives 3; anything older shows a medium
    // localized date.
    difference < Duration.ofDays(7) -> {
      resources.getQuantityString(R.plurals.days, difference.toDays().toInt(), difference.toDays().toInt())
    }
    else -> postTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
  }
}

/**
 * Letters follow DateTimeFormatter.ofPattern; an invalid pattern throws IllegalArgumentException.
 */
fun Instant.formatWithPattern(pattern: String): String =
  ZonedDateTime.ofInstant(this, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern))

@JvmName("formatWithPatternOf")
fun formatWithPattern(date: Instant, pattern: String): String = date.formatWithPattern(pattern)

/**
 * Shifts by calendar months in the local zone; a day of month past the end of the target month is
 * clamped to its last day.
 */
fun Instant.addUnits(number: Int): Instant {
  return ZonedDateTime.ofInstant(this, ZoneId.systemDefault()).plusMonths(number.toLong()).toInstant()
}

fun Instant.subtractUnits(number: Int): Instant {
  return ZonedDateTime.ofInstant(this, ZoneId.systemDefault()).minusMonths(number.toLong()).toInstant()
}


/**
 * TAG_ID is not a time period and throws IllegalStateException.
 */
fun Instant.startOfPeriod(aggregateByQuery: AggregateBy): Instant = when (aggregateByQuery) {
  AggregateBy.TAG_ID -> error("Invalid parameter TAG_ID")
  AggregateBy.DAY -> this
  // Moves forward to Sunday of the same ISO week (Monday is 1), keeping the time of day; Wednesday
  // (3) gets 4 days added.
  AggregateBy.WEEK -> plus((7 - atZone(ZoneId.systemDefault()).dayOfWeek.value).toLong(), ChronoUnit.DAYS)
  // Gives the last day of the current month at the same time of day.
  AggregateBy.MONTH -> atZone(ZoneId.systemDefault()).withDayOfMonth(1).plusMonths(1).minusDays(1).toInstant()
}

/**
 * Only the day of month is reset; the time of day is kept.
 */
fun Instant.startOfMonth(): Instant = atZone(ZoneId.systemDefault()).withDayOfMonth(1).toInstant()

@JvmName("startOfMonthOf")
fun startOfMonth(date: Instant): Instant = date.startOfMonth()

@JvmName("startOfPeriodOf")
fun startOfPeriod(date: Instant, aggregateByQuery: AggregateBy): Instant = date.startOfPeriod(aggregateByQuery)

/**
 * Subtracts exactly 24 hours, not one local calendar day, so across a DST change the wall-clock
 * time shifts.
 */
fun Instant.yesterday(): Instant = minus(1, ChronoUnit.DAYS)

@JvmName("yesterdayOf")
fun yesterday(now: Instant): Instant = now.yesterday()
