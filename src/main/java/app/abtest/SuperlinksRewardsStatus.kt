/*
 * Maps three AB test flags to a ContestType by blocking on each flag's first value in turn, and
 * separately exposes the live SUPERLINKS stream without blocking.
 */
package app.abtest

import app.profiles.ContestType
import io.reactivex.Observable

open class SuperlinksRewardsStatus(
    private val abTestRepository: AbTestRepository
) {

    open val rewardsStatus: ContestType
        get() {
            val hasSuperlinks = abTestRepository.isAbTestActive(AbTest.SUPERLINKS).blockingFirst()
            val hasRewards =
                abTestRepository.isAbTestActive(AbTest.HAS_REWARDS_ENABLED).blockingFirst()
            val frozenRewards =
                abTestRepository.isAbTestActive(AbTest.REWARDS_FROZEN).blockingFirst()
            // Superlinks outrank rewards, and frozen turns either one into CLOSING_REWARDS; e.g.
            // superlinks off, rewards on and frozen on gives CLOSING_REWARDS, while all three off
            // gives REGULAR.
            return when {
                hasSuperlinks && !frozenRewards -> ContestType.WITH_SUPERLINKS
                hasSuperlinks && frozenRewards -> ContestType.CLOSING_REWARDS
                hasRewards && !frozenRewards -> ContestType.WITH_REWARDS
                hasRewards && frozenRewards -> ContestType.CLOSING_REWARDS
                else -> ContestType.REGULAR
            }
        }

    open fun observeSuperlinks(): Observable<Boolean> =
        abTestRepository.isAbTestActive(AbTest.SUPERLINKS)
}
