package app.rewards.model

/** Which rewards the dashboard shows: all, the in-app ones or the superlinks ones. */
enum class RewardsTab {
    ALL, IN_APP, SUPERLINKS
}
