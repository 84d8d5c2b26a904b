/*
 * Holds a b1_2 that defaults to a new instance; a() wraps featureFlags.b() in a new state.
 */
package com.bugsnag.android

internal data class FeatureFlagState(
    val featureFlags: b1_2 = b1_2()
) : f_2() {
    fun a() = FeatureFlagState(featureFlags.b())
}
