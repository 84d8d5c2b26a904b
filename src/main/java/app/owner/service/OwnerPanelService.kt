package app.owner.service

import app.facebook.FacebookFriend
import app.model.Page
import io.reactivex.Flowable
import io.reactivex.Single as v_2
import result.Result as a_2

interface OwnerPanelService {
    fun observePosts(): Flowable<a_2<Throwable, Page<List<FacebookFriend>>>>

    fun selectAccount(accountId:String)
    fun observeOwnerPanel(): v_2<a_2<Throwable, Unit>>
    /**
     * Username comes first, then id; both are Strings, so a swapped call still compiles.
     */
    fun updateOwnerName(username:String,id:String): v_2<a_2<Throwable, Unit>>
    fun forceRefresh()
}
