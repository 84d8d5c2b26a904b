package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

/**
 * Callback without arguments or result
 */
internal typealias OptionalAction = () -> Unit

/**
 * Callback that does nothing
 */
internal val NoOpAction: OptionalAction = {}
