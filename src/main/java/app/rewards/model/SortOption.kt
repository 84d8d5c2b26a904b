package app.rewards.model

/** The order of the superlinks rewards list. */
enum class SortOption {
    DATE, ACTIVITY, ESTIMATED_REWARDS
}
