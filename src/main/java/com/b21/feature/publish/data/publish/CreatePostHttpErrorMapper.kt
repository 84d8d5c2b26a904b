/*
 * Turns a post-creation HTTP status into a PublishPostException. 422 gives TooMuchHashtags, and
 * any other code gives a Default naming that code. The response body is never read.
 */
package com.b21.feature.publish.data.publish

import com.b21.feature.publish.domain.post.PublishPostException

import okhttp3.ResponseBody

internal object CreatePostHttpErrorMapper : (Int, ResponseBody) -> PublishPostException {
    override fun invoke(code: Int, response: ResponseBody): PublishPostException = when (code) {
        422 -> PublishPostException.TooMuchHashtags
        else -> PublishPostException.Default("Unhandled http code $code")
    }
}
