/*
 * Wraps a stored user id string in a success result. It never produces a failure.
 */
package com.zenrizo.clean.data.self

import result.Eithers
import result.Result

class MeResult : (String) -> Result<Throwable, String> {

  companion object {
    val instance: (String) -> Result<Throwable, String> = MeResult()
  }

  override fun invoke(it: String): Result<Throwable, String> =
      Eithers.success(it)

}
