/*
 * Wraps the REST calls for account manager messages. It composes each Retrofit response through
 * NetTransformer into a Result that holds a Throwable on its failure side.
 */
package com.b21.core.accountmanager.data

import app.domain.chat.Message
import com.zenrizo.clean.data.base.NetTransformer
import result.Result
import io.reactivex.Single

open class AccountManagerApiRepository(
    private val accountManagerRestApi: AccountManagerRestApi
) {

    open fun getLandeRia(onlySeen: Boolean): Single<Result<Throwable, List<Message>>> {
        // When onlySeen is true it sends seen=1, and when false it sends seen=0.
        return accountManagerRestApi
            .getAccountManagerMessages(if (onlySeen) 1 else 0)
            .compose(NetTransformer.retrofitResponseToEitherTransformer())
    }

    open fun markMessagesAsSeen(): Single<Result<Throwable, Unit>> {
        return accountManagerRestApi
            .markMessagesSeen()
            .compose(NetTransformer.netEitherUnit())
    }
}
