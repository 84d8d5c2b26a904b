/*
 * Turns a Unit response body into a null Void result.
 */
package com.zenrizo.clean.data.user.api

internal object NullResultMapper : Function1<Unit, Void?> {
    override fun invoke(it: Unit): Void? {
        return null
    }
}
