/*
 * Wraps any throwable from a video upload in PublishPostException.Default, never another subtype.
 */
package com.b21.feature.publish.data.publish

import com.b21.feature.publish.domain.post.PublishPostException

internal object UploadVideoErrorMapper : (Throwable) -> PublishPostException.Default {
    override fun invoke(it: Throwable): PublishPostException.Default = PublishPostException.Default(it)
}
