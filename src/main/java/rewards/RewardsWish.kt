/*
 * Declares no subtypes, so no wish value can be created.
 */
package rewards

sealed class RewardsWish
