/*
 * Reads the country code and asserts the data is present, so it relies on the HasResponseData
 * filter running first.
 */
package com.zenrizo.clean.presentation.webview.faq

import app.model.Response
import app.user.settings.UserInfo

internal object ResponseUrlMapper : (Response<UserInfo, Boolean>) -> String {
    override fun invoke(data: Response<UserInfo, Boolean>) = data.responseData!!.countryCode
}
