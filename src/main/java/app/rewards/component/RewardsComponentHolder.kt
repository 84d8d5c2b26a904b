/*
 * Exposes a RewardsActivityComponent through whatever class implements it.
 */
package app.rewards.component

interface RewardsComponentHolder {

    val rewardsComponent: RewardsActivityComponent
}
