/*
 * Picks the Facebook preference name from a link response, falling back to the Instagram one.
 */
package com.zenrizo.clean.data.user.api

internal object LinkPreferenceNameMapper : Function1<LinkApi, String?> {
    override fun invoke(it: LinkApi): String? {
        return it.preferences.facebookName ?: it.preferences.instagramName
    }
}
