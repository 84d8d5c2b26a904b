/*
 * Logs a debug line naming the brand once its fetch and callback succeed.
 */
package com.zenrizo.clean.data.recentbrand

import timber.log.Timber

internal class UpdateSuccessLogger(private val brandId: String) : (Unit) -> Unit {
  override fun invoke(unit: Unit) {
    Timber.d(
        "The update for the brand " + brandId + " is successful")
  }
}
