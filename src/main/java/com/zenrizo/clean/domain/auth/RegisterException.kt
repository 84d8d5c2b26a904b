/*
 * Registration failures. Default carries a message or a cause, and
 * FacebookAccountAlreadyRegistered is a singleton with no message that a when over this sealed
 * type can match.
 */
package com.zenrizo.clean.domain.auth

sealed class RegisterException : Exception {

  private constructor(message: String) : super(message)
  private constructor(ex: Throwable) : super(ex)
  private constructor() : super()

  class Default : RegisterException {
    constructor(message: String) : super(message)
    constructor(ex: Throwable) : super(ex)
  }

  object FacebookAccountAlreadyRegistered : RegisterException()

}
