/*
 * Failures from requesting rewards: Default carries a message or a cause, and the single
 * TooYoungException instance marks the too-young case.
 */
package com.b21.feature.rewards.data.exceptions

sealed class RequestRewardsException : Exception {
    private constructor(message: String) : super(message)
    private constructor(ex: Throwable) : super(ex)
    private constructor() : super()

    class Default : RequestRewardsException {
        constructor(message: String) : super(message)
        constructor(ex: Throwable) : super(ex)
    }

    object TooYoungException : RequestRewardsException()
}
