/*
 * Carries the code and message of an error body returned when setting payment information.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPaymentInformationError(
        internal val code: String,
        internal val message: String
    )
