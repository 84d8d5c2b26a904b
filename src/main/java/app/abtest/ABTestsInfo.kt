/*
 * Holds one on/off flag per AB test for a user; the no-argument constructor builds the same value
 * with every flag false.
 */
package app.abtest

data class ABTestsInfo(
    val hasRewardsEnabled: Boolean,
    val superlinks: Boolean,
    val adsInFeed: Boolean,
    val newRewards: Boolean,
    val editorial: Boolean,
    val postCell: Boolean,
    val tagImprovement: Boolean,
    val rewardsFrozen: Boolean,
    val rewardsShutDown: Boolean
) {
    /**
     * For example, ABTestsInfo() equals a primary-constructor call with nine false arguments.
     */
    constructor() : this(
        hasRewardsEnabled = false,
        superlinks = false,
        adsInFeed = false,
        newRewards = false,
        editorial = false,
        postCell = false,
        tagImprovement = false,
        rewardsFrozen = false,
        rewardsShutDown = false
    )
}
