/*
 * Blocks the caller until REWARDS_FROZEN first emits a value.
 */
package app.abtest

open class RewardsFrozenAbTest(private val abTestRepository: AbTestRepository) {

    open val isRewardsFrozen: Boolean
        get() = abTestRepository.isAbTestActive(AbTest.REWARDS_FROZEN).blockingFirst()
}
