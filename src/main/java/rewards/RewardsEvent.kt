/*
 * One-off rewards screen events carried as singletons with no data.
 */
package rewards

sealed class RewardsEvent {
    object BackEvent : RewardsEvent()
    object WithdrawEvent : RewardsEvent()
    object HelpEvent : RewardsEvent()
    object DismissEvent : RewardsEvent()
}
