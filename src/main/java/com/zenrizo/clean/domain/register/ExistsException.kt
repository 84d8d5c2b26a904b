/*
 * Plain exception with no message or cause, recognised by its type alone.
 */
package com.zenrizo.clean.domain.register

class ExistsException : Exception()
