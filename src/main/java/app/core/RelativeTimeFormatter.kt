package app.core

import android.content.res.Resources
import com.zenrizo.R.string as StringIds
import org.threeten.bp.Instant as d_2
import org.threeten.bp.ZoneId as p_2
import org.threeten.bp.ZonedDateTime as s_2
import org.threeten.bp.temporal.ChronoUnit as b_2

object RelativeTimeFormatter {
  /**
   * The checks run from the smallest unit up. A count of zero or less in one unit sends the result
   * back to the count in the unit before it.
   */
  fun formatTimeAgo(timestamp: d_2, resources: Resources): String {
    val dateTime = s_2.ofInstant(timestamp, p_2.systemDefault())
    val now = s_2.now()
    var diff = dateTime.until(now, b_2.MINUTES)
    if (diff <= 0) return resources.getString(StringIds.time_now)
    diff = dateTime.until(now, b_2.HOURS)
    if (diff <= 0) return resources.getString(
        StringIds.time_minutes_ago, dateTime.until(
            now,
            b_2.MINUTES
        )
    )
    diff = dateTime.until(now, b_2.DAYS)
    if (diff <= 0) return resources.getString(
        StringIds.time_hours_ago, dateTime.until(
            now,
            b_2.HOURS
        )
    )
    diff = dateTime.until(now, b_2.WEEKS)
    // Weeks is the largest unit, so any older timestamp is reported in weeks.
    return if (diff <= 0) resources.getString(
        StringIds.time_days_ago, dateTime.until(
            now,
            b_2.DAYS
        )
    ) else resources.getString(StringIds.time_weeks_ago, dateTime.until(now, b_2.WEEKS))
  }
}
