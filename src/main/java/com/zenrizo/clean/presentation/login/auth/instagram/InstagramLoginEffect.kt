/*
 * Effects the actor emits and the reducer folds into state; StartedLoading precedes each sign-in
 * outcome, and InstagramInfo carries both URLs.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import com.zenrizo.clean.domain.auth.SignInException

sealed class InstagramLoginEffect {
    data class SignedInFail(val exception: SignInException) : InstagramLoginEffect()
    object SignedIn : InstagramLoginEffect()
    data class InstagramInfo(val loginUrl: String, val redirectUrl: String) : InstagramLoginEffect()
    object StartedLoading : InstagramLoginEffect()
}
