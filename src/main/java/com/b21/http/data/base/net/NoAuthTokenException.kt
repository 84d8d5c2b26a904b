/*
 * Defines an IllegalStateException subtype that only passes its message to the parent.
 */
package com.b21.http.data.base.net

class NoAuthTokenException(s: String): IllegalStateException(s)
