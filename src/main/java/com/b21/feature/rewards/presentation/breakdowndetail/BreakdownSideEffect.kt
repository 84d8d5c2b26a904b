/*
 * One-shot effects the presenter asks the view to show, currently only a general error message.
 */
package com.b21.feature.rewards.presentation.breakdowndetail

sealed class BreakdownSideEffect {
    object ShowError: BreakdownSideEffect()
}
