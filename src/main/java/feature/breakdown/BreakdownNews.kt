/*
 * One-off events for the screen; only errors raise one.
 */
package feature.breakdown

sealed class BreakdownNews {
    object ShowErrorNews : BreakdownNews()
}
