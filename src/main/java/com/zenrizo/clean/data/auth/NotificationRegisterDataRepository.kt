/*
 * Implements NotificationRegisterRepository by passing both calls unchanged to
 * NotificationRegisterApiRepository.
 */
package com.zenrizo.clean.data.auth

import repository.NotificationRegisterRepository

import app.model.Response

import io.reactivex.Single

class NotificationRegisterDataRepository(private val apiRepository: NotificationRegisterApiRepository) : NotificationRegisterRepository {

    override fun registerForNotifications(token: String): Single<Response<Unit, Boolean>> =
            apiRepository.registerForNotifications(token)

    /**
     * Because accessToken is non-null on this path, the API layer always sends a Bearer
     * Authorization header.
     */
    override fun unregisterForNotifications(token: String, accessToken: String): Single<Response<Unit, Boolean>> =
            apiRepository.unregisterForNotifications(token, accessToken)
}
