package com.zenrizo.clean.data.auth

import retrofit2.Response as a0_2

import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2

import io.reactivex.Single as v_2

interface ForgotPasswordRestApi {

    /**
     * The recover action is fixed in the path, not passed by callers.
     */
    @k_2("No-Authentication: optional")
    @o_2("/v2/auth/password/?action=recover")
    fun recoverPassword(@a_2 forgotPasswordBody: ForgotPasswordBody): v_2<a0_2<Unit>>
}
