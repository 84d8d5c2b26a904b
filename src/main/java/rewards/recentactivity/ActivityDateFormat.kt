package rewards.recentactivity

import android.content.res.Resources
import com.zenrizo.R
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.ZonedDateTime

/**
 * Whole days are truncated: 30 hours ago gives 1 and reads "yesterday", while 20 hours ago gives 0
 * and shows the date.
 */
fun Instant.formatActivityDate(resources: Resources): String {
    // A gap of exactly one whole day to now reads as "yesterday"
    return if (until(Instant.now(), ChronoUnit.DAYS) == 1L) {
        resources.getString(R.string.activityYesterday)
    } else {
        ZonedDateTime.ofInstant(this, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd MMMM"))
    }
}
