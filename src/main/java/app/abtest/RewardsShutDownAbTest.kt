/*
 * Blocks the caller until the REWARDS_SHUT_DOWN flag first emits.
 */
package app.abtest

open class RewardsShutDownAbTest(private val abTestRepository: AbTestRepository) {

    open val isRewardsShutDown: Boolean
        get() = abTestRepository.isAbTestActive(AbTest.REWARDS_SHUT_DOWN).blockingFirst()
}
