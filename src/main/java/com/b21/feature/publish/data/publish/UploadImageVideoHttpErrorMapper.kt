/*
 * Maps any HTTP status from the file-based image upload to a Default naming the code; no code is
 * special-cased.
 */
package com.b21.feature.publish.data.publish

import com.b21.feature.publish.domain.post.PublishPostException

import okhttp3.ResponseBody

internal object UploadImageVideoHttpErrorMapper : (Int, ResponseBody) -> PublishPostException.Default {
    override fun invoke(code: Int, response: ResponseBody): PublishPostException.Default =
        PublishPostException.Default("Unhandled http code $code")
}
