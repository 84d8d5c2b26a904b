/*
 * Exposes the preferences calls of SelfRestApi as Singles, each composed with NetTransformer.net
 * and mapped to a Response holding the body and whether the call succeeded.
 */
package com.zenrizo.clean.data.self

import app.model.Response

import app.profiles.AgeRange
import app.profiles.Gender

import com.zenrizo.clean.data.base.NetTransformer

import follow.FollowFilter

import io.reactivex.Single

open class SelfApiRepository (private val api: SelfRestApi) {

    /**
     * The second lambda, Response(null, false), is the alternative result handed to
     * NetTransformer.net beside the success mapping.
     */
    internal open fun preferences(): Single<Response<Preferences_v2, Boolean>> =
            api.preferences().compose(
                    NetTransformer.net({ Response<Preferences_v2, Boolean>(it.body(), it.isSuccessful()) },
                            { Response(null, false) }))

    /**
     * All twelve arguments go into ChangePreferencesMapper by position, so their order must match
     * its constructor; the reply is mapped the same way as in preferences().
     */
    internal open fun setPreferences(name: String?, username: String?, description: String?, website: String?,
                                gender: Gender?, ageGroup: AgeRange?, email: String?,
                                phoneNumber: String?, notificationOptions: FollowFilter?,
                                isAutoMyItemActive: Boolean?, isPolicyAccepted: Boolean?,
                                isMarketingAccepted: Boolean?): Single<Response<Preferences_v2, Boolean>> =
            api.changePreferences(ChangePreferencesMapper(name, username, description, website,
                    gender, ageGroup, email, phoneNumber, notificationOptions, isAutoMyItemActive, isPolicyAccepted, isMarketingAccepted))
                    .compose(NetTransformer.net({ Response<Preferences_v2, Boolean>(it.body(), it.isSuccessful()) },
                            { Response(null, false) }))
}
