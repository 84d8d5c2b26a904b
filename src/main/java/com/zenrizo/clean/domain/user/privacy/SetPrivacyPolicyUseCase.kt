package com.zenrizo.clean.domain.user.privacy

import android.content.SharedPreferences

/**
 * Stores whether the user has accepted the changed privacy policy, in the preferences that
 * GetPrivacyPolicyUseCase reads.
 */
open class SetPrivacyPolicyUseCase(private val preferences: SharedPreferences) {

    open fun setSeen(seen: Boolean) {
        preferences.edit().putBoolean(PRIVACY_POLICY_SEEN, seen).apply()
    }
}
