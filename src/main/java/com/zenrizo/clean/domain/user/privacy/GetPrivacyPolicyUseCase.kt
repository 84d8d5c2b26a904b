package com.zenrizo.clean.domain.user.privacy

import android.content.SharedPreferences

/** Preferences key of the flag that SetPrivacyPolicyUseCase writes and GetPrivacyPolicyUseCase reads. */
internal const val PRIVACY_POLICY_SEEN = "privacy_policy_seen"

/**
 * Whether the user has accepted the changed privacy policy; false until SetPrivacyPolicyUseCase
 * stores it.
 */
open class GetPrivacyPolicyUseCase(private val preferences: SharedPreferences) {

    open fun isPrivacyPolicySeen(): Boolean = preferences.getBoolean(PRIVACY_POLICY_SEEN, false)
}
