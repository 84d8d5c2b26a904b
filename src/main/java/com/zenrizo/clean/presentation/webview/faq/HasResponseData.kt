/*
 * Tests whether a user info response carries data, so the country code can be read from it.
 */
package com.zenrizo.clean.presentation.webview.faq

import app.model.Response
import app.user.settings.UserInfo

internal object HasResponseData : (Response<UserInfo, Boolean>) -> Boolean {
    override fun invoke(response: Response<UserInfo, Boolean>) = response.responseData != null
}
