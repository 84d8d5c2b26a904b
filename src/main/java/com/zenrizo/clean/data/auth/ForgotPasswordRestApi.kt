package com.zenrizo.clean.data.auth

import bs.a0_2

import es.a_2
import es.k_2
import es.o_2

import nm.v_2

interface ForgotPasswordRestApi {

    /**
     * The recover action is fixed in the path, not passed by callers.
     */
    @k_2("No-Authentication: optional")
    @o_2("/v2/auth/password/?action=recover")
    fun recoverPassword(@a_2 forgotPasswordBody: ForgotPasswordBody): v_2<a0_2<Unit>>
}
