package app.rewards.model

/** How the rewards sales are grouped: per day, week or month, or per tag. */
enum class AggregateBy {
    DAY, WEEK, MONTH, TAG_ID
}
