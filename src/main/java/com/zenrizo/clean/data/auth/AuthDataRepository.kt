/*
 * Implements AuthRepository by passing each sign-in or revoke request straight to SignInRepository
 * and returning its Single unchanged, so mapping errors into SignInException happens there.
 */
package com.zenrizo.clean.data.auth

import app.model.Response
import auth.Auth
import auth.AuthRepository
import com.zenrizo.clean.domain.auth.SignInException
import io.reactivex.Single
import result.Result
import signin.SignInRepository

class AuthDataRepository(private val apiRepository: SignInRepository) : AuthRepository {

    /**
     * Username and password go through as given; no check for empty values is made here.
     */
    override fun getAccessToken(username: String, password: String): Single<Result<SignInException, Auth>> {
        return apiRepository.signInWithPassword(username, password)
    }

    override fun getAccessTokenFromFacebook(accessToken: String): Single<Result<SignInException, Auth>> {
        return apiRepository.signInWithFacebook(accessToken)
    }

    override fun getAccessTokenFromAuthCode(url: String): Single<Result<SignInException, Auth>> {
        return apiRepository.signInWithAuthCode(url)
    }

    /**
     * Unlike the sign-in methods, revoking returns an app.model.Response rather than a Result.
     */
    override fun revokeAccessToken(accessToken: String): Single<Response<Unit, Boolean>> {
        return apiRepository.revokeAccessToken(accessToken)
    }
}
