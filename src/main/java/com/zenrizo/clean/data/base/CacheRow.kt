/*
 * Pairs a cached item with an Expired policy that decides whether it is stale.
 */
package com.zenrizo.clean.data.base

import com.zenrizo.clean.data.base.expiration.Expired

data class CacheRow<out T>(val item: T, val expiration: Expired) {
   fun hasExpired() = expiration.hasExpired()
}
