package com.zenrizo.clean.data.base.expiration

import org.threeten.bp.Instant
import org.threeten.bp.temporal.TemporalUnit

/**
 * Evaluates hasExpired against Instant.now() on every call, so the result can change between calls.
 */
open class ExpirationTimer(private val expiration: Instant) : Expired {

    override fun hasExpired(): Boolean {
        return expiration.isBefore(Instant.now())
    }

    open class Factory {

        /**
         * The expiration value is computed once, when create runs, from Instant.now(), timeAmount
         * and temporalUnit.
         */
        open fun create(timeAmount: Long, temporalUnit: TemporalUnit): ExpirationTimer {
            val expirationDate = Instant.now().plus(timeAmount, temporalUnit)
            return ExpirationTimer(expirationDate)
        }
    }
}
