/*
 * Owner panel operations: a stream of paged Facebook friend results, account selection, one-shot
 * panel observation and name updates wrapped in Result, and a forced refresh.
 */
package app.owner.service

import app.facebook.FacebookFriend
import app.model.Page
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result

interface OwnerPanelService {
    fun observePosts(): Flowable<Result<Throwable, Page<List<FacebookFriend>>>>

    fun selectAccount(accountId:String)
    fun observeOwnerPanel(): Single<Result<Throwable, Unit>>
    fun updateOwnerName(username:String,id:String): Single<Result<Throwable, Unit>>
    fun forceRefresh()
}
