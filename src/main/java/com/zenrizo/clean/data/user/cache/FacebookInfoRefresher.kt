/*
 * Acts as a doOnNext callback on a Facebook info stream. Each response that passes asks the self
 * UserRepository to refresh its Facebook info, and the response value itself is ignored.
 */
package com.zenrizo.clean.data.user.cache

import app.model.Response
import app.user.settings.FacebookInfo

internal class FacebookInfoRefresher(
    private val repository: SelfUserRepository
) : Function1<Response<FacebookInfo, Boolean>, Unit> {
    override fun invoke(response: Response<FacebookInfo, Boolean>) {
        return onFacebookInfoLoaded(response)
    }

    fun onFacebookInfoLoaded(response: Response<FacebookInfo, Boolean>) {
        repository.selfRepository.refreshFacebookInfo()

    }
}
