/*
 * Sealed set of password-recovery failures. Default wraps a message or a cause, and three
 * singleton objects stand for specific account states and carry no message.
 */
package com.zenrizo.clean.domain.auth

sealed class RecoverPasswordException : Exception {

  private constructor(message: String) : super(message)
  private constructor(ex: Throwable) : super(ex)
  private constructor() : super()

  class Default : RecoverPasswordException {
    constructor(message: String) : super(message)
    constructor(ex: Throwable) : super(ex)
  }
  object UsernameNotRegistered : RecoverPasswordException()
  object UserRegisteredWithInstagram : RecoverPasswordException()
  object UserRegisteredWithFacebook : RecoverPasswordException()
}
