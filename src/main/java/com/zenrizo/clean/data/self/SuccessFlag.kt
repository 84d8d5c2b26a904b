/*
 * A predicate that is true for a successful result. me() uses it with takeUntil to stop after the
 * first success.
 */
package com.zenrizo.clean.data.self

import result.Result

class SuccessFlag : (Result<RuntimeException, String>) -> Boolean {

  companion object {
    val instance: (Result<RuntimeException, String>) -> Boolean = SuccessFlag()
  }

  override fun invoke(it: Result<RuntimeException, String>): Boolean = it.isSuccess
}
