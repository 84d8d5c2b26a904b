/*
 * LoadAction just loads. RefreshAction produces the same stream preceded by a Loading effect.
 */
package rewards

sealed class RewardsAction {
    object LoadAction : RewardsAction()
    class RefreshAction protected constructor() : RewardsAction()
}
