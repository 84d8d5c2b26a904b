package com.zenrizo.clean.data.user.api

/**
 * Reduces the settings payload to the Boolean that isEmailSubscribed returns.
 */
internal object SettingsSubscribedMapper : Function1<SettingsApi, Boolean> {
    override fun invoke(obj: SettingsApi): Boolean {
        return obj.toDomain()
    }
}
