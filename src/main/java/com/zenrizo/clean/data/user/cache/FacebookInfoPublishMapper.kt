package com.zenrizo.clean.data.user.cache

import app.model.Response
import app.user.settings.FacebookInfo
import io.reactivex.Flowable
import org.reactivestreams.Publisher

// Takes the current info, requests a refresh, then continues with the values that follow it.
internal class FacebookInfoPublishMapper(
    private val repository: SelfUserRepository
) :
    Function1<Flowable<Response<FacebookInfo, Boolean>>, Publisher<Response<FacebookInfo, Boolean>>> {
    override fun invoke(published: Flowable<Response<FacebookInfo, Boolean>>): Publisher<Response<FacebookInfo, Boolean>> {
        // Both branches share the one published subscription. The refresh fires on the first value
        // only, and concatWith then continues with the later values.
        return published.take(1).doOnNext(FacebookInfoRefresher(repository)).concatWith(published)
    }


}
