/*
 * Error handler that rethrows any stream error wrapped in RuntimeException.
 */
package com.b21.feature.filterpost.presentation.filterposts

import io.reactivex.functions.Consumer

object ErrorRethrower :
  Consumer<Throwable> {
  override fun accept(t: Throwable) {
    throw RuntimeException(t)
  }
}
