/*
 * Implements AuthTokenHolder by passing token reads and saves straight to the injected
 * OauthProvider; the class keeps no state of its own.
 */
package com.zenrizo.clean.data.base

import auth.Auth
import app.model.AuthTokenHolder
import ve.OauthProvider

open class OauthDataRepository(private val oauthProvider: OauthProvider) : AuthTokenHolder {

    override fun getAuthToken(): String? {
        return oauthProvider.token()
    }

    override fun setOauthToken(oauthToken: Auth) {
        oauthProvider.save(oauthToken)
    }

}
