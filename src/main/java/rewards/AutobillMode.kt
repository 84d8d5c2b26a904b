/*
 * Withdraw button modes chosen by RewardsActionProcessor from rewards and billing info.
 */
package rewards

enum class AutobillMode {
    DISABLED,
    AUTOBILL,
    PAYMENT_DETAILS
}
