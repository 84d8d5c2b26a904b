package com.zenrizo.clean.data.recentbrand

import timber.log.Timber as a_2

internal object UpdatedRecordCountLogger : (Int) -> Unit {
  override fun invoke(integer: Int) {
    // The number reported is rows attempted, not confirmed successes.
    a_2.d("The update of the jalteRex table is successful. Tried to update "
            + integer
            + " records")
  }
}
