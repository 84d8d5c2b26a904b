package com.zenrizo.clean.data.recentbrand

import timber.log.Timber as a_2

/**
 * Only logs; brandId is kept just for the message text.
 */
internal class UpdateSuccessLogger(private val brandId: String) : (Unit) -> Unit {
  override fun invoke(unit: Unit) {
    a_2.d(
        "The update for the brand " + brandId + " is successful")
  }
}
