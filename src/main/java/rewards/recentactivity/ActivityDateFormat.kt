package rewards.recentactivity

import android.content.res.Resources
import com.zenrizo.R.string as ResourceStrings
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.ZonedDateTime as s_2

/**
 * Whole days are truncated: 30 hours ago gives 1 and reads "yesterday", while 20 hours ago gives 0
 * and shows the date.
 */
fun Instant.formatActivityDate(resources: Resources): String {
    // A gap of exactly one whole day to now reads as "yesterday"
    return if (until(Instant.now(), ChronoUnit.DAYS) == 1L) {
        resources.getString(ResourceStrings.activityYesterday)
    } else {
        s_2.ofInstant(this, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd MMMM"))
    }
}
