/*
 * Emits error news only when the effect is an error effect; the action and state are ignored, and
 * every other case yields null.
 */
package feature.breakdown

class BreakdownNewsFunction : (BreakdownAction?, BreakdownDetailsEffect?, BreakdownState) -> BreakdownNews? {
    override fun invoke(action: BreakdownAction?, effect: BreakdownDetailsEffect?, state: BreakdownState): BreakdownNews? {
        return when (effect) {
            is BreakdownDetailsEffect.ErrorEffect -> BreakdownNews.ShowErrorNews
            else -> null
        }
    }
}
