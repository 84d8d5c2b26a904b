/*
 * Turns any throwable from the email check into a left Result, unchanged.
 */
package com.zenrizo.clean.data.system

import result.Eithers
import result.Result

internal object EmailErrorWrapper : (Throwable) -> Result<Throwable, Unit> {
  override fun invoke(throwable: Throwable): Result<Throwable, Unit> {
    return Eithers.left(throwable)
  }
}
