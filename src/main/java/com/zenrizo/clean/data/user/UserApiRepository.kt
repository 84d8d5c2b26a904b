/*
 * Wraps the user REST API and turns each Retrofit call into a stream shaped for the domain by
 * composing a NetTransformer onto it. List calls use the response transformer, and body-less
 * actions use its Unit variant. profile, deleteUser and report use either-style transformers
 * instead.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.domain.user.ProfileException

open class UserApiRepository(private val api: UserRestApi) {

    open fun discoverUsers() =
        api.discoverUsers().compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

    /**
     * Same as discoverUsers, but requests the given url.
     */
    open fun discoverUsersUrl(url: String) =
        api.discoverUsers(url).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

    open fun followers(username: String) =
        api.getFollowers(username).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

    open fun following(username: String) =
        api.getFollowing(username).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

    open fun followsUrl(url: String) =
        api.getFollowListPaginate(url).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

    open fun suggested(username: String) =
        api.getSuggested(username).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

    /**
     * Calls profile with the literal username "self", so it shares profile's error mapping.
     */
    open fun self() =
        profile("self")

    open fun profile(username: String) =
        api.profile(username)
                .compose(NetTransformer.netEitherCustomError(
                        { ProfileException.Default(it) },
                        { code, _ ->
                            if (code == 404) ProfileException.ProfileDoesNotExist
                            else ProfileException.Default("Unhandled http code $code")
                        },
                        { response: ProfileV2 -> response.toDomain() }))

    /**
     * true calls followUser and false calls unfollowUser. Both results pass through the same Unit
     * transformer.
     */
    open fun follow(username: String, follow: Boolean) =
        if (follow) {
            api.followUser(username)
        } else {
            api.unfollowUser(username)
        }.compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())

    /**
     * The flag picks subscribe or unsubscribe, and either result goes through the Unit
     * transformer.
     */
    open fun subscribe(username: String, subscribe: Boolean) =
        if (subscribe) {
            api.subscribe(username)
        } else {
            api.unsubscribe(username)
        }.compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())

    open fun hideSuggested(username: String) =
        api.hideSuggestion(username).compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())

    /**
     * deleteUser and report use netEitherUnit rather than the Unit response transformer used by
     * follow and subscribe.
     */
    open fun deleteUser() =
        api.deleteUser().compose(NetTransformer.netEitherUnit())

    open fun report(username: String) =
        api.reportUser(username).compose(NetTransformer.netEitherUnit())

    open fun participate(contestId: String) =
        api.participate(contestId).compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())
}
