/*
 * A nested profile picture object whose only field is medium.
 */
package com.b21.core.accountmanager.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountManagerProfilePicture(val medium: String)
