/*
 * Turns an instant into "time ago" text in the system time zone. It checks minutes, hours, days
 * and then weeks, and uses the largest unit that has fully elapsed.
 */
package app.core

import android.content.res.Resources
import com.zenrizo.R
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

object RelativeTimeFormatter {
  fun formatTimeAgo(timestamp: Instant, resources: Resources): String {
    val dateTime = ZonedDateTime.ofInstant(timestamp, ZoneId.systemDefault())
    val now = ZonedDateTime.now()
    // until counts whole units only. For 90 minutes ago, hours are 1 and days 0, so the hours text
    // shows 1. Under a minute, or any future instant, gives the "now" text.
    var diff = dateTime.until(now, ChronoUnit.MINUTES)
    if (diff <= 0) return resources.getString(R.string.time_now)
    diff = dateTime.until(now, ChronoUnit.HOURS)
    if (diff <= 0) return resources.getString(
        R.string.time_minutes_ago, dateTime.until(
            now,
            ChronoUnit.MINUTES
        )
    )
    diff = dateTime.until(now, ChronoUnit.DAYS)
    if (diff <= 0) return resources.getString(
        R.string.time_hours_ago, dateTime.until(
            now,
            ChronoUnit.HOURS
        )
    )
    // From one week on, weeks have no upper bound, so 400 days gives 57 weeks.
    diff = dateTime.until(now, ChronoUnit.WEEKS)
    return if (diff <= 0) resources.getString(
        R.string.time_days_ago, dateTime.until(
            now,
            ChronoUnit.DAYS
        )
    ) else resources.getString(R.string.time_weeks_ago, dateTime.until(now, ChronoUnit.WEEKS))
  }
}
