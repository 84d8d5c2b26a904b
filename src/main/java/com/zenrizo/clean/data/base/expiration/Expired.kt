/*
 * Contract for objects that report whether they have expired.
 */
package com.zenrizo.clean.data.base.expiration

interface Expired {
    fun hasExpired(): Boolean
}
