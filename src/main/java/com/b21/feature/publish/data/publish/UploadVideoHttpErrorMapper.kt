package com.b21.feature.publish.data.publish

import com.b21.feature.publish.domain.post.PublishPostException

import okhttp3.ResponseBody as d0_2

/**
 * No status code is handled specially for video uploads; all become Default.
 */
internal object UploadVideoHttpErrorMapper : (Int, d0_2) -> PublishPostException.Default {
    override fun invoke(code: Int, response: d0_2): PublishPostException.Default =
        PublishPostException.Default("Unhandled http code $code")
}
