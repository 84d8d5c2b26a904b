/*
 * Pairs a post with its breakdown of confirmed and on-hold balances.
 */
package app.payout

import userline.data.Post

data class NewRewardsPerformance(
    val post: Post,
    val breakdownAmounts: NewRewardsSummary
)
