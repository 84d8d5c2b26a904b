package app.rewards.model

/** How the rewards sales are grouped: per day, week or month, or per tag. */
enum class AggregateBy {
    DAY, WEEK, MONTH, TAG_ID
}

/** How many periods of this size the rewards chart asks for. */
fun AggregateBy.mapTo(): Int = when (this) {
    AggregateBy.DAY -> 7
    AggregateBy.WEEK -> 4
    AggregateBy.MONTH -> 6
    AggregateBy.TAG_ID -> error("Invalid parameter TAG_ID")
}

/** The weeks that the chart spans when aggregated by week. */
fun AggregateBy.weekCount(): Int = mapTo()
