/*
 * Sign-in failures as a sealed type. Private constructors limit subclasses to the nested ones, so
 * a when can cover Default and all four singleton objects.
 */
package com.zenrizo.clean.domain.auth

sealed class SignInException : Exception {

  private constructor(message: String) : super(message)
  private constructor(ex: Throwable) : super(ex)
  private constructor() : super()

  class Default : SignInException {
    constructor(message: String) : super(message)
    constructor(ex: Throwable) : super(ex)
  }

  object InvalidCredentials : SignInException()
  object ExceedAttempts : SignInException()
  object FacebookAccountNotRegistered : SignInException()
  object InstagramNotLinked : SignInException()
}
