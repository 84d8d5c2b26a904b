/*
 * Logs at debug level how many stale rows the hourly refresh found and tried to update.
 */
package com.zenrizo.clean.data.recentbrand

import timber.log.Timber

internal object UpdatedRecordCountLogger : (Int) -> Unit {
  override fun invoke(integer: Int) {
    Timber.d("The update of the jalteRex table is successful. Tried to update "
            + integer
            + " records")
  }
}
