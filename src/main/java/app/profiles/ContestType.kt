/*
 * Enumerates four contest variants: regular, with rewards, with superlinks and closing rewards.
 */
package app.profiles

enum class ContestType {
    REGULAR, WITH_REWARDS, WITH_SUPERLINKS, CLOSING_REWARDS
}
