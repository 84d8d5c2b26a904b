/*
 * Discards the Unit body of the Facebook unlink call, yielding null.
 */
package com.zenrizo.clean.data.user.api

internal object UnLinkFacebookNullMapper : Function1<Unit, Void?> {
    override fun invoke(it: Unit): Void? {
        return null
    }
}
