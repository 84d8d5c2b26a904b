package app.abtest

/**
 * Names of possible AB Tests
 */
enum class AbTest {
    /**
     * Each entry is a key for saving and querying flags in AbTestRepository.
     */
    SUPERLINKS,
    HAS_REWARDS_ENABLED,
    NEW_REWARDS_DASHBOARD,
    ADS_IN_FEED,
    EDITORIAL,
    POST_CELL,
    TAG_IMPROVEMENT,
    REWARDS_FROZEN,
    REWARDS_SHUT_DOWN
}
