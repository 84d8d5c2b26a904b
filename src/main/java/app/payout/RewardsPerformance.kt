/*
 * Pairs a product tag with its summary of sales and reward totals.
 */
package app.payout

import userline.data.ProductTag

data class RewardsPerformance(
    val tag: ProductTag,
    val rewardsSummary: RewardsSummary
)
