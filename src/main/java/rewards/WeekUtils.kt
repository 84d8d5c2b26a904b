package rewards

import app.rewards.model.AggregateBy
import app.rewards.model.weekCount
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

// Steps back to the Monday of the given day's week, then further back by the weeks of the aggregation span.
fun startOfWeek(yesterday: Instant): Instant {
    // The day of week is taken in the device zone. For example, Thursday (value 4) steps back 3
    // days.
    val dayOfWeek = yesterday.atZone(ZoneId.systemDefault()).dayOfWeek
    return yesterday
        .minus((dayOfWeek.value - 1).toLong(), ChronoUnit.DAYS)
        .minus(7L * (AggregateBy.WEEK.weekCount() - 1), ChronoUnit.DAYS)
}
