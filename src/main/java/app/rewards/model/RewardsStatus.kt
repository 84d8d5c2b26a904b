package app.rewards.model

/** Rewards already confirmed, or still on hold. */
enum class RewardsStatus {
    CONFIRMED, ON_HOLD
}
