package com.zenrizo.clean.data.base.expiration

import org.threeten.bp.Instant as d_2
import org.threeten.bp.temporal.TemporalUnit as l_2

/**
 * Evaluates hasExpired against d_2.R() on every call, so the result can change between calls.
 */
open class ExpirationTimer(private val expiration: d_2) : Expired {

    override fun hasExpired(): Boolean {
        return expiration.isBefore(d_2.now())
    }

    open class Factory {

        /**
         * The expiration value is computed once, when create runs, from d_2.R(), timeAmount and
         * temporalUnit.
         */
        open fun create(timeAmount: Long, temporalUnit: l_2): ExpirationTimer {
            val expirationDate = d_2.now().plus(timeAmount, temporalUnit)
            return ExpirationTimer(expirationDate)
        }
    }
}
